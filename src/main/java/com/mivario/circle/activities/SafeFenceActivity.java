/*
 * Shows one device's fence list through an injected presenter. onCreate attaches this activity as
 * the presenter's view, reads the IMEI and fetches the initial list into mRails, which is also
 * passed to the adapter. After that, every change mutates mRails in place and then notifies the
 * adapter. The presenter reports back through deleteItem, updateData and finishRefresh. Results
 * from the add or modify screens arrive through onActivityResult.
 */
package com.mivario.circle.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.blankj.utilcode.utils.NetworkUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.mivario.circle.MyApplication;
import com.mivario.circle.R;
import com.mivario.circle.adapter.SafeFenceAdapter;
import com.mivario.circle.base.BaseActivity;
import com.mivario.circle.bean.RailsBean;
import com.mivario.circle.customview.TitlebarView;
import com.mivario.circle.presenter.DaggerPresenterComponent;
import com.mivario.circle.presenter.SafeFencePresenter;
import com.mivario.circle.utils.ToastUtil;
import com.mivario.circle.utils.UIUtils;
import com.mivario.circle.view.ISafeFenceView;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

import javax.inject.Inject;

import static com.mivario.circle.MyConstants.INTENT_IMEI;

/**
 * Lists the safe fences of one device, identified by the IMEI in the INTENT_IMEI extra. The
 * title's right button opens the add screen, and swiping a row left shows a delete button.
 */
public class SafeFenceActivity extends BaseActivity
        implements TitlebarView.BtnClickListener, OnSwipeMenuItemClickListener, ISafeFenceView {

    /**
     * These request codes let onActivityResult tell an add result from a modify result.
     */
    private static final int ARG_ADD_ADVICE = 100;
    public static final int ARG_MODIFY_ADVICE = 101;
    private String mImei;
    private List<RailsBean> mRails;
    @Bind(R.id.recycler_view)
    SwipeMenuRecyclerView mRvSafeFence;
    @Bind(R.id.twinkling_refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @Inject
    SafeFencePresenter mSafeFencePresenter;
    @Bind(R.id.tv_address)
    TextView mTvAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_fence);

        DaggerPresenterComponent
                .builder()
                .build()
                .inject(this);

        // The view is attached before the presenter is used, so its callbacks to this activity
        // have a target.
        mSafeFencePresenter.attachView(this);

        //1.init title bar
        initTitleBar();

        //2.receive intent params
        this.mImei = getIntent().getStringExtra(INTENT_IMEI);

        //3.getData from Presenter
        this.mRails = mSafeFencePresenter.getRails(mImei);

        // An empty list hides the address header. onResume checks this again each time the screen
        // returns.
        if (mRails.size() == 0) {
            mTvAddress.setVisibility(View.GONE);
        }

        //4.init recycler view
        mRvSafeFence.setLayoutManager(new LinearLayoutManager(this));
        mRvSafeFence.setAdapter(new SafeFenceAdapter(this, mRails));
        mRvSafeFence.setSwipeMenuCreator(mSwipeMenuCreator);
        mRvSafeFence.setSwipeMenuItemClickListener(this);

        //5.init refresh layout
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The spinner keeps running until the presenter calls updateData or finishRefresh,
                // both of which call finishRefreshing.
                mSafeFencePresenter.refreshRails(mImei);
            }
        });
    }

    /**
     * As a field initializer this is already set during construction, before onCreate installs it.
     * Every row gets one delete item on its right, 80dp wide, whatever its viewType.
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = UIUtils.dip2px(80);

            SwipeMenuItem deleteItem = new SwipeMenuItem(MyApplication.getContext())
                    .setBackgroundDrawable(R.drawable.delete_btn_selector)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setWidth(width);

            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The list may have changed while the screen was hidden. For example, after the first
        // fence is added, the size goes from 0 to 1 and the header shows again.
        if (mRails.size() == 0) {
            mTvAddress.setVisibility(View.GONE);
        } else {
            mTvAddress.setVisibility(View.VISIBLE);
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtil.toastShort(UIUtils.getString(R.string.network_error));
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titlebarView.setTitle(R.string.title_safe_fence);
        titlebarView.setRightBtnText(true, R.string.fence_add);
        titlebarView.setRightTextColor(ContextCompat.getColor(this, R.color.Title_bar_blue));
        titlebarView.setTitleBarClickListener(this);
    }

    @Override
    public void leftClick() {

    }

    @Override
    public void rightClick() {
        // The add screen gets the same IMEI, and its result comes back with ARG_ADD_ADVICE.
        Intent intent = new Intent(this, AddFenceActivity.class);
        intent.putExtra(INTENT_IMEI, mImei);
        startActivityForResult(intent, ARG_ADD_ADVICE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as backing out of the add screen, change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == ARG_ADD_ADVICE) {
                RailsBean railsBean = data.getParcelableExtra("fence");
                if (railsBean != null) {
                    // The new fence is appended and announced at the last index. For example, with
                    // 3 fences the new one is inserted at position 2.
                    mRails.add(railsBean);
                    mRvSafeFence.getAdapter().notifyItemInserted(mRails.size() - 1);
                }
            } else if (requestCode == ARG_MODIFY_ADVICE) {
                RailsBean railsBean = data.getParcelableExtra("fence");
                if (railsBean != null) {
                    // The old entry is found through RailsBean's equals, so the returned bean must
                    // compare equal to the one already in the list.
                    mRails.set(mRails.indexOf(railsBean), railsBean);
                    mRvSafeFence.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
        // The menu closes first. The presenter gets the fence id for the server side and the
        // position so it can hand that same position back to deleteItem. Only one menu item
        // exists, so menuPosition and direction are not checked.
        closeable.smoothCloseMenu();
        mSafeFencePresenter.removeRails(mImei, mRails.get(adapterPosition).getId(), adapterPosition);
    }

    @Override
    public void deleteItem(int position) {
        // The position is the adapter position that was passed to removeRails earlier.
        mRails.remove(position);
        mRvSafeFence.getAdapter().notifyItemRemoved(position);
    }

    @Override
    public void updateData(List<RailsBean> railsBeanList) {
        // clear plus addAll replaces the contents while keeping the same mRails object that every
        // other method works on.
        mRefreshLayout.finishRefreshing();
        mRails.clear();
        mRails.addAll(railsBeanList);
        mRvSafeFence.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void finishRefresh() {
        mRefreshLayout.finishRefreshing();
    }
}
