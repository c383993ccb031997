// Stand-in for UMeng's update agent (not served here; the app calls it under this short name): every
// check answers "no update" (status 1) to the update listener on the main thread, so nothing is ever
// downloaded or installed.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class c_2 {

    /** Status passed to d_2.onUpdateReturned when there is no newer version. */
    private static final int NO_UPDATE = 1;

    private static d_2 updateListener;

    /** Update only on wifi. */
    public static void d(boolean onlyWifi) {
    }

    /** Show the built-in update dialog by itself. */
    public static void c(boolean autoPopup) {
    }

    /** Also check on a mobile connection. */
    public static void e(boolean anyNetwork) {
    }

    public static void a(d_2 listener) {
        updateListener = listener;
    }

    public static void a(b_2 downloadListener) {
    }

    /** Starts a check; its answer reaches the listener set by a(d_2). */
    public static void c(Context context) {
        final d_2 listener = updateListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUpdateReturned(NO_UPDATE, null);
            }
        });
    }

    /** Shows the dialog of an offered update; never offered here. */
    public static void a(Context context, f_2 updateInfo) {
    }

    /** Downloads an offered update; never offered here. */
    public static void f(Context context, f_2 updateInfo) {
    }

    /** Installs a downloaded update; never downloaded here. */
    public static void a(Context context, File apk) {
    }
}
