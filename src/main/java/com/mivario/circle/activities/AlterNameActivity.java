/*
 * Lets the user rename a device and returns the new name to the caller. onCreate sets the layout,
 * injects the DeviceBeanDao through the application's component, reads the current name from the
 * intent and wires the confirm button. On confirm, the trimmed name must be non-empty, at most 10
 * characters and not already used by another device of the current user in the local database. A
 * valid name goes back under "nickname" with result code 10.
 */
package com.mivario.circle.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.mivario.circle.MyApplication;
import com.mivario.circle.R;
import com.mivario.circle.base.BaseActivity;
import com.mivario.circle.bean.DeviceBean;
import com.mivario.circle.database.DeviceBeanDao;
import com.mivario.circle.utils.ToastUtil;
import com.mivario.circle.utils.UIUtils;
import com.mivario.circle.utils.UserInfoUtils;

import java.util.List;

import javax.inject.Inject;

import static com.mivario.circle.MyConstants.INTENT_DEVICE_NAME;

public class AlterNameActivity extends BaseActivity {
    @Bind(R.id.alter_name)
    public EditText etAlterName;
    @Inject
    DeviceBeanDao mDeviceBeanDao;
    private String mDeviceName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_name);
        // The DAO must be injected before the confirm handler runs its query.
        MyApplication.getNetComponent().inject(this);
        mDeviceName = getIntent().getStringExtra(INTENT_DEVICE_NAME);
        initView();
    }

    private void initView() {
        titlebarView.setTitle(R.string.title_alter_name);
        titlebarView.setRightBtnText(true, R.string.alter_ensure);
        titlebarView.setBtnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取输入的内容
                String name = etAlterName.getText().toString().trim();
                //判断名称是否为空
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.toastShort(UIUtils.getString(R.string.alert_name_empty));
                } else if (name.length() > 10) {
                    ToastUtil.toastShort(UIUtils.getString(R.string.alert_name_limit));
                } else {
                    //判断名称是否存在
                    List<DeviceBean> deviceBeen = mDeviceBeanDao.queryBuilder().where(DeviceBeanDao.Properties.Name.eq(name), DeviceBeanDao.Properties.User_id.eq(UserInfoUtils.getUserId())).list();
                    // Names are unique per user. If the name is unchanged, one match is the device
                    // itself, so only more than one match is a clash; a new name must have no
                    // match at all. mDeviceName comes from the INTENT_DEVICE_NAME extra and must not be
                    // null here.
                    if ((mDeviceName.equals(name) && deviceBeen.size() > 1) || (!mDeviceName.equals(name) && deviceBeen.size() != 0)) {
                        ToastUtil.toastShort(UIUtils.getString(R.string.device_name_exist) );
                    } else {
                        //将输入的名称回传过去--1.回传数据 2.设置回传返回码 3.销毁当前页面
                        Intent intent = new Intent();
                        intent.putExtra("nickname", name);
                        // The result code is 10, not RESULT_OK, so the caller has to test for 10.
                        setResult(10, intent);
                        finish();
                    }
                }
            }
        });

    }
}
