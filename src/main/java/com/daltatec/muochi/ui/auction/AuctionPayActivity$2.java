package com.daltatec.muochi.ui.auction;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AuctionPayActivity$2 implements View.OnClickListener {
    final AuctionPayActivity this$0;
    AuctionPayActivity$2(AuctionPayActivity activity)
    {
        super();
        this.this$0 = activity;
    }

    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.this$0.unionPayRB.setChecked(false);
        this.this$0.aliPayRB.setChecked(true);
        this.this$0.wxPayRB.setChecked(false);
        // Code 2 goes with the ali-pay button. The other two buttons are unchecked so that only
        // one choice is active.
        this.this$0.currentPayment = 2;
        NBSEventTraceEngine.onClickEventExit();
    }
}
