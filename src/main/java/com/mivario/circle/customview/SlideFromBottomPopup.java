/*
 * Builds a bottom sheet from plain views: a vertical white LinearLayout with three text rows
 * separated by one-pixel grey lines. Taps on the first two rows go to the listener set by
 * setOnItemClickListener, which receives the popup; those rows do not close the popup themselves,
 * only the cancel row does. Set the listener before showPopupWindow, or taps on the first two rows
 * do nothing.
 */
package com.mivario.circle.customview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivario.circle.utils.UIUtils;

/**
 * 从底部弹出的选择框: take a photo, choose from the album, or cancel. Built in code.
 */
public class SlideFromBottomPopup extends PopupWindow {

    private final Activity mActivity;
    private OnItemClickListener mListener;

    public SlideFromBottomPopup(Activity activity) {
        super(activity);
        mActivity = activity;
        // The content view is assembled here instead of inflated from XML, so the row order is the
        // order of the addView calls below.
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        content.addView(item("拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The popup is passed so the listener can dismiss it after starting the camera
                    // or gallery.
                    mListener.onTakeListener(SlideFromBottomPopup.this);
                }
            }
        }));
        content.addView(divider());
        content.addView(item("从相册选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onAlumListener(SlideFromBottomPopup.this);
                }
            }
        }));
        content.addView(divider());
        content.addView(item("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third row closes the sheet directly and never reaches the listener.
                dismiss();
            }
        }));

        setContentView(content);
        // Full screen width, with height following the three rows and two lines.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background lets a tap outside (or Back) close the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable so the Back key goes to the popup and closes it instead of reaching the
        // activity.
        setFocusable(true);
        setOutsideTouchable(true);
        // Borrows the platform's input-method window animation, so the sheet slides in from the
        // bottom edge.
        setAnimationStyle(android.R.style.Animation_InputMethod);
    }

    private TextView item(String text, View.OnClickListener listener) {
        TextView tv = new TextView(mActivity);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER);
        // A 50 dp minimum, converted to pixels, keeps each row a comfortable tap target whatever
        // the text size.
        tv.setMinHeight(UIUtils.dip2px(50));
        tv.setOnClickListener(listener);
        return tv;
    }

    private View divider() {
        View line = new View(mActivity);
        line.setBackgroundColor(Color.LTGRAY);
        // Height 1 is in raw pixels, not dp, so the line stays one pixel thick on every screen
        // density.
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return line;
    }


    /**
     * Returns this so construction, listener and show can be chained.
     */
    public SlideFromBottomPopup setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
        return this;
    }

    public void showPopupWindow() {
        // The decor view is only used to reach the activity's window; the sheet sits at the bottom
        // edge with zero offsets.
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public interface OnItemClickListener {
        void onTakeListener(SlideFromBottomPopup pop);

        void onAlumListener(SlideFromBottomPopup pop);
    }
}
