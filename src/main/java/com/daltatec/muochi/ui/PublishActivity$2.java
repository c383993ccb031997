/*
 * Toggles sharing to Weibo when its option is clicked. The handler flips the activity's flag and
 * redraws the checkbox and label through setShareStatus. It then stores the new value under
 * "isShareToWeibo" with the activity's preferences editor.
 */
package com.daltatec.muochi.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PublishActivity$2 implements View.OnClickListener {
    final PublishActivity publishActivity;

    PublishActivity$2(PublishActivity paramPublishActivity) {
        this.publishActivity = paramPublishActivity;
    }

    public void onClick(View paramView) {
        NBSEventTraceEngine.onClickEventEnter(paramView, this);
        this.publishActivity.isShareToWeibo = (!this.publishActivity.isShareToWeibo);
        this.publishActivity.setShareStatus(this.publishActivity.isShareToWeibo, this.publishActivity.weiboCb, this.publishActivity.weiboTv);
        this.publishActivity.editor.putBoolean("isShareToWeibo", this.publishActivity.isShareToWeibo);
        // commit() writes synchronously, so the choice is saved before the handler returns and is
        // read back on the next visit.
        this.publishActivity.editor.commit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
