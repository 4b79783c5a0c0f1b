/*
 * Displays one fence of a device in a list row and opens its edit screen on tap. bindData writes
 * the fence's name, radius and address into the views and keeps the bean; the click handler later
 * sends that bean and its device id to AddFenceActivity.
 */
package com.mivario.circle.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivario.circle.R;
import com.mivario.circle.activities.AddFenceActivity;
import com.mivario.circle.activities.SafeFenceActivity;
import com.mivario.circle.base.BaseHolder;
import com.mivario.circle.bean.RailsBean;

import static com.mivario.circle.MyConstants.INTENT_IMEI;

public class SafeFenceHolder extends BaseHolder<RailsBean> {
    @Bind(R.id.item_safe_fence)
    RelativeLayout mRlItem;
    @Bind(R.id.tv_safe_fence_name)
    TextView mTvFenceName;
    @Bind(R.id.tv_safe_fence_address)
    TextView mTvFenceAddress;
    @Bind(R.id.tv_safe_fence_range)
    TextView mTvFenceRange;

    /**
     * This must be an AppCompatActivity, because the click handler casts it to start the edit
     * screen for a result; any other Context would throw ClassCastException there.
     */
    private Context mContext;
    private RailsBean mRailsBean;

    public SafeFenceHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    @Override
    public void bindData(RailsBean dataModel) {
        mTvFenceName.setText(dataModel.getName());
        // The radius is placed into the fence_range_strings format resource, so the unit and
        // wording come from that resource.
        mTvFenceRange.setText(mContext.getString(R.string.fence_range_strings, dataModel.getRadius()));
        mTvFenceAddress.setText(dataModel.getAddress());
        // The bean is kept because the click handler runs later, outside bindData, and must use
        // this row's current fence.
        mRailsBean = dataModel;
    }

    @OnClick(R.id.item_safe_fence)
    void jump2SafeFence() {
        Intent intent = new Intent(mContext, AddFenceActivity.class);
        intent.putExtra(INTENT_IMEI, mRailsBean.getDevice_id());

        // The whole bean travels in the intent, so RailsBean has to stay Parcelable or
        // Serializable. The result returns to the host activity with request code ARG_MODIFY_ADVICE.
        intent.putExtra(AddFenceActivity.EXTRA_RAILS_BEAN, mRailsBean);
        ((AppCompatActivity) mContext).startActivityForResult(intent, SafeFenceActivity.ARG_MODIFY_ADVICE);
    }
}
