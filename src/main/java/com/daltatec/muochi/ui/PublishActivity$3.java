/*
 * Toggles sharing to Weixin on click, the same way the Weibo option works. The flag is flipped,
 * the checkbox and label are redrawn, and the value is saved under "isShareToWeixin".
 */
package com.daltatec.muochi.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PublishActivity$3 implements View.OnClickListener {
    final PublishActivity publishActivity;

    PublishActivity$3(PublishActivity paramPublishActivity) {
        this.publishActivity = paramPublishActivity;
    }

    public void onClick(View paramView) {
        // The enter call is paired with onClickEventExit at the end, so the tracing agent times
        // the whole handler.
        NBSEventTraceEngine.onClickEventEnter(paramView, this);
        this.publishActivity.isShareToWeixin = (!this.publishActivity.isShareToWeixin);
        this.publishActivity.setShareStatus(this.publishActivity.isShareToWeixin, this.publishActivity.weixinCb, this.publishActivity.weixinTv);
        this.publishActivity.editor.putBoolean("isShareToWeixin", this.publishActivity.isShareToWeixin);
        this.publishActivity.editor.commit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
