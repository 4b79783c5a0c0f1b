/*
 * Wires the map screen's three image buttons. bind looks up each view by id in the source, stores
 * it in the target's field and attaches a click listener that calls the matching target method.
 * unbind clears the fields again.
 */
package com.mivario.circle.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivario.circle.R;

public class MapFragment$$ViewBinder<T extends MapFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the failure raised when the id is not found in the
    // source.
    view = finder.findRequiredView(source, R.id.iv_trace_history, "field 'mIvTraceHistory' and method 'traceHistory'");
    target.mIvTraceHistory = finder.castView(view, R.id.iv_trace_history, "field 'mIvTraceHistory'");
    // DebouncingOnClickListener drops a click that follows another too closely, so fast repeated
    // taps do not each call traceHistory.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.traceHistory();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_safe_fence, "field 'mIvSafeFence' and method 'safeFence'");
    target.mIvSafeFence = finder.castView(view, R.id.iv_safe_fence, "field 'mIvSafeFence'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.safeFence();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_location, "field 'mIvLocation' and method 'getLocus'");
    target.mIvLocation = finder.castView(view, R.id.iv_location, "field 'mIvLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getLocus();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled here; the click listeners stay attached to the views.
    target.mIvTraceHistory = null;
    target.mIvSafeFence = null;
    target.mIvLocation = null;
  }
}
