/*
 * Binds MainActivity's drawer layout, left drawer container, toolbar and toolbar title to its
 * fields. A click on the title calls showPopupWindows on the activity, and unbind clears all four
 * fields.
 */
package com.mivario.circle.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivario.circle.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dl_main, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.dl_main, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.left_content, "field 'leftContent'");
    target.leftContent = finder.castView(view, R.id.left_content, "field 'leftContent'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The title view gets both a field and a click listener, so an id or name change must match
    // the field and the method.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'tvTitle' and method 'showPopupWindows'");
    target.tvTitle = finder.castView(view, R.id.toolbar_title, "field 'tvTitle'");
    // Debouncing drops a rapid second tap, so the popup is not shown twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.showPopupWindows();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mDrawerLayout = null;
    target.leftContent = null;
    target.toolbar = null;
    target.tvTitle = null;
  }
}
