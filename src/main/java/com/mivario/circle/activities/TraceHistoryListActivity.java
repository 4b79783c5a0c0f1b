/*
 * Hosts a TraceHistoryListFragment for the IMEI passed in the intent, under a trace-history title
 * bar whose left button goes back.
 */
package com.mivario.circle.activities;

import android.os.Bundle;
import android.view.View;

import com.mivario.circle.R;
import com.mivario.circle.base.BaseActivity;
import com.mivario.circle.fragment.TraceHistoryListFragment;

import static com.mivario.circle.MyConstants.INTENT_IMEI;

public class TraceHistoryListActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trace_history_list);
        initTitleBar();

        // Callers must use the INTENT_IMEI key. A missing extra gives null, which is forwarded
        // to the fragment unchanged.
        String imei = getIntent().getStringExtra(INTENT_IMEI);
        TraceHistoryListFragment traceHistoryFragment = TraceHistoryListFragment.newInstance(imei);
        // The tag "list_fragment" lets other code find this fragment through the fragment manager
        // with findFragmentByTag.
        getSupportFragmentManager().beginTransaction().add(R.id.trace_history_list_container, traceHistoryFragment,"list_fragment").commit();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titlebarView.setTitle(R.string.trace_history);
        titlebarView.setBtnLeftClickListener(this);
    }

    /**
     * Registered only on the title bar's left button, so any click here just performs back.
     */
    @Override
    public void onClick(View v) {
        onBackPressed();
    }
}
