/*
 * Shows the function introduction layout with its title; it has no logic beyond that.
 */
package com.mivario.circle.activities;

import android.os.Bundle;

import com.mivario.circle.R;
import com.mivario.circle.base.BaseActivity;

public class FuncIntroActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_func_intro);
        titlebarView.setTitle(R.string.title_func_intro);
    }
}
