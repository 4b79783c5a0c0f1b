/*
 * Subclasses build holders in getHolder. onBindViewHolder hands each row's item to
 * BaseHolder.bindData and attaches a click listener that reports the bound position. mList is read
 * on every bind and count, and setItemDataList swaps it and redraws every row.
 */
package com.mivario.circle.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list that may be null (no rows); a tap on a row reaches the
 * OnItemClickListener with its position.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseHolder> {

    protected LayoutInflater mInflater;
    private List<T> mList;
    private OnItemClickListener mListener;

    public BaseAdapter(Context ctx, List<T> list) {
        // Made once from the constructor's context, so subclasses can inflate row layouts in
        // getHolder without their own inflater.
        mInflater = LayoutInflater.from(ctx);
        mList = list;
    }

    protected abstract BaseHolder getHolder(ViewGroup parent, int viewType);

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getHolder(parent, viewType);
    }

    /**
     * BaseHolder is used raw here, so bindData accepts the item with no compile-time check that
     * the holder's type matches T.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseHolder holder, final int position) {
        // RecyclerView passes only positions below getItemCount, so a null mList (count 0) never
        // reaches this get.
        holder.bindData(mList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after rows are bound still receives
                // taps, and a null one makes taps do nothing.
                if (mListener != null) {
                    mListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * A null list shows no rows; notifyDataSetChanged rebinds every visible row rather than
     * animating changes.
     */
    public void setItemDataList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
