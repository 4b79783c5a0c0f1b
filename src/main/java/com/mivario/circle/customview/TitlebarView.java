/*
 * Lays out three children in a RelativeLayout built in code: a transparent image button pinned
 * left, a single-line title centred on the whole bar, and a text button pinned right that stays
 * GONE until setRightBtnText shows it. The setters pass text, colours, image and listeners
 * straight to those children. setTitleBarClickListener and setBtnRightClickListener both set the
 * right button's listener, so whichever is called last wins.
 */
package com.mivario.circle.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivario.circle.utils.UIUtils;

/**
 * 标题栏: left image button, centred title, right text button (hidden until setRightBtnText).
 * Built in code; BaseActivity puts it above each layout.
 */
public class TitlebarView extends RelativeLayout {

    private ImageButton mBtnLeft;
    private TextView mTvTitle;
    private TextView mTvRight;

    public TitlebarView(Context context) {
        super(context);
        // 12 dp side padding for both buttons and a 48 dp bar height, converted to pixels once
        // with UIUtils.dip2px.
        int pad = UIUtils.dip2px(12);
        setMinimumHeight(UIUtils.dip2px(48));

        mBtnLeft = new ImageButton(context);
        mBtnLeft.setBackgroundColor(Color.TRANSPARENT);
        mBtnLeft.setPadding(pad, 0, pad, 0);
        mBtnLeft.setContentDescription("返回");
        // A fixed 48 dp height keeps the left tap area constant however small its icon is.
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, UIUtils.dip2px(48));
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(mBtnLeft, leftParams);

        mTvTitle = new TextView(context);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTvTitle.setSingleLine(true);
        mTvTitle.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred on the whole bar rather than between the buttons, so the title stays in the same
        // place whether or not the right button shows.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTvTitle, titleParams);

        mTvRight = new TextView(context);
        mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTvRight.setGravity(Gravity.CENTER);
        mTvRight.setPadding(pad, 0, pad, 0);
        // GONE takes no layout space, so until setRightBtnText(true, ...) the bar shows only the
        // left button and title.
        mTvRight.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, UIUtils.dip2px(48));
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(mTvRight, rightParams);
    }


    /**
     * Takes a string resource id, not literal text.
     */
    public void setTitle(int stringRes) {
        mTvTitle.setText(stringRes);
    }

    public void setTitleColor(int color) {
        mTvTitle.setTextColor(color);
    }

    public void setRightTextColor(int color) {
        mTvRight.setTextColor(color);
    }

    /**
     * Takes a drawable resource id; until this is called the left button has no image.
     */
    public void setLeftBtnImage(int drawableRes) {
        mBtnLeft.setImageResource(drawableRes);
    }

    public void setBtnLeftClickListener(View.OnClickListener listener) {
        mBtnLeft.setOnClickListener(listener);
    }

    public void setBtnRightClickListener(View.OnClickListener listener) {
        mTvRight.setOnClickListener(listener);
    }

    public void setRightBtnText(boolean visible, int stringRes) {
        // The text is set even when visible is false, so the button already holds that label if it
        // is shown later.
        mTvRight.setText(stringRes);
        mTvRight.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Routes the right button to rightClick; the left button keeps its own listener (finish by
     * default), so leftClick is not called from here.
     */
    public void setTitleBarClickListener(final BtnClickListener listener) {
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.rightClick();
            }
        });
    }

    public interface BtnClickListener {
        void leftClick();

        void rightClick();
    }
}
