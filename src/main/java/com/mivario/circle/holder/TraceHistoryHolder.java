/*
 * Shows an AmountBean's date, formatted by DateUtils.getFormatDate, and opens TraceHistoryActivity
 * with that bean when the date is tapped.
 */
package com.mivario.circle.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivario.circle.R;
import com.mivario.circle.activities.TraceHistoryActivity;
import com.mivario.circle.base.BaseHolder;
import com.mivario.circle.bean.AmountBean;
import com.mivario.circle.utils.DateUtils;

public class TraceHistoryHolder extends BaseHolder<AmountBean> {
    @Bind(R.id.tv_trace_date)
    TextView mTvTraceDate;
    private Context mContext;
    private AmountBean mAmountBean;

    public TraceHistoryHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    @Override
    public void bindData(AmountBean dataModel) {
        // The bean is stored because the click handler runs later and must send the bean of this
        // row's current binding.
        mAmountBean = dataModel;
        mTvTraceDate.setText(DateUtils.getFormatDate(mAmountBean.getDate()));

    }

    @OnClick(R.id.tv_trace_date)
    void jump2TraceHistory() {
        Intent intent = new Intent(mContext, TraceHistoryActivity.class);
        // The bean goes into the intent whole, so AmountBean must be Parcelable or Serializable to
        // match a putExtra overload.
        intent.putExtra(TraceHistoryActivity.INTENT_AMOUNT_BEAN, mAmountBean);
        mContext.startActivity(intent);
    }
}
