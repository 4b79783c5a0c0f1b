/*
 * Connects AddDeviceActivity's layout to its fields and handler. bind finds the name and IMEI
 * EditTexts by id and stores them in the target's fields. It hooks the commit button to commit
 * through a debounced listener, so a quick double tap submits once. A missing view fails with the
 * quoted member name, and unbind nulls both EditText fields.
 */
package com.mivario.circle.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivario.circle.R;

// Generated code from Butter Knife. Do not modify!
public class AddDeviceActivity$$ViewBinder<T extends AddDeviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_advice_name, "field 'mEtAdviceName'");
    target.mEtAdviceName = finder.castView(view, R.id.et_advice_name, "field 'mEtAdviceName'");
    view = finder.findRequiredView(source, R.id.et_advice_imei, "field 'mEtAdviceImei'");
    target.mEtAdviceImei = finder.castView(view, R.id.et_advice_imei, "field 'mEtAdviceImei'");
    view = finder.findRequiredView(source, R.id.btn_add_advice_commit, "method 'commit'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.commit();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mEtAdviceName = null;
    target.mEtAdviceImei = null;
  }
}
