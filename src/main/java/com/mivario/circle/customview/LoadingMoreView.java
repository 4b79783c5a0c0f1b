/*
 * Serves as the footer view for the refresh layout's pull-up loading, shown as centred grey 16sp
 * text. It hands itself back as the view to add, shows a loading message once loading starts and a
 * load-more prompt while the user pulls up. Releasing, finishing and resetting leave whatever text
 * was last set.
 */
package com.mivario.circle.customview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IBottomView;
import com.mivario.circle.R;

/**
 * 尾巴显示文字
 */

public class LoadingMoreView extends TextView implements IBottomView {

    public LoadingMoreView(Context context) {
        this(context, null);
    }

    public LoadingMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextSize(16);
        setTextColor(ContextCompat.getColor(context, R.color.TextGray));
        setGravity(Gravity.CENTER);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        // Runs when loading begins and replaces the prompt that onPullingUp set.
        setText("正在加载……");
    }

    @Override
    public void onPullingUp(float fraction, float maxHeadHeight, float headHeight) {
        setText("加载更多");
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void reset() {

    }
}
