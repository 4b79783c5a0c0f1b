/*
 * Binds the message centre's list and pull-to-refresh layout by id into MsgCenterFragment's
 * fields, and unbind nulls both. No click handlers are attached.
 */
package com.mivario.circle.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.mivario.circle.R;

public class MsgCenterFragment$$ViewBinder<T extends MsgCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The RecyclerView is looked up under the recycler_view id. If the id is missing, lookup fails
    // with the given description.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRvMsgCenter'");
    target.mRvMsgCenter = finder.castView(view, R.id.recycler_view, "field 'mRvMsgCenter'");
    view = finder.findRequiredView(source, R.id.twinkling_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.twinkling_refresh_layout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRvMsgCenter = null;
    target.mRefreshLayout = null;
  }
}
