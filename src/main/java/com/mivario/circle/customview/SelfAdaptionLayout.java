/*
 * Caps the layout's height at the height_max attribute while letting it shrink to fit shorter
 * content. onMeasure first measures the first child against the parent's sizes, then measures the
 * layout at exactly the cap if that child is taller, or with the parent height as an upper limit
 * otherwise.
 */
package com.mivario.circle.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivario.circle.R;
import com.mivario.circle.utils.UIUtils;

/**
 * 自适应内容长度
 */

public class SelfAdaptionLayout extends RelativeLayout {

    private float mMaxHeight;//最大高度

    public SelfAdaptionLayout(Context context) {
        this(context, null);
    }

    public SelfAdaptionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelfAdaptionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelfAdaptionLayout);

        // 0 counts as unset and makes onMeasure throw.
        mMaxHeight = a.getDimension(R.styleable.SelfAdaptionLayout_height_max, 0);

        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);

        //测量child最小高度(也即是内容完全显示所占的最小高度)
        View child = getChildAt(0);
        child.measure(widthSpec, heightSpec);
        int childHeight = child.getMeasuredHeight();
        if (mMaxHeight == 0) {
            throw new RuntimeException("height_max must be set！");
        }
        // getDimension already gives pixels.
        int maxHeightToPx = (int) mMaxHeight;
        // Example with height_max 200px: a child measuring 350 gives an exact height of 200, while
        // one measuring 120 keeps the AT_MOST spec so the RelativeLayout sizes to its content
        // within the parent height.
        if (childHeight > (maxHeightToPx)) {
            height = maxHeightToPx;
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
