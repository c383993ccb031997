/*
 * Toggles sharing to Qzone on click. The handler flips the activity's flag and redraws its
 * checkbox and label, then commits the value under "isShareToQzone" so it survives the next visit.
 */
package com.daltatec.muochi.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PublishActivity$4 implements View.OnClickListener {
    final PublishActivity publishActivity;

    PublishActivity$4(PublishActivity paramPublishActivity) {
        this.publishActivity = paramPublishActivity;
    }

    public void onClick(View paramView) {
        NBSEventTraceEngine.onClickEventEnter(paramView, this);
        this.publishActivity.isShareToQzone = (!this.publishActivity.isShareToQzone);
        this.publishActivity.setShareStatus(this.publishActivity.isShareToQzone, this.publishActivity.qZoneCb, this.publishActivity.qZoneTv);
        this.publishActivity.editor.putBoolean("isShareToQzone", this.publishActivity.isShareToQzone);
        this.publishActivity.editor.commit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
