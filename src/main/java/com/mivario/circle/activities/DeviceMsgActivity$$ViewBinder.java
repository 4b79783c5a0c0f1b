/*
 * On bind, finds the required device_imei TextView and stores it in tvDeviceIMEI. unbind clears
 * the field so the view is no longer held.
 */
package com.mivario.circle.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivario.circle.R;

public class DeviceMsgActivity$$ViewBinder<T extends DeviceMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.device_imei, "field 'tvDeviceIMEI'");
    target.tvDeviceIMEI = finder.castView(view, R.id.device_imei, "field 'tvDeviceIMEI'");
  }

  @Override public void unbind(T target) {
    target.tvDeviceIMEI = null;
  }
}
