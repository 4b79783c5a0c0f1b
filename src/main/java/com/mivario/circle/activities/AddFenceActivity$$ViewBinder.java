/*
 * Connects an AddFenceActivity to the views in its layout. bind looks up each required view by id,
 * casts it to the matching field's type and stores it in that field. The safe-range row also gets
 * a click handler that calls chooseSafeRange. unbind nulls the same five fields so the activity no
 * longer holds the views. bind has to run after the layout is set, because every view it looks up
 * is required.
 */
package com.mivario.circle.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.mivario.circle.R;

public class AddFenceActivity$$ViewBinder<T extends AddFenceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mv_map, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.mv_map, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'mEtAddress'");
    target.mEtAddress = finder.castView(view, R.id.et_address, "field 'mEtAddress'");
    // One view fills a field and also takes a click handler, so the description string names both
    // for any lookup error.
    view = finder.findRequiredView(source, R.id.ll_safe_range, "field 'mLlSafeRange' and method 'chooseSafeRange'");
    target.mLlSafeRange = finder.castView(view, R.id.ll_safe_range, "field 'mLlSafeRange'");
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
    // opens the range dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseSafeRange();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_safe_range, "field 'mTvSafeRange'");
    target.mTvSafeRange = finder.castView(view, R.id.tv_safe_range, "field 'mTvSafeRange'");
  }

  @Override public void unbind(T target) {
    target.mMapView = null;
    target.mEtName = null;
    target.mEtAddress = null;
    target.mLlSafeRange = null;
    target.mTvSafeRange = null;
  }
}
