/*
 * Implements the registration screen as the view side of a register presenter that Dagger injects.
 * Tapping the countdown text asks the presenter to check the phone number, and the presenter may
 * then call startCountDown. The countdown widget's start callback hands the number back to the
 * presenter to send an auth code. Tapping sign-up asks the presenter to test the auth code. The
 * presenter reads the four fields through the getters, shows or dismisses the loading dialog, and
 * finally calls finishSelf.
 */
package com.mivario.circle.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivario.circle.MyApplication;
import com.mivario.circle.R;
import com.mivario.circle.base.BaseActivity;
import com.mivario.circle.bean.RegisterBody;
import com.mivario.circle.contract.register.DaggerRegisterComponent;
import com.mivario.circle.contract.register.RegisterContract;
import com.mivario.circle.contract.register.RegisterPresenter;
import com.mivario.circle.contract.register.RegisterPresenterModule;
import com.mivario.circle.customview.CountDownText;
import com.mivario.circle.fragment.LoadingFragment;
import com.mivario.circle.utils.UIUtils;

import javax.inject.Inject;

public class RegisterActivity extends BaseActivity implements RegisterContract.View {
    @Inject
    RegisterPresenter mPresenter;
    @Bind(R.id.register_phone_num)
    protected EditText etPhoneNum;
    @Bind(R.id.register_auth_code)
    protected EditText etAuthCode;
    @Bind(R.id.register_password)
    protected EditText etPassword;
    @Bind(R.id.register_confirm_password)
    protected EditText etConfirmPassword;
    @Bind(R.id.register_count_down)
    protected CountDownText tvCountDown;
    @Bind(R.id.register_btn_sign_up)
    protected Button btnRegister;
    private LoadingFragment mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // The component takes the application's network component and a module built with this
        // activity as its view, then fills mPresenter. This has to happen before any click reaches
        // auth or regist, since both dereference mPresenter.
        DaggerRegisterComponent.builder()
                .netComponent(MyApplication.getNetComponent())
                .registerPresenterModule(new RegisterPresenterModule(this))
                .build().inject(this);
        initView();
    }

    private void initView() {
        titlebarView.setTitle(R.string.title_register);
        // Only two callbacks do anything here. The start callback forwards the phone number so the
        // code gets sent, and the has-run callback shows the repetition toast. The end callback is
        // left empty.
        tvCountDown.setOnCountDownListener(new CountDownText.OnCountDownListener() {
            @Override
            public void onCountDownStart(String phoneNum) {
                mPresenter.sendAuthCodeToPhone(phoneNum);
            }

            @Override
            public void onCountDownHasRun(String phoneNum) {
                showToast(R.string.register_repetition);
            }

            @Override
            public void onCountDownEnd(String phoneNum) {

            }
        });
        // Each field gets its own limit value: 6 for the auth code, 11 for the phone number and 15
        // for each password field.
        UIUtils.etInputLimit(etAuthCode, 6, null);
        UIUtils.etInputLimit(etPhoneNum, 11, null);
        UIUtils.etInputLimit(etPassword, 15, null);
        UIUtils.etInputLimit(etConfirmPassword, 15, null);
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The check runs only when focus leaves the field. For example, "abc12" (5
                // characters) shows the warning and "abc123" does not. It only warns and does not
                // block sign-up.
                if (!hasFocus && getPasswordText().length() < 6) {
                    showToast(R.string.register_wrong_password);
                }
            }
        });
    }

    @OnClick(R.id.register_count_down)
    public void auth() {
        mPresenter.authPhoneNum();
    }

    @OnClick(R.id.register_btn_sign_up)
    public void regist() {
        mPresenter.testAuthCode();
    }

    @Override
    public void startCountDown(String num) {
        // The presenter calls this. The widget then fires onCountDownStart with the same number,
        // which leads on to sendAuthCodeToPhone.
        tvCountDown.countDownStart(num);
    }

    @Override
    public void setRegistBtnClickable(boolean enable) {
        btnRegister.setClickable(enable);
    }

    @Override
    public void showRegisterDialog(String text) {
        // The dialog is created only on the first call, so the text passed on later calls is
        // ignored and the first dialog is shown again.
        if (mDialog == null) {
            mDialog = LoadingFragment.newInstance(text);
        }
        mDialog.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public void dismissDialog() {
        // Relies on showRegisterDialog having created mDialog first.
        mDialog.dismiss();
    }

    @Override
    public String getConfirmPassword() {
        return etConfirmPassword.getText().toString();
    }

    @Override
    public String getAuthCode() {
        return etAuthCode.getText().toString();
    }

    @Override
    public String getPasswordText() {
        return etPassword.getText().toString();
    }

    @Override
    public String getPhoneNumText() {
        return etPhoneNum.getText().toString();
    }

    @Override
    public void finishSelf(RegisterBody registerBody) {
        // Returns the registered phone and password under LoginActivity's keys with RESULT_OK. The
        // activity that started this screen for a result can then use them, and this screen
        // closes.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(LoginActivity.LOGIN_PHONE, registerBody.getPhone());
        bundle.putString(LoginActivity.LOGIN_PASSWORD, registerBody.getPassword());
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
