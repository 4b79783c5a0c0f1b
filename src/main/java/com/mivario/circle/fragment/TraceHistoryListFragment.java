/*
 * Lists a device's trace history entries with pull-to-refresh. The IMEI comes from the arguments,
 * and the presenter is injected and attached in onCreate. onCreateView binds the views, installs
 * the adapter, routes pull-to-refresh to refreshList and requests the first page with
 * getHistoryList. Results come back through the ITraceHistoryListView callbacks updateData and
 * finishRefresh. Load-more fetches nothing: after one second it ends the loading state and shows
 * the no_more_data toast.
 */
package com.mivario.circle.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.NetworkUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.mivario.circle.R;
import com.mivario.circle.adapter.TraceHistoryAdapter;
import com.mivario.circle.bean.AmountBean;
import com.mivario.circle.customview.LoadingMoreView;
import com.mivario.circle.presenter.DaggerPresenterComponent;
import com.mivario.circle.presenter.TraceHistoryListPresenter;
import com.mivario.circle.utils.ToastUtil;
import com.mivario.circle.utils.UIUtils;
import com.mivario.circle.view.ITraceHistoryListView;

import java.util.List;

import javax.inject.Inject;

/**
 * 轨迹历史戳列表
 */
public class TraceHistoryListFragment extends Fragment implements ITraceHistoryListView {

    /**
     * Bundle key that newInstance writes the IMEI under and onCreate reads it back from.
     */
    private static final String ARG_DEVICE_IMEI = "device_imei";
    private String mImei;
    /**
     * Package-visible so TraceHistoryListFragment_MembersInjector can assign it.
     */
    @Inject
    TraceHistoryListPresenter mPresenter;
    /**
     * Non-private so the view binder can set it; it is valid only after ButterKnife.bind in
     * onCreateView.
     */
    @Bind(R.id.recycler_view)
    RecyclerView mRvTraceHistory;
    @Bind(R.id.twinkling_refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    private TraceHistoryAdapter mTraceHistoryAdapter;

    public TraceHistoryListFragment() {
        DaggerPresenterComponent.builder().build().inject(this);
    }

    public static TraceHistoryListFragment newInstance(String imei) {
        TraceHistoryListFragment fragment = new TraceHistoryListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DEVICE_IMEI, imei);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mImei stays null, and that null is what the presenter calls receive.
        if (getArguments() != null) {
            mImei = getArguments().getString(ARG_DEVICE_IMEI);
        }
        DaggerPresenterComponent.builder().build().inject(this);
        // Attaching here, before onCreateView, means the view is already attached when
        // getHistoryList is requested.
        mPresenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        // Binding must come before any use of mRvTraceHistory or mRefreshLayout below.
        ButterKnife.bind(this, view);
        FragmentActivity activity = getActivity();
        mRvTraceHistory.setLayoutManager(new LinearLayoutManager(activity));
        mTraceHistoryAdapter = new TraceHistoryAdapter(activity);
        mRvTraceHistory.setAdapter(mTraceHistoryAdapter);
        mRefreshLayout.setBottomView(new LoadingMoreView(getContext()));
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                mPresenter.refreshList(mImei);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The delay shows the load-more indicator for 1000 ms before finishLoadmore hides
                // it again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.finishLoadmore();
                        ToastUtil.toastShort(UIUtils.getString(R.string.no_more_data));
                    }
                }, 1000);
            }
        });
        // Runs each time the view is created, so returning to this fragment reloads the list.
        mPresenter.getHistoryList(mImei);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Being offline only shows a toast; loading is not stopped.
        if (!NetworkUtils.isConnected()) {
            ToastUtil.toastShort(UIUtils.getString(R.string.network_error));
        }
    }

    @Override
    public void updateData(List<AmountBean> responseList) {
        // Replaces the adapter's data and also ends a pull-to-refresh, in case this result came
        // from refreshList.
        mTraceHistoryAdapter.setData(responseList);
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void finishRefresh() {
        mRefreshLayout.finishRefreshing();
    }
}
