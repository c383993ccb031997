/*
 * Click listener that finishes the ImageViewerActivity it was built with. The finish call sits
 * between the trace engine's enter and exit calls so the click is recorded.
 */
package com.daltatec.muochi.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ImageViewerActivity$1 implements View.OnClickListener {
    final ImageViewerActivity this$0;

    ImageViewerActivity$1(final ImageViewerActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.this$0.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
