package com.daltatec.muochi.ui.auction;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AuctionPayActivity$7 implements View.OnClickListener {
    final AuctionPayActivity this$0;
    AuctionPayActivity$7(AuctionPayActivity activity)
    {
        super();
        this.this$0 = activity;
    }

    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Delegates to orderRequest. This handler does no checking of its own.
        this.this$0.orderRequest();
        NBSEventTraceEngine.onClickEventExit();
    }
}
