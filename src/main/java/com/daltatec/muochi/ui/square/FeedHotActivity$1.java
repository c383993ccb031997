/*
 * Listener for the empty-state button of FeedHotActivity. A click calls loadNew to reload the
 * newest feed, and event-trace enter and exit calls wrap the click.
 */
package com.daltatec.muochi.ui.square;

import android.view.View;

import com.daltatec.muochi.ui.custom.NoneView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FeedHotActivity$1 implements NoneView.OnButtonClickedListener {
    final /* synthetic */ FeedHotActivity this$0;

    FeedHotActivity$1(FeedHotActivity this$0) {
        this.this$0 = this$0;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.this$0.loadNew();
        NBSEventTraceEngine.onClickEventExit();
    }
}
