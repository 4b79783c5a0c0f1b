/*
 * Runs the login screen: it reads phone and password from two fields and hands them to an injected
 * LoginPresenter, which drives the screen back through the ILoginView methods. When a saved
 * password exists, a placeholder is shown in its place, and the saved value is sent if the field
 * still holds that placeholder. The loss and register screens are started for a result, and an OK
 * result logs in automatically with the credentials they return.
 */
package com.mivario.circle.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivario.circle.R;
import com.mivario.circle.base.BaseActivityNoActionBar;
import com.mivario.circle.fragment.LoadingFragment;
import com.mivario.circle.presenter.DaggerPresenterComponent;
import com.mivario.circle.presenter.LoginPresenter;
import com.mivario.circle.utils.UIUtils;
import com.mivario.circle.utils.UserInfoUtils;
import com.mivario.circle.view.ILoginView;

import javax.inject.Inject;

/**
 * 登陆界面
 */
public class LoginActivity extends BaseActivityNoActionBar implements ILoginView {
  /**
   * Request codes that let onActivityResult recognise which screen returned; both lead to the same
   * auto-login.
   */
  private static final int REQUEST_LOSS = 0;
  private static final int REQUEST_REGISTER = 1;
  /**
   * Shown in the password field in place of the saved password, which is never put on screen;
   * onClick compares against it.
   */
  private static final String PASSWORD = "#*#*#*#*";
  /**
   * Extra keys that the returned Intent from the loss or register screen is read with.
   */
  public static final String LOGIN_PHONE = "LOGIN_PHONE";
  public static final String LOGIN_PASSWORD = "LOGIN_PASSWORD";

  @Bind(R.id.et_num) EditText mEtPhoneNum;
  @Bind(R.id.et_password) EditText mEtPassword;
  @Bind(R.id.btn_sign_up) Button mSignUpButton;

  private LoadingFragment mLoadingFragment;
  private FragmentManager mFragmentManager;
  @Inject LoginPresenter mLoginPresenter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    // Injection has to come before attachView, since mLoginPresenter stays null until then.
    DaggerPresenterComponent.builder().build().inject(this);
    mLoginPresenter.attachView(this);
    mFragmentManager = getSupportFragmentManager();
    mLoadingFragment = LoadingFragment.newInstance(UIUtils.getString(R.string.login_doing));
    // Hands the phone field and the number 11 to UIUtils.etInputLimit.
    UIUtils.etInputLimit(mEtPhoneNum, 11, null);
    initView();
  }

  private void initView() {
    mEtPhoneNum.append(UserInfoUtils.getPhoneNum());
    if (!TextUtils.isEmpty(UserInfoUtils.getPassword())) {
      // append adds to any text already present, so the field holds exactly the placeholder only
      // when it started empty.
      mEtPassword.append(PASSWORD);
    }
  }

  @SuppressWarnings("unused")
  @OnClick({ R.id.btn_sign_up, R.id.tv_loss, R.id.tv_register })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_sign_up:
        // If the field still reads the placeholder, the stored password is sent; any edit, even
        // one character, sends the typed text instead.
        if (PASSWORD.equals(getPassword())) { //当密码与占位符匹配时,从sp里取出用户密码
          mLoginPresenter.login(getPhoneNum(), UserInfoUtils.getPassword());
        } else {
          mLoginPresenter.login(getPhoneNum(), getPassword());
        }
        break;
      case R.id.tv_loss:
        startActivityForResult(new Intent(this, LossActivity.class), REQUEST_LOSS);
        break;
      case R.id.tv_register:
        startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_REGISTER);
        break;
    }
  }

  @Override public String getPhoneNum() {
    return mEtPhoneNum.getText().toString();
  }

  @Override public String getPassword() {
    return mEtPassword.getText().toString();
  }

  @Override public void finishActivity() {
    finish();
  }

  @Override public void setBtnEnable(boolean enable) {
    mSignUpButton.setEnabled(enable);
  }

  @Override public void showLoginDialog() {
    // Checking visibility keeps a repeated showLoginDialog from showing the same dialog fragment a
    // second time.
    if (!mLoadingFragment.isVisible()) {
      mLoadingFragment.show(mFragmentManager, "loading_fragment");
    }
  }

  @Override public void hideLoginDialog() {
    mLoadingFragment.dismiss();
    // Dismissing also re-enables the sign-up button, so each caller that ends a login attempt
    // restores it here.
    setBtnEnable(true);
  }

  @Override public void hideKeyboard() {
    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    // Both fields' window tokens are passed so the keyboard is closed whichever field had focus.
    imm.hideSoftInputFromWindow(mEtPhoneNum.getWindowToken(), 0);
    imm.hideSoftInputFromWindow(mEtPassword.getWindowToken(), 0);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled returns or other request codes do nothing; on RESULT_OK, data must carry both
    // extras, since it is dereferenced without a check.
    if ((requestCode == REQUEST_LOSS || requestCode == REQUEST_REGISTER)
        && resultCode == Activity.RESULT_OK) {
      String phoneNum = data.getStringExtra(LOGIN_PHONE);
      String password = data.getStringExtra(LOGIN_PASSWORD);
      //密码重设成功或注册成功后自动登陆
      mLoginPresenter.login(phoneNum, password);
    }
  }
}
