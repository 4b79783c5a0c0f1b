/*
 * Lists RailsBean fences in a RecyclerView with swipe menus. SwipeMenuAdapter splits row creation
 * in two: onCreateContentView inflates the item_safe_fence content, and onCompatCreateViewHolder
 * wraps the view the library passes back in a SafeFenceHolder, which also gets the context. There
 * is no setter, so the list is the one passed to the constructor.
 */
package com.mivario.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivario.circle.R;
import com.mivario.circle.bean.RailsBean;
import com.mivario.circle.holder.SafeFenceHolder;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

public class SafeFenceAdapter extends SwipeMenuAdapter<SafeFenceHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The caller's list object is kept as is, so later changes to it show up at the next bind.
     */
    private List<RailsBean> mRails;

    public SafeFenceAdapter(Context context, List<RailsBean> rails) {
        this.mContext = context;
        this.mRails = rails;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return mLayoutInflater.inflate(R.layout.item_safe_fence, parent, false);
    }

    @Override
    public SafeFenceHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new SafeFenceHolder(mContext, realContentView);
    }

    @Override
    public void onBindViewHolder(SafeFenceHolder holder, int position) {
        holder.bindData(mRails.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a crash.
        return mRails == null ? 0 : mRails.size();
    }
}
