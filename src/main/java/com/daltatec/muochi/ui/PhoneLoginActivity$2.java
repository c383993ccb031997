package com.daltatec.muochi.ui;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PhoneLoginActivity$2 implements View.OnClickListener {
    final PhoneLoginActivity phoneLoginActivity;

    PhoneLoginActivity$2(PhoneLoginActivity paramPhoneLoginActivity) {
        this.phoneLoginActivity = paramPhoneLoginActivity;
    }

    public void onClick(View paramView) {
        NBSEventTraceEngine.onClickEventEnter(paramView, this);
        Intent localIntent = new Intent(this.phoneLoginActivity, UserRegisterOrForgetPwdActivity.class);
        // With isRegist true, the same activity opens in register mode; it differs from
        // PhoneLoginActivity$1 only in this flag.
        localIntent.putExtra("isRegist", true);
        this.phoneLoginActivity.startActivity(localIntent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
