package com.mivario.circle.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Stack of the open activities: each one adds itself on create and pops itself on destroy.
 */
public class AppManager {
    private static final Stack<Activity> sActivityStack = new Stack<>();

    public static void addActivity(Activity activity) {
        sActivityStack.add(activity);
    }

    public static void pop(Activity activity) {
        sActivityStack.remove(activity);
    }

    /**
     * The most recently added activity still open, or null when none is.
     */
    public static Activity getLastActivity() {
        return sActivityStack.isEmpty() ? null : sActivityStack.lastElement();
    }

    public static void finishAllActivity() {
        for (Activity activity : sActivityStack.toArray(new Activity[0])) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        sActivityStack.clear();
    }
}
