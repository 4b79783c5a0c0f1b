/*
 * Feeds MsgResponse messages into a RecyclerView, one item_alert_message row per message, each
 * bound by MsgCenterHolder. The list comes from the constructor or is replaced by setData. setData
 * sorts the list in place by MsgResponse's natural order and then redraws every row.
 */
package com.mivario.circle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivario.circle.R;
import com.mivario.circle.holder.MsgCenterHolder;
import com.mivario.circle.response.MsgResponse;

import java.util.Collections;
import java.util.List;

public class MsgCenterAdapter extends RecyclerView.Adapter<MsgCenterHolder> {

    private List<MsgResponse> mMsgList;
    private LayoutInflater mLayoutInflater;

    public MsgCenterAdapter(Context context, List<MsgResponse> msgList){
        mMsgList=msgList;
        mLayoutInflater=LayoutInflater.from(context);
    }

    @Override
    public MsgCenterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_alert_message, parent, false);
        return new MsgCenterHolder(view);
    }

    @Override
    public void onBindViewHolder(MsgCenterHolder holder, int position) {
        holder.bindData(mMsgList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be shown before any data arrives.
        return mMsgList == null ? 0 : mMsgList.size();
    }

    public void setData(List<MsgResponse> responseList) {
        mMsgList = responseList;
        // Sorting changes the caller's own list object, and a null list throws here before the
        // refresh.
        Collections.sort(mMsgList);
        notifyDataSetChanged();
    }
}
