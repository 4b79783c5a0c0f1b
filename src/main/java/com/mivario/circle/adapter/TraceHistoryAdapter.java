/*
 * Shows AmountBean entries as item_trace_history rows through TraceHistoryHolder. The list starts
 * null, so no rows appear until setData supplies a list. setData sorts that list in place by
 * AmountBean's natural order and then redraws every row.
 */
package com.mivario.circle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivario.circle.R;
import com.mivario.circle.bean.AmountBean;
import com.mivario.circle.holder.TraceHistoryHolder;

import java.util.Collections;
import java.util.List;

public class TraceHistoryAdapter extends RecyclerView.Adapter<TraceHistoryHolder> {

    private List<AmountBean> mAmountBeanList;
    private LayoutInflater mLayoutInflater;
    /**
     * Stored so that each holder gets the context at creation.
     */
    private Context mContext;

    public TraceHistoryAdapter(Context context){
        mContext=context;
        mLayoutInflater=LayoutInflater.from(context);
    }

    @Override
    public TraceHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_trace_history, parent, false);
        return new TraceHistoryHolder(mContext, view);
    }

    @Override
    public void onBindViewHolder(TraceHistoryHolder holder, int position) {
        // Only reached while getItemCount is above zero, which needs setData to have run first.
        holder.bindData(mAmountBeanList.get(position));
    }

    @Override
    public int getItemCount() {
        return mAmountBeanList == null ? 0 : mAmountBeanList.size();
    }

    public void setData(List<AmountBean> amountBeanList) {
        mAmountBeanList = amountBeanList;
        // The passed list is reordered in place; a null argument throws here.
        Collections.sort(mAmountBeanList);
        notifyDataSetChanged();
    }
}
