package com.daltatec.muochi.ui;

import android.view.View;

import com.daltatec.muochi.utils.ClickListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FeedbackActivity$1 extends ClickListener {
    final FeedbackActivity this$0;

    FeedbackActivity$1(final FeedbackActivity this$0) {
        super();
        this.this$0 = this$0;
    }

    /**
     * setClick and request() run inside the trace bracket, so the trace covers the whole handler.
     */
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        ClickListener.setClick(view);
        this.this$0.request();
        NBSEventTraceEngine.onClickEventExit();
    }
}
