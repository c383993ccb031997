package com.daltatec.muochi.ui.auction;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AuctionPayActivity$3 implements View.OnClickListener {
    final AuctionPayActivity this$0;
    AuctionPayActivity$3(AuctionPayActivity activity)
    {
        super();
        this.this$0 = activity;
    }

    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.this$0.unionPayRB.setChecked(false);
        this.this$0.aliPayRB.setChecked(false);
        this.this$0.wxPayRB.setChecked(true);
        // Code 3 goes with the wx-pay button. The other two buttons are unchecked so that only one
        // choice is active.
        this.this$0.currentPayment = 3;
        NBSEventTraceEngine.onClickEventExit();
    }
}
