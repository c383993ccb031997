package com.daltatec.muochi.ui;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PhoneLoginActivity$1 implements View.OnClickListener {
    final PhoneLoginActivity phoneLoginActivity;

    PhoneLoginActivity$1(PhoneLoginActivity paramPhoneLoginActivity) {
        this.phoneLoginActivity = paramPhoneLoginActivity;
    }

    public void onClick(View paramView) {
        NBSEventTraceEngine.onClickEventEnter(paramView, this);
        Intent localIntent = new Intent(this.phoneLoginActivity, UserRegisterOrForgetPwdActivity.class);
        // With isRegist false, UserRegisterOrForgetPwdActivity opens in its non-register mode;
        // this flag alone picks the mode.
        localIntent.putExtra("isRegist", false);
        this.phoneLoginActivity.startActivity(localIntent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
