/*
 * Lets the user skip the splash countdown and go straight to the next screen.
 */
package com.daltatec.muochi.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SkipClickListener implements View.OnClickListener {
    SkipClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Cancelling first keeps the timer's onFinish from calling intentToNext a second time.
        activity.timer.cancel();
        activity.intentToNext();
        NBSEventTraceEngine.onClickEventExit();
    }


    final SplashActivity activity;
}
