/*
 * Wires a message-center row's views into a MsgCenterHolder: bind looks up each required view by
 * id in the source and casts it into the matching holder field, and unbind clears the same three
 * fields so the holder stops referencing the row's views.
 */
package com.mivario.circle.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivario.circle.R;

public class MsgCenterHolder$$ViewBinder<T extends MsgCenterHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only describes the failure if the id is not found.
    view = finder.findRequiredView(source, R.id.tv_alert_msg, "field 'mTvAlertMsg'");
    target.mTvAlertMsg = finder.castView(view, R.id.tv_alert_msg, "field 'mTvAlertMsg'");
    view = finder.findRequiredView(source, R.id.tv_alert_time, "field 'mTvAlertTime'");
    target.mTvAlertTime = finder.castView(view, R.id.tv_alert_time, "field 'mTvAlertTime'");
    view = finder.findRequiredView(source, R.id.item_message_center, "field 'mRlItem'");
    target.mRlItem = finder.castView(view, R.id.item_message_center, "field 'mRlItem'");
  }

  @Override
  public void unbind(T target) {
    target.mTvAlertMsg = null;
    target.mTvAlertTime = null;
    target.mRlItem = null;
  }
}
