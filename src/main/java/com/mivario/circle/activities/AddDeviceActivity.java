/*
 * Screen for adding a device from a name and an IMEI, acting as the view side of
 * AddDevicePresenter. onCreate injects the presenter and attaches this Activity to it. The commit
 * button hands the work to the presenter's addAdvice. getAdviceName and getAdviceImei give the
 * trimmed inputs, and finishSelf closes the screen.
 */
package com.mivario.circle.activities;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivario.circle.R;
import com.mivario.circle.base.BaseActivity;
import com.mivario.circle.presenter.AddDevicePresenter;
import com.mivario.circle.presenter.DaggerPresenterComponent;
import com.mivario.circle.view.IAddAdviceView;

import javax.inject.Inject;

public class AddDeviceActivity extends BaseActivity implements IAddAdviceView  {

    @Bind(R.id.et_advice_name)
    EditText mEtAdviceName;
    @Bind(R.id.et_advice_imei)
    EditText mEtAdviceImei;

    @Inject
    AddDevicePresenter mAddDevicePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_advice);

        // 注入Activity
        DaggerPresenterComponent.builder().build().inject(this);

        // 初始化Presenter
        mAddDevicePresenter.attachView(this);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titlebarView.setTitle(R.string.title_add_device);
    }

    @OnClick(R.id.btn_add_advice_commit)
    void commit() {
        mAddDevicePresenter.addAdvice();
    }

    /**
     * 添加成功后关闭自己
     */
    @Override
    public void finishSelf() {
        finish();
    }

    /**
     * 获取设备的名字
     *
     * @return 设备的名字
     */
    @Override
    public String getAdviceName() {
        // Trimmed, so leading and trailing spaces are dropped. An empty field gives an empty
        // string, not null.
        return mEtAdviceName.getText().toString().trim();
    }

    /**
     * 获取输入的设备IMEI
     *
     * @return 设备IMEI
     */
    @Override
    public String getAdviceImei() {
        return mEtAdviceImei.getText().toString().trim();
    }
}
