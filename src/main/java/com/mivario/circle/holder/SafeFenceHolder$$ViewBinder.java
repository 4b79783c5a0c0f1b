/*
 * Attaches a safe-fence row's views to a SafeFenceHolder. bind finds and casts the row container
 * and three text views into their fields, and makes a tap on the container call the holder's
 * jump2SafeFence; unbind clears the four fields again.
 */
package com.mivario.circle.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivario.circle.R;

public class SafeFenceHolder$$ViewBinder<T extends SafeFenceHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_safe_fence, "field 'mRlItem' and method 'jump2SafeFence'");
    target.mRlItem = finder.castView(view, R.id.item_safe_fence, "field 'mRlItem'");
    // The listener goes on the container found just above, before view is reassigned to the text
    // views. DebouncingOnClickListener drops a click that arrives right after another, so one tap
    // does not open the edit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump2SafeFence();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_safe_fence_name, "field 'mTvFenceName'");
    target.mTvFenceName = finder.castView(view, R.id.tv_safe_fence_name, "field 'mTvFenceName'");
    view = finder.findRequiredView(source, R.id.tv_safe_fence_address, "field 'mTvFenceAddress'");
    target.mTvFenceAddress = finder.castView(view, R.id.tv_safe_fence_address, "field 'mTvFenceAddress'");
    view = finder.findRequiredView(source, R.id.tv_safe_fence_range, "field 'mTvFenceRange'");
    target.mTvFenceRange = finder.castView(view, R.id.tv_safe_fence_range, "field 'mTvFenceRange'");
  }

  @Override
  public void unbind(T target) {
    target.mRlItem = null;
    target.mTvFenceName = null;
    target.mTvFenceAddress = null;
    target.mTvFenceRange = null;
  }
}
