/*
 * Lighter base activity with the same AppManager registration, TestinAgent hooks and BaseView
 * calls as BaseActivity, but with no title bar. setContentView sets the layout as given and then
 * binds ButterKnife fields. It is not abstract, so it can also be used directly.
 */
package com.mivario.circle.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import butterknife.ButterKnife;

import com.mivario.circle.MyApplication;
import com.mivario.circle.utils.AppManager;
import com.mivario.circle.utils.ToastUtil;
import com.testin.agent.TestinAgent;

public class BaseActivityNoActionBar extends AppCompatActivity implements BaseView {
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.addActivity(this);
        context = this;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Annotated fields stay null until a subclass calls this method.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the activity that onCreate added, so the AppManager list only holds live
        // activities.
        AppManager.pop(BaseActivityNoActionBar.this);
    }

    @Override
    public void jump2Activity(Class ActivityClass) {
        Intent intent = new Intent(BaseActivityNoActionBar.this, ActivityClass);
        context.startActivity(intent);
    }

    @Override
    public void showToast(int msgId) {
        ToastUtil.toastShort(BaseActivityNoActionBar.this, msgId);
    }

    @Override
    public void showToast(String msg) {
        MyApplication.toastShort(msg);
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
        // TestinAgent sees every touch before normal dispatch, and the result of normal dispatch
        // is returned unchanged.
        TestinAgent.onDispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }
}
