/*
 * Builds an app bar by inflating the toolbar layout into itself and keeping three children: the
 * Toolbar, a centred title TextView and a left TextView. Every public method forwards to one of
 * these views, so callers style the bar through this class instead of looking the views up
 * themselves. The references are filled once in init, which both constructors call, so every
 * setter relies on the layout holding those three ids.
 */
package com.mivario.circle.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mivario.circle.R;
import com.mivario.circle.utils.UIUtils;

/**
 * 自定义Toolbar
 */

public class AppBarView extends AppBarLayout {


    private Toolbar toolbar;
    private TextView title;//中间标题
    private TextView left;//左边标题

    public AppBarView(Context context) {
        super(context);
        init(context);
    }

    public AppBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflates with this as the parent and attaches the result, so the findViewById lookups
        // below search the newly added children.
        inflate(context, R.layout.toolbar, this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        title = (TextView) findViewById(R.id.toolbar_title);
        left = (TextView) findViewById(R.id.left);
        //去除系统自带阴影
        this.setTargetElevation(0);
    }

    public void setNavigationOnClickListener(OnClickListener onClickListener) {
        toolbar.setNavigationOnClickListener(onClickListener);
    }

    public void setNavagationIcon(int resourceID) {
        toolbar.setNavigationIcon(resourceID);
    }

    public void setNavagationIcon(Drawable drawable) {
        toolbar.setNavigationIcon(drawable);
    }

    /**
     * Sets the Toolbar's own title, which is separate from the centred title TextView set by
     * setCenterTitle.
     */
    public void setNavigationTitle(String str) {
        toolbar.setTitle(str);
    }

    public void setCenterTitle(String str) {
        title.setText(str);
    }

    public void setCenterTitleWithRightDrawable(String str, int rightDrawableID) {
        title.setText(str);
        // setCompoundDrawables draws with the drawable's current bounds rather than its intrinsic
        // size, which is why the bounds are set explicitly before attaching it.
        Drawable drawable = UIUtils.getDrawable(rightDrawableID);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Places the drawable on the right only; the null arguments also clear any left, top or
        // bottom drawable already on the title.
        title.setCompoundDrawables(null, null, drawable, null);
    }

    public void setToolbarVisible(boolean visible) {
        if (!visible) {
            // GONE hides the whole bar, not just the Toolbar, and gives its space back to the
            // parent layout.
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    public void setLeftVisible(boolean visible) {
        if (visible) {
            left.setVisibility(VISIBLE);
        } else {
            left.setVisibility(GONE);
        }
    }

    public void setLeftText(String str) {
        left.setText(str);
    }
}
