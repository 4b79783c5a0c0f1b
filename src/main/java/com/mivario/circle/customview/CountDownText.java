/*
 * Turns a TextView into a verification-code button with a per-number cooldown. countDownStart
 * reads the end time saved for a number in the default SharedPreferences; while that time has not
 * passed it only reports onCountDownHasRun, otherwise a new CountDownTask saves a fresh end time
 * and ticks once a second on mHandler, rewriting the text while the view stays unclickable. When
 * the count falls below zero, or cancel is called, the text, currentTime and clickability return
 * to their starting state.
 */
package com.mivario.circle.customview;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mivario.circle.R;

/**
 * 自定义个人认证获取验证码倒计时TextView
 */

public class CountDownText extends TextView {

    private SharedPreferences spDefault;

    private Handler mHandler;
    private String str_before = "获取验证码";
    /**
     * Only the two-argument constructor reads count_time; setCount changes the length, but
     * currentTime takes the new value only at the next reset on end or cancel.
     */
    private int count = 30;//初始化时间
    private int currentTime;//当前时间
    private CountDownTask countDownTask;

    private OnCountDownListener listener;

    public CountDownText(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountDownText, 0, 0);
        String str_count = a.getString(R.styleable.CountDownText_count_time);
        if (!TextUtils.isEmpty(str_count)) {
            // Integer.valueOf throws NumberFormatException if the attribute text is not a whole
            // number.
            count = Integer.valueOf(str_count);
        }
        a.recycle();
        init(context);
    }

    public CountDownText(Context context) {
        super(context);
        init(context);
    }

    public CountDownText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        spDefault = PreferenceManager.getDefaultSharedPreferences(context);

        currentTime = count;
        setText(str_before);

        // A Handler created here posts to the looper of the thread that builds the view, so each
        // tick can update the text on that thread.
        mHandler = new Handler();

        setClickable(true);
    }

    public void countDownStart(@NonNull String num) {
        long time = getTimeFormSP(num);
        // A saved end time still in the future means this number is in cooldown; 0 is the default
        // when nothing was saved for it.
        if (time != 0 && (time - System.currentTimeMillis()) >= 0) {
            if (listener != null) {
                listener.onCountDownHasRun(num);//当前号码在倒计时
            }
        } else {
            // A new task for each start, so the end time is kept under this number.
            countDownTask = new CountDownTask(num);
            if (listener != null) {
                listener.onCountDownStart(num);//倒计时启动
            }
            setClickable(false);//倒计时内,不可点击
            countDownTask.start();
        }
    }

    public void cancel() {
        // Nothing runs before the first start; a running countdown ends and the view is ready again.
        if (countDownTask != null) {
            countDownTask.stop();
        }
        setText(str_before);
        currentTime = count;
        setClickable(true);
    }

    public void setCount(int count) {//设置倒计时的时间
        this.count = count;
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        this.listener = listener;
    }

    private void saveFutureTimeAndNumToSP(int count, String num) {
        // Saves now plus count seconds under the number as key; with count 30 and now at T ms the
        // stored value is T + 30000.
        spDefault.edit().putLong(num, System.currentTimeMillis() + count * 1000).apply();
    }

    private long getTimeFormSP(String num) {
        return spDefault.getLong(num, 0);
    }

    class CountDownTask implements Runnable {
        private String num;

        CountDownTask(String num) {
            this.num = num;
        }

        @Override
        public void run() {
            // Trace with count 30: start shows 30, the ticks show 29 down to 0, and the tick after
            // 0 takes currentTime to -1 and ends the countdown about 31 seconds after start.
            --currentTime;
            if (currentTime < 0) {
                if (listener != null) {
                    listener.onCountDownEnd(num);//结束倒计时
                }
                setText(str_before);
                currentTime = count;//恢复currentTime
                setClickable(true);
                stop();
            } else {
                setText("请稍候" + currentTime + "秒");
                // Removing first keeps at most one pending post of this task on the handler.
                mHandler.removeCallbacks(this);
                mHandler.postDelayed(this, 1000);
            }
        }

        void start() {
            mHandler.removeCallbacks(this);
            setText("请稍候" + currentTime + "秒");
            saveFutureTimeAndNumToSP(count, num);
            mHandler.postDelayed(this, 1000);
        }

        void stop() {
            mHandler.removeCallbacks(this);
        }

    }

    public interface OnCountDownListener {
        void onCountDownStart(String num);//开始倒计时

        void onCountDownEnd(String num);//结束倒计时

        void onCountDownHasRun(String num);//倒计时已经启动
    }
}
