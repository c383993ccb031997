package com.daltatec.muochi.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PhoneLoginActivity$4 implements View.OnClickListener {
    final PhoneLoginActivity phoneLoginActivity;

    PhoneLoginActivity$4(PhoneLoginActivity paramPhoneLoginActivity) {
        this.phoneLoginActivity = paramPhoneLoginActivity;
    }

    /**
     * Only forwards to requestLogin, inside the enter and exit trace calls so the tap counts as
     * one event.
     */
    public void onClick(View paramView) {
        NBSEventTraceEngine.onClickEventEnter(paramView, this);
        this.phoneLoginActivity.requestLogin();
        NBSEventTraceEngine.onClickEventExit();
    }
}
