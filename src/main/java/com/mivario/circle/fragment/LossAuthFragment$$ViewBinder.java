/*
 * Binds LossAuthFragment's phone, auth-code and countdown views by id and wires two clicks. The
 * countdown view calls getAuthCodeFromNet and the OK button calls commit. Every lookup is
 * required, so a layout missing one of these ids makes bind throw with the quoted description.
 * unbind nulls the three fields.
 */
package com.mivario.circle.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivario.circle.R;
import com.mivario.circle.customview.CountDownText;

public class LossAuthFragment$$ViewBinder<T extends LossAuthFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.loss_num, "field 'etPhoneNum'");
        target.etPhoneNum = finder.castView(view, R.id.loss_num, "field 'etPhoneNum'");
        view = finder.findRequiredView(source, R.id.loss_auth_code, "field 'etAuthCode'");
        target.etAuthCode = finder.castView(view, R.id.loss_auth_code, "field 'etAuthCode'");
        // One lookup serves both as the countdown field and as the click target for requesting a
        // code.
        view = finder.findRequiredView(source, R.id.loss_count_down, "field 'mCountDownText' and method 'getAuthCodeFromNet'");
        target.mCountDownText = finder.castView(view, R.id.loss_count_down, "field 'mCountDownText'");
        // Debounced, so rapid taps do not request several codes in the same frame.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getAuthCodeFromNet();
            }
        });
        view = finder.findRequiredView(source, R.id.loss_btn_ok, "method 'commit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
    }

    @Override public void unbind(T target) {
        target.etPhoneNum = null;
        target.etAuthCode = null;
        target.mCountDownText = null;
    }
}
