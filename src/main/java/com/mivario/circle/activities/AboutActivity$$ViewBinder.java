/*
 * Connects AboutActivity's layout to its field and handler. bind looks up each view by id, and if
 * one is missing it fails with a message naming the field or method quoted in the call. It stores
 * the version TextView in the target and sends clicks on the help, notify and intro views to the
 * one click method, which tells them apart by view id. unbind clears only the TextView field and
 * leaves the click listeners on their views.
 */
package com.mivario.circle.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivario.circle.R;

// Generated code from Butter Knife. Do not modify!
public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.about_version_code, "field 'tvVersionCode'");
    target.tvVersionCode = finder.castView(view, R.id.about_version_code, "field 'tvVersionCode'");
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // quick double tap calls click once.
    view = finder.findRequiredView(source, R.id.about_help, "method 'click'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.click(view);
        }
      });
    view = finder.findRequiredView(source, R.id.about_notify, "method 'click'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.click(view);
        }
      });
    view = finder.findRequiredView(source, R.id.about_intro, "method 'click'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.click(view);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tvVersionCode = null;
  }
}
