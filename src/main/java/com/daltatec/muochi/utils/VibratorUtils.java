/*
 * Wraps an activity's system vibrator for a single pulse, a timed pattern or a cancel.
 */
package com.daltatec.muochi.utils;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

public class VibratorUtils {

    public static void vibrate2(Activity activity, long milliseconds) {
        Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    public static void vibratePattern(Activity activity, long[] pattern, boolean isRepeat) {
        Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        // Repeating restarts the pattern from index 1; -1 plays it once.
        vib.vibrate(pattern, isRepeat ? 1 : -1);
    }

    public static void cancelVibration(Activity activity) {
        Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        vib.cancel();
    }
}
