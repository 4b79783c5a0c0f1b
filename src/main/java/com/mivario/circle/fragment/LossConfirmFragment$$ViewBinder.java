/*
 * Binds LossConfirmFragment's password and confirm-password fields and sends OK clicks to commit
 * through a debounced listener. A missing id makes bind throw with the quoted description. unbind
 * nulls the two fields.
 */
package com.mivario.circle.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivario.circle.R;

public class LossConfirmFragment$$ViewBinder<T extends LossConfirmFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.loss_password, "field 'etPassword'");
        target.etPassword = finder.castView(view, R.id.loss_password, "field 'etPassword'");
        view = finder.findRequiredView(source, R.id.loss_confirm_password, "field 'etConfirmPassword'");
        target.etConfirmPassword = finder.castView(view, R.id.loss_confirm_password, "field 'etConfirmPassword'");
        view = finder.findRequiredView(source, R.id.loss_btn_ok, "method 'commit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
    }

    /**
     * Only the fields are nulled; the OK button's listener stays on its view.
     */
    @Override public void unbind(T target) {
        target.etPassword = null;
        target.etConfirmPassword = null;
    }
}
