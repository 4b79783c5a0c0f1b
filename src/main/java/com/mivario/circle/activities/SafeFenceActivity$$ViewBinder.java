/*
 * Binds the safe fence screen's three required views (the address text, the swipe-menu list and
 * the refresh layout) by id into the activity's fields, and unbind sets those fields back to null.
 */
package com.mivario.circle.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.mivario.circle.R;

public class SafeFenceActivity$$ViewBinder<T extends SafeFenceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRvSafeFence'");
    target.mRvSafeFence = finder.castView(view, R.id.recycler_view, "field 'mRvSafeFence'");
    view = finder.findRequiredView(source, R.id.twinkling_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.twinkling_refresh_layout, "field 'mRefreshLayout'");
  }

  /**
   * Releases all three view references so the activity no longer holds them after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTvAddress = null;
    target.mRvSafeFence = null;
    target.mRefreshLayout = null;
  }
}
