/*
 * On bind, finds the required alter_name EditText in the source and stores it in etAlterName.
 * unbind sets the field back to null.
 */
package com.mivario.circle.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.mivario.circle.R;

public class AlterNameActivity$$ViewBinder<T extends AlterNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.alter_name, "field 'etAlterName'");
    target.etAlterName = finder.castView(view, R.id.alter_name, "field 'etAlterName'");
  }

  @Override public void unbind(T target) {
    target.etAlterName = null;
  }
}
