/*
 * Shows the About screen. It sets the title, appends the installed version name to the version
 * label and handles taps on three entries. The intro entry opens FuncIntroActivity, while help and
 * notify only show a toast. titlebarView, showToast and jump2Activity come from BaseActivity.
 */
package com.mivario.circle.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.utils.AppUtils;
import com.mivario.circle.R;
import com.mivario.circle.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    @Bind(R.id.about_version_code)
    TextView tvVersionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // init runs after setContentView, because it uses views from the activity_about layout.
        init();
    }

    private void init() {
        titlebarView.setTitle(R.string.title_about);
        String versionName = AppUtils.getAppVersionName(this);
        // append keeps the label text from the layout and adds the version name after it.
        tvVersionCode.append(versionName);
    }

    @OnClick({R.id.about_help, R.id.about_notify, R.id.about_intro})
    void click(View view) {
        // A tap whose id is not one of the three cases falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.about_help:
                showToast("暂未提供该功能");
                break;
            case R.id.about_intro:
                jump2Activity(FuncIntroActivity.class);
                break;
            case R.id.about_notify:
                showToast("暂未提供该功能");
                break;
        }
    }
}
