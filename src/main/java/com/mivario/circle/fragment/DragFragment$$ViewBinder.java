/*
 * Connects DragFragment's layout to its fields and click handler. bind looks up each required view
 * by id in the source and casts the head image and device-name views into the target's fields. It
 * routes clicks on five views to the one jump2fragment method, which tells them apart by id. bind
 * needs the inflated layout, because findRequiredView throws, naming the quoted description, when
 * an id is missing. unbind clears only the two fields.
 */
package com.mivario.circle.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivario.circle.R;

public class DragFragment$$ViewBinder<T extends DragFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_head, "field 'ivHead'");
        target.ivHead = finder.castView(view, R.id.image_head, "field 'ivHead'");
        view = finder.findRequiredView(source, R.id.tv_device_name, "field 'tvDeviceName'");
        target.tvDeviceName = finder.castView(view, R.id.tv_device_name, "field 'tvDeviceName'");
        // The person-info row, add-device, message-center, about and quit views share one handler.
        // DebouncingOnClickListener ignores a click that comes before its posted re-enable runs,
        // so a quick double tap does not open a screen twice.
        view = finder.findRequiredView(source, R.id.ll_person_msg, "method 'jump2fragment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jump2fragment(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_add_device, "method 'jump2fragment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jump2fragment(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_msg_center, "method 'jump2fragment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jump2fragment(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_about, "method 'jump2fragment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jump2fragment(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_quit, "method 'jump2fragment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jump2fragment(p0);
            }
        });
    }

    /**
     * Only the two view fields are nulled, so the fragment keeps no reference to the head or name
     * views once its layout is released.
     */
    @Override public void unbind(T target) {
        target.ivHead = null;
        target.tvDeviceName = null;
    }
}
