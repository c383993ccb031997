// Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface), whose push service can't be
// had here. It keeps the quiet hours and push times the app sets, and whether an activity of the
// app is in front, so that a run can read them.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    private static int[] silenceTime;
    private static Set<Integer> pushDays = Collections.emptySet();
    private static int pushStartHour = 0;
    private static int pushEndHour = 23;
    private static boolean resumed;

    public static synchronized void setSilenceTime(Context context, int startHour, int startMinute, int endHour, int endMinute) {
        silenceTime = new int[]{startHour, startMinute, endHour, endMinute};
    }

    /** Quiet hours as {startHour, startMinute, endHour, endMinute}, or null if never set. */
    public static synchronized int[] getSilenceTime() {
        return silenceTime == null ? null : silenceTime.clone();
    }

    public static synchronized void setPushTime(Context context, Set<Integer> weekDays, int startHour, int endHour) {
        pushDays = weekDays == null ? Collections.<Integer>emptySet() : new HashSet<>(weekDays);
        pushStartHour = startHour;
        pushEndHour = endHour;
    }

    public static synchronized Set<Integer> getPushDays() {
        return new HashSet<>(pushDays);
    }

    public static synchronized int[] getPushHours() {
        return new int[]{pushStartHour, pushEndHour};
    }

    public static synchronized void onResume(Context context) {
        resumed = true;
    }

    public static synchronized void onPause(Context context) {
        resumed = false;
    }

    public static synchronized boolean isResumed() {
        return resumed;
    }
}
