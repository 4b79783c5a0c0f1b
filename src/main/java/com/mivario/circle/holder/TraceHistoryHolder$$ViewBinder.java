/*
 * Attaches the date text view to a TraceHistoryHolder and makes a tap on it call jump2TraceHistory
 * through a debouncing listener; unbind clears the field.
 */
package com.mivario.circle.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivario.circle.R;

public class TraceHistoryHolder$$ViewBinder<T extends TraceHistoryHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_trace_date, "field 'mTvTraceDate' and method 'jump2TraceHistory'");
    target.mTvTraceDate = finder.castView(view, R.id.tv_trace_date, "field 'mTvTraceDate'");
    // The click goes on the date text view itself, the only view this binder attaches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump2TraceHistory();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvTraceDate = null;
  }
}
