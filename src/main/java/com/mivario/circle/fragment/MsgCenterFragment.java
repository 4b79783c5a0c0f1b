/*
 * Shows a message list in a RecyclerView inside a pull-to-refresh layout: pulling down reloads and
 * pulling up loads more. The presenter, injected and attached in onViewCreated, answers both
 * through refreshList, which hands the list to the adapter. Connectivity is checked first at every
 * entry point. With no network, netError shows a toast and stops both refresh animations instead
 * of calling the presenter.
 */
package com.mivario.circle.fragment;

import android.os.Bundle;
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
import com.mivario.circle.adapter.MsgCenterAdapter;
import com.mivario.circle.customview.LoadingMoreView;
import com.mivario.circle.presenter.DaggerPresenterComponent;
import com.mivario.circle.presenter.MsgCenterPresenter;
import com.mivario.circle.response.MsgResponse;
import com.mivario.circle.utils.ToastUtil;
import com.mivario.circle.utils.UIUtils;
import com.mivario.circle.view.IMsgCenterView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 消息中心
 */

public class MsgCenterFragment extends Fragment implements IMsgCenterView {

    @Bind(R.id.recycler_view)
    RecyclerView mRvMsgCenter;

    @Bind(R.id.twinkling_refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;

    private MsgCenterAdapter mMsgCenterAdapter;

    @Inject
    MsgCenterPresenter mPresenter;

    public static MsgCenterFragment newInstance() {
        return new MsgCenterFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on each resume, so coming back to the screen while offline shows the network
        // error toast again.
        if (!NetworkUtils.isConnected()) {
            netError();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        // Binding must come before the next lines, which use both bound views.
        ButterKnife.bind(this, rootView);
        FragmentActivity activity = getActivity();
        mRvMsgCenter.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts with an empty list and gets its data later from refreshList.
        List<MsgResponse> list = new ArrayList<>();
        mMsgCenterAdapter = new MsgCenterAdapter(activity, list);
        mRvMsgCenter.setAdapter(mMsgCenterAdapter);

        mRefreshLayout.setBottomView(new LoadingMoreView(getContext()));
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // When offline the presenter is not called, and netError ends the pull animation
                // right away.
                if (!NetworkUtils.isConnected()) {
                    netError();
                } else {
                    mPresenter.refreshList();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (!NetworkUtils.isConnected()) {
                    netError();
                } else {
                    mPresenter.loadMore();
                }
            }
        });

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is injected and attached only here, after onCreateView, and the first load
        // follows at once.
        DaggerPresenterComponent.builder().build().inject(this);
        mPresenter.attachView(this);
        if (!NetworkUtils.isConnected()) {
            netError();
        } else {
            mPresenter.refreshList();
        }
    }

    @Override
    public void refreshList(List<MsgResponse> responseList) {
        // Both finish calls run no matter which gesture started the request, because this one
        // callback serves both refresh and load more.
        mMsgCenterAdapter.setData(responseList);
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.toastShort(msg);
    }

    private void netError() {
        // Both animations are stopped because this is called from either gesture as well as from
        // onResume and onViewCreated.
        ToastUtil.toastShort(UIUtils.getString(R.string.network_error));
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }
}
