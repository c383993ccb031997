/*
 * Skip-button handler: it cancels the countdown and goes straight to the next screen.
 */
package com.daltatec.muochi.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SplashActivitySkipClickListener implements View.OnClickListener {

    final SplashActivity activity;

    SplashActivitySkipClickListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onClick(View v) {
        // These enter and exit trace calls wrap the click work for instrumentation.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The timer is cancelled before navigating so that its onFinish cannot call intentToNext a
        // second time.
        activity.timer.cancel();
        activity.intentToNext();
        NBSEventTraceEngine.onClickEventExit();
    }
}
