/*
 * Click handler that shares the activity's stored content to SINA through performShare on the
 * ShareActivity's ShareUtils, wrapped in tracing enter and exit calls.
 */
package com.daltatec.muochi.ui.share;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.socialize.bean.SHARE_MEDIA;

class SinaShareClickListener implements View.OnClickListener {
    /**
     * Its shareUtils must already hold content from setShareContent, or a toast reports the
     * content invalid.
     */
    final ShareActivity shareActivity;

    SinaShareClickListener(ShareActivity shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        //设置微博平台
        shareActivity.shareUtils.performShare(SHARE_MEDIA.SINA);
        NBSEventTraceEngine.onClickEventExit();
    }
}
