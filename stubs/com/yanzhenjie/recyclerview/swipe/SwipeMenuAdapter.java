// Small working replacement of SwipeMenuRecyclerView 1.0's SwipeMenuAdapter (not served here): wraps each content
// view in a SwipeMenuLayout and hands that wrapper (which contains the content's views) to onCompatCreateViewHolder.
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCompatCreateViewHolder(new SwipeMenuLayout(onCreateContentView(parent, viewType), viewType), viewType);
    }
}
