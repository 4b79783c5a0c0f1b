// Small working replacement of SwipeMenuRecyclerView 1.0's Closeable (not served here): closes an open row menu.
package com.yanzhenjie.recyclerview.swipe;

public interface Closeable {
    void smoothCloseMenu();
}
