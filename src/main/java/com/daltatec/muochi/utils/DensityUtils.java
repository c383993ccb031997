/*
 * Converts density-independent pixels to screen pixels by multiplying by the display density and
 * rounding. The other three methods are the same conversion under other names.
 */
package com.daltatec.muochi.utils;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels of the screen.
 */
public class DensityUtils {
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 5 dp at 1.5
        // gives 7.5 + 0.5 = 8.0, which becomes 8.
        return (int) (dp * density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }
}
