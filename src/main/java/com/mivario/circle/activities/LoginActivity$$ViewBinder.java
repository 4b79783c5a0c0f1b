/*
 * Binds the login screen's phone field, password field and sign-up button to the LoginActivity
 * fields of the same names. It also routes clicks on the sign-up button, the tv_loss text and the
 * tv_register text to the activity's single onClick method. unbind clears the three fields again.
 */
package com.mivario.circle.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivario.circle.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so a renamed id surfaces at bind time rather than as a null field.
    view = finder.findRequiredView(source, R.id.et_num, "field 'mEtPhoneNum'");
    target.mEtPhoneNum = finder.castView(view, R.id.et_num, "field 'mEtPhoneNum'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.btn_sign_up, "field 'mSignUpButton' and method 'onClick'");
    target.mSignUpButton = finder.castView(view, R.id.btn_sign_up, "field 'mSignUpButton'");
    // A debouncing listener drops a second click that follows too quickly, so a double tap cannot
    // fire two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tv_loss and tv_register only get click routing, with no field, so onClick must tell all
    // three apart by view id.
    view = finder.findRequiredView(source, R.id.tv_loss, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mEtPhoneNum = null;
    target.mEtPassword = null;
    target.mSignUpButton = null;
  }
}
