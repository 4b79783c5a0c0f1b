// Small working replacement of SwipeMenuRecyclerView 1.0's SwipeMenuCreator (not served here): fills a row's menus.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
