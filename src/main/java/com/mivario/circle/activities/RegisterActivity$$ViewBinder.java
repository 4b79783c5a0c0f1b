/*
 * Binds the registration screen's six views to the activity's fields and wires two click handlers.
 * bind looks up each required view by id in the source and casts it into its field. The countdown
 * text and the sign-up button also get a debouncing click listener that calls auth or regist on
 * the target. unbind clears the same six fields.
 */
package com.mivario.circle.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivario.circle.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register_phone_num, "field 'etPhoneNum'");
    target.etPhoneNum = finder.castView(view, R.id.register_phone_num, "field 'etPhoneNum'");
    view = finder.findRequiredView(source, R.id.register_auth_code, "field 'etAuthCode'");
    target.etAuthCode = finder.castView(view, R.id.register_auth_code, "field 'etAuthCode'");
    view = finder.findRequiredView(source, R.id.register_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.register_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.register_confirm_password, "field 'etConfirmPassword'");
    target.etConfirmPassword = finder.castView(view, R.id.register_confirm_password, "field 'etConfirmPassword'");
    // One lookup serves both the field cast and the click listener, because this view is both a
    // bound field and the trigger for auth.
    view = finder.findRequiredView(source, R.id.register_count_down, "field 'tvCountDown' and method 'auth'");
    target.tvCountDown = finder.castView(view, R.id.register_count_down, "field 'tvCountDown'");
    // The debouncing listener ignores clicks that come in too quickly after an earlier one, so a
    // fast double tap runs auth only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.auth();
      }
    });
    // This follows the same pattern as the countdown view: a tap on the sign-up button calls
    // regist on the target.
    view = finder.findRequiredView(source, R.id.register_btn_sign_up, "field 'btnRegister' and method 'regist'");
    target.btnRegister = finder.castView(view, R.id.register_btn_sign_up, "field 'btnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regist();
      }
    });
  }

  /**
   * Clearing the fields lets the target stop holding the views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.etPhoneNum = null;
    target.etAuthCode = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.tvCountDown = null;
    target.btnRegister = null;
  }
}
