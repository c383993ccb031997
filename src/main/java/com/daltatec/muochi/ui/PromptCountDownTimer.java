/*
 * Counts down on the splash screen, writing the remaining seconds into the activity's time label
 * and moving on to the next screen when time runs out.
 */
package com.daltatec.muochi.ui;

import android.os.CountDownTimer;

class PromptCountDownTimer extends CountDownTimer {
    PromptCountDownTimer(SplashActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates: 2999 ms shows as "2s".
        activity.timeTv.setText(String.valueOf((int) (millisUntilFinished / 1000)) + "s");
    }

    @Override
    public void onFinish() {
        activity.timeTv.setText("0s");
        activity.intentToNext();
    }

    final SplashActivity activity;
}
