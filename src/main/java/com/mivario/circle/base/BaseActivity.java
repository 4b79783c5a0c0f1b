/*
 * Base for activities that show a shared title bar above their own layout. onCreate registers the
 * activity with AppManager and onDestroy removes it, while the resume, pause and touch hooks
 * report to TestinAgent. setContentView wraps the given layout under a TitlebarView, styles the
 * bar through initTitleBar, which subclasses may override, and then binds ButterKnife fields.
 */
package com.mivario.circle.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mivario.circle.MyApplication;
import com.mivario.circle.R;
import com.mivario.circle.customview.TitlebarView;
import com.mivario.circle.utils.AppManager;
import com.mivario.circle.utils.ToastUtil;
import com.mivario.circle.utils.UIUtils;
import com.testin.agent.TestinAgent;

public abstract class BaseActivity extends AppCompatActivity implements BaseView {
    protected String Tag = "watch";
    protected Context context;
    protected TitlebarView titlebarView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(Tag, "Activity: " + getClass().getSimpleName());
        AppManager.addActivity(this);
        context = this;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The layout is first set plainly and then replaced by the wrapper below; the wrapper
        // holds a second, separately inflated copy.
        super.setContentView(layoutResID);
        LinearLayout mMainLayout = null;
        View mContentView = null;
        LayoutInflater mInflater = null;
        mMainLayout = new LinearLayout(this);
        mMainLayout.setOrientation(LinearLayout.VERTICAL);

        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup.LayoutParams titleBarParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // titlebarView is null until setContentView(int) runs, so subclass code that uses it must
        // come after that call.
        titlebarView = new TitlebarView(this);
        // Runs before the bar is added, so an override sees a bar that is not yet attached.
        initTitleBar();
        mMainLayout.addView(titlebarView, titleBarParams);

        // With no parent given, layout attributes on the root of the layout are ignored and the
        // MATCH_PARENT params below apply.
        mContentView = mInflater.inflate(layoutResID, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mMainLayout.addView(mContentView, params);

        // This resolves to setContentView(View), not the int overload above, so it does not
        // recurse.
        this.setContentView(mMainLayout);
        // Binding after the wrapper is set makes ButterKnife find views in the copy that is
        // actually on screen.
        ButterKnife.bind(this);
    }

    protected void initTitleBar() {
        titlebarView.setTitleColor(UIUtils.getColor(R.color.title_text_color));
        titlebarView.setRightTextColor(UIUtils.getColor(R.color.title_text_color));
        titlebarView.setBackgroundColor(UIUtils.getColor(R.color.title_bar_background));
        titlebarView.setLeftBtnImage(R.drawable.back);
        // By default the left button closes the activity; a subclass can set its own listener
        // after this.
        titlebarSetLeftFinish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TestinAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TestinAgent.onPause(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        TestinAgent.onDispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.pop(this);
    }

    @Override
    public void jump2Activity(Class ActivityClass) {
        Intent intent = new Intent(BaseActivity.this, ActivityClass);
        // The activity is started through context, which onCreate set to this activity. No extras
        // or flags are added.
        context.startActivity(intent);
    }

    @Override
    public void showToast(int msgId) {
        // A resource id goes through ToastUtil with this activity, while a string below goes
        // through the application.
        ToastUtil.toastShort(this, msgId);
    }

    @Override
    public void showToast(String msg) {
        MyApplication.toastShort(msg);
    }

    protected void titlebarSetLeftFinish() {
        titlebarView.setBtnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.this.finish();
            }
        });
    }

    protected void finishDelay() {
        // new Handler() uses the calling thread's looper, so this must be called on a thread that
        // has one, usually the main thread; the finish happens 500 ms later.
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseActivity.this.finish();
            }
        }, 500);
    }
}
