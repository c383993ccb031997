package com.daltatec.muochi.ui;

import android.content.Intent;
import android.view.View;

import com.daltatec.muochi.ui.view.WebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PhoneLoginActivity$3 implements View.OnClickListener {
    final PhoneLoginActivity phoneLoginActivity;

    PhoneLoginActivity$3(PhoneLoginActivity paramPhoneLoginActivity) {
        this.phoneLoginActivity = paramPhoneLoginActivity;
    }

    public void onClick(View paramView) {
        NBSEventTraceEngine.onClickEventEnter(paramView, this);
        Intent localIntent = new Intent(this.phoneLoginActivity, WebViewActivity.class);
        // The keys "url" and "title" must match the ones WebViewActivity reads. The title is the
        // user agreement label.
        localIntent.putExtra("url", "http://static.calligraphy.example/services.html");
        localIntent.putExtra("title", "用户协议");
        this.phoneLoginActivity.startActivity(localIntent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
