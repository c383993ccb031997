/*
 * Tracks activities by weak reference in push order and finishes them from the top, by instance or
 * by class. The static stack stays null until the first pushActivity, so the other methods need at
 * least one push first.
 */
package com.daltatec.muochi.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class ActivityStack {
    private static Stack<WeakReference<Activity>> activityStack;
    private static ActivityStack instance;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * Leaves the entry in the stack. An empty or unset stack throws here, and that exception is
     * caught and ignored.
     */
    public void finishTopActivity() {
        try {
            Activity activity = activityStack.lastElement().get();
            if (activity != null) {
                activity.finish();
            }

        } catch (Exception e) {

        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
            // Walking backwards keeps the indexes still to be checked in place after a removal.
            // Every entry for this activity is dropped, duplicates included.
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                if (activityStack.get(i).get() == activity) {
                    activityStack.remove(i);
                }
            }
        }
    }

    public Activity getTopActivity() {
        return activityStack.lastElement().get();
    }

    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<WeakReference<Activity>>();
        }
        activityStack.add(new WeakReference<Activity>(activity));
    }

    public void finishActivitiesOf(Class instanceOfClass) {
        Activity topActivity = getTopActivity();
        // finishActivity may shrink the stack, so the next index is clamped to its new size. With
        // three entries, removing index 2 leaves size 2, and the loop goes on at index 1.
        for (int i = activityStack.size() - 1; i >= 0; i = Math.min(i, activityStack.size()) - 1) {
            Activity activity = activityStack.get(i).get();
            if (topActivity != null && instanceOfClass.isInstance(activity)) {
                finishActivity(activity);
            }
        }
    }
}
