/*
 * Opens the friend picker from a button. It closes the soft keyboard and starts AtListActivity for
 * a result with request code 200. The typed-@ watcher uses the same code, so results from both
 * arrive under one request code.
 */
package com.daltatec.muochi.ui;

import android.content.Intent;
import android.view.View;

import com.daltatec.muochi.ui.atFriends.AtListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PublishActivity$9 implements View.OnClickListener {
    final PublishActivity publishActivity;

    PublishActivity$9(PublishActivity paramPublishActivity) {
        this.publishActivity = paramPublishActivity;
    }

    public void onClick(View paramView) {
        NBSEventTraceEngine.onClickEventEnter(paramView, this);
        // The keyboard is closed first, so it does not stay open over the picker.
        this.publishActivity.closeKeyboard();
        Intent localIntent = new Intent(this.publishActivity, AtListActivity.class);
        this.publishActivity.startActivityForResult(localIntent, 200);
        NBSEventTraceEngine.onClickEventExit();
    }
}
