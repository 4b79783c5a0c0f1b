// Small working replacement of SwipeMenuRecyclerView 1.0's row wrapper (not served here): a horizontal LinearLayout
// holding the content and, right of it, the right-menu item views (TextViews with the item's text), GONE until opened.
// The items are made by the list's SwipeMenuCreator on first opening; a tap on one calls the list's listener.
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

class SwipeMenuLayout extends LinearLayout implements Closeable {
    private final int viewType;
    private boolean built;

    SwipeMenuLayout(View content, int viewType) {
        super(content.getContext());
        this.viewType = viewType;
        setOrientation(HORIZONTAL);
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        int h = lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height;
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        addView(content, new LinearLayout.LayoutParams(0, h, 1f));
    }

    private void build(SwipeMenuRecyclerView list) {
        built = true;
        if (list.creator == null) return;
        SwipeMenu left = new SwipeMenu();
        SwipeMenu right = new SwipeMenu();
        list.creator.onCreateMenu(left, right, viewType);
        for (int i = 0; i < right.items.size(); i++) {
            SwipeMenuItem item = right.items.get(i);
            TextView v = new TextView(getContext());
            v.setText(item.text);
            v.setTextColor(item.textColor);
            v.setGravity(Gravity.CENTER);
            if (item.backgroundRes != 0) v.setBackgroundResource(item.backgroundRes);
            v.setVisibility(GONE);
            final int menuPosition = i;
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onMenuClick(menuPosition);
                }
            });
            addView(v, new LinearLayout.LayoutParams(item.width, item.height));
        }
    }

    private void onMenuClick(int menuPosition) {
        if (!(getParent() instanceof SwipeMenuRecyclerView)) return;
        SwipeMenuRecyclerView list = (SwipeMenuRecyclerView) getParent();
        if (list.itemClickListener != null) {
            list.itemClickListener.onItemClick(this, list.getChildAdapterPosition(this), menuPosition,
                    SwipeMenuRecyclerView.RIGHT_DIRECTION);
        }
    }

    /** Shows the right menu; false when it has no items. */
    boolean openRightMenu() {
        if (!built && getParent() instanceof SwipeMenuRecyclerView) build((SwipeMenuRecyclerView) getParent());
        if (getChildCount() < 2) return false;
        setMenuVisibility(VISIBLE);
        return true;
    }

    @Override
    public void smoothCloseMenu() {
        setMenuVisibility(GONE);
    }

    private void setMenuVisibility(int visibility) {
        for (int i = 1; i < getChildCount(); i++) getChildAt(i).setVisibility(visibility);
    }
}
