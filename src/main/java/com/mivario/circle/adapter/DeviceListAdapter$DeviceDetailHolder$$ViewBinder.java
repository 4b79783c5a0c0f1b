/*
 * Copies views from a bound layout into a DeviceDetailHolder's public fields and clears them
 * again: bind finds the device-name text view and the divider by id, casting the first to its
 * field type, and unbind sets both fields back to null.
 */
package com.mivario.circle.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivario.circle.R;

public class DeviceListAdapter$DeviceDetailHolder$$ViewBinder<T extends DeviceListAdapter.DeviceDetailHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the target field in the error ButterKnife raises when the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_device_name, "field 'tvDeviceName'");
    target.tvDeviceName = finder.castView(view, R.id.tv_device_name, "field 'tvDeviceName'");
    view = finder.findRequiredView(source, R.id.translate_line, "field 'vLine'");
    target.vLine = view;
  }

  @Override public void unbind(T target) {
    target.tvDeviceName = null;
    target.vLine = null;
  }
}
