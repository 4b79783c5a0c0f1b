/*
 * Connects UserMsgActivity's five fields to views in its layout and routes taps on four of them to
 * the activity's single onClick(View) method. bind finds each required view by id, casts it,
 * assigns it and then sets a debounced listener. The device-name text gets no listener. unbind
 * clears all five fields.
 */
package com.mivario.circle.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivario.circle.R;

public class UserMsgActivity$$ViewBinder<T extends com.mivario.circle.activities.UserMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field and method description if this id is not in the
    // layout.
    view = finder.findRequiredView(source, R.id.user_nick_name, "field 'llNickName' and method 'onClick'");
    target.llNickName = finder.castView(view, R.id.user_nick_name, "field 'llNickName'");
    // Passing the tapped view through lets onClick switch on its id to tell the four targets
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_head, "field 'ivHead' and method 'onClick'");
    target.ivHead = finder.castView(view, R.id.user_head, "field 'ivHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_device_msg, "field 'tvDeviceMsg' and method 'onClick'");
    target.tvDeviceMsg = finder.castView(view, R.id.user_device_msg, "field 'tvDeviceMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_btn_delete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = finder.castView(view, R.id.user_btn_delete, "field 'btnDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    // Display only, so no click listener is attached.
    view = finder.findRequiredView(source, R.id.user_device_name, "field 'tvDeviceName'");
    target.tvDeviceName = finder.castView(view, R.id.user_device_name, "field 'tvDeviceName'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the activity's view fields are null, so refreshUI and setAllViewClickable must
    // not run.
    target.llNickName = null;
    target.ivHead = null;
    target.tvDeviceMsg = null;
    target.btnDelete = null;
    target.tvDeviceName = null;
  }
}
