/*
 * Opens the user agreement screen from the splash page by starting the intent IntentFactory
 * builds; the tracing engine's enter and exit calls bracket the click.
 */
package com.daltatec.muochi.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class UserAgreementClickListener implements View.OnClickListener {
    UserAgreementClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.startActivity(IntentFactory.createUserAgreement(activity));
        NBSEventTraceEngine.onClickEventExit();
    }


    final SplashActivity activity;
}
