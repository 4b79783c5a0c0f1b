// Small working replacement of SwipeMenuRecyclerView 1.0's item click listener (not served here).
package com.yanzhenjie.recyclerview.swipe;

public interface OnSwipeMenuItemClickListener {
    /** direction is SwipeMenuRecyclerView.RIGHT_DIRECTION (-1) for the right menu. */
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
