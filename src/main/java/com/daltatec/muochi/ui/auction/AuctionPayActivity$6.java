package com.daltatec.muochi.ui.auction;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AuctionPayActivity$6 implements View.OnClickListener {
    final AuctionPayActivity this$0;
    AuctionPayActivity$6(AuctionPayActivity activity)
    {
        super();
        this.this$0 = activity;
    }

    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Delegates to gotoChat. The trace calls around it only record the click.
        this.this$0.gotoChat();
        NBSEventTraceEngine.onClickEventExit();
    }
}
