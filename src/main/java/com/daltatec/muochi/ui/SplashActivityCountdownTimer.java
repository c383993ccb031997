/*
 * Countdown shown on the splash screen: each tick writes the whole seconds left into timeTv, and
 * when time runs out it moves on to the next screen.
 */
package com.daltatec.muochi.ui;

import android.os.CountDownTimer;

class SplashActivityCountdownTimer extends CountDownTimer {

    final SplashActivity activity;

    SplashActivityCountdownTimer(SplashActivity splashActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = splashActivity;
    }

    @Override
    public void onTick(long time) {
        // Integer division truncates, so 2999 ms left shows as "2s".
        activity.timeTv.setText(String.valueOf((int) (time / 1000)) + "s");
    }

    @Override
    public void onFinish() {
        // "0s" is written here because the last tick may show a higher value; after that,
        // navigation follows.
        activity.timeTv.setText("0s");
        activity.intentToNext();
    }
}
