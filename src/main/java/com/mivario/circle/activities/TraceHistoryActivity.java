/*
 * Hosts a TraceHistoryFragment for the AmountBean passed in the intent under INTENT_AMOUNT_BEAN.
 * The screen has a trace-history title bar whose left button goes back.
 */
package com.mivario.circle.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivario.circle.R;
import com.mivario.circle.base.BaseActivity;
import com.mivario.circle.bean.AmountBean;
import com.mivario.circle.fragment.TraceHistoryFragment;

public class TraceHistoryActivity extends BaseActivity implements View.OnClickListener {

    public static final String INTENT_AMOUNT_BEAN = "AMOUNT_BEAN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trace_history);
        initTitleBar();

        Intent intent = getIntent();
        // Callers put the bean as a Parcelable under INTENT_AMOUNT_BEAN; without it the value is
        // null and is passed to newInstance as is.
        AmountBean amountBean = intent.getParcelableExtra(INTENT_AMOUNT_BEAN);
        TraceHistoryFragment traceHistoryFragment = TraceHistoryFragment.newInstance(amountBean);

        getSupportFragmentManager().beginTransaction()
                .add(R.id.trace_history_container, traceHistoryFragment)
                .commit();

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titlebarView.setTitle(R.string.trace_history);
        titlebarView.setBtnLeftClickListener(this);
    }

    /**
     * Only the title bar's left button registers this listener, so any click means go back.
     */
    @Override
    public void onClick(View v) {
        onBackPressed();
    }
}
