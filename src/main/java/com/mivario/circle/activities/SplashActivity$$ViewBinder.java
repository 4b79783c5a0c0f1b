/*
 * Connects SplashActivity's fields to the views in its layout and forwards taps on the enter
 * button to the activity's click method. bind looks up each required view by id in source, casts
 * it to the field's type and assigns it. unbind sets the same six fields back to null, so the
 * activity must not touch those views after it runs.
 */
package com.mivario.circle.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivario.circle.R;

public class SplashActivity$$ViewBinder<T extends com.mivario.circle.activities.SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is not in the layout, so every
    // id bound here must exist in activity_splash.
    view = finder.findRequiredView(source, R.id.vp_fullscreen, "field 'vpFullscreen'");
    target.vpFullscreen = finder.castView(view, R.id.vp_fullscreen, "field 'vpFullscreen'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.iv_center, "field 'ivCenter'");
    target.ivCenter = finder.castView(view, R.id.iv_center, "field 'ivCenter'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.btn_come_in, "field 'btnCome' and method 'click'");
    target.btnCome = finder.castView(view, R.id.btn_come_in, "field 'btnCome'");
    // The debouncing listener ignores further taps until the main thread has run again, so a quick
    // double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.click();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_splash, "field 'ivSplash'");
    target.ivSplash = finder.castView(view, R.id.iv_splash, "field 'ivSplash'");
  }

  @Override
  public void unbind(T target) {
    target.vpFullscreen = null;
    target.ivLeft = null;
    target.ivCenter = null;
    target.ivRight = null;
    target.btnCome = null;
    target.ivSplash = null;
  }
}
