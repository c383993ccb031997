package com.daltatec.muochi.utils;

import android.content.Context;

import com.daltatec.muochi.App;
import com.daltatec.muochi.AppConstants;

/**
 * The server's clock, in seconds: the device clock plus the "timeOffset" seconds kept in the user
 * preferences.
 */
public class ServerTime {
    public static int getServerTime() {
        int offset = App.getInstance().getSharedPreferences(AppConstants.USER_PREF_NAME, Context.MODE_PRIVATE)
                .getInt("timeOffset", 0);
        return (int) (System.currentTimeMillis() / 1000) + offset;
    }
}
