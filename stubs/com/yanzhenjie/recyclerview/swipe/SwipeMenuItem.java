// Small working replacement of SwipeMenuRecyclerView 1.0's SwipeMenuItem (not served here): one menu button's looks.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

public class SwipeMenuItem {
    int backgroundRes;
    String text;
    int textColor = Color.BLACK;
    int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    int height = ViewGroup.LayoutParams.MATCH_PARENT;

    public SwipeMenuItem(Context context) {
    }

    public SwipeMenuItem setBackgroundDrawable(int resId) {
        backgroundRes = resId;
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        textColor = color;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }
}
