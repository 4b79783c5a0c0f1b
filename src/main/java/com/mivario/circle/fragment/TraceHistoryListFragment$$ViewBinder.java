/*
 * Binds TraceHistoryListFragment's RecyclerView and TwinklingRefreshLayout fields to the views
 * with ids recycler_view and twinkling_refresh_layout. findRequiredView fails with the quoted
 * field name when an id is absent from the layout.
 */
package com.mivario.circle.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.mivario.circle.R;

public class TraceHistoryListFragment$$ViewBinder<T extends TraceHistoryListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRvTraceHistory'");
    target.mRvTraceHistory = finder.castView(view, R.id.recycler_view, "field 'mRvTraceHistory'");
    view = finder.findRequiredView(source, R.id.twinkling_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.twinkling_refresh_layout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields stops the fragment from holding views after unbinding.
    target.mRvTraceHistory = null;
    target.mRefreshLayout = null;
  }
}
