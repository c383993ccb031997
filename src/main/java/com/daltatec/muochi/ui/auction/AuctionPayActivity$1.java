package com.daltatec.muochi.ui.auction;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AuctionPayActivity$1 implements View.OnClickListener {
    final AuctionPayActivity this$0;
    AuctionPayActivity$1(AuctionPayActivity activity)
    {
        super();
        this.this$0 = activity;
    }

    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.this$0.unionPayRB.setChecked(true);
        this.this$0.aliPayRB.setChecked(false);
        this.this$0.wxPayRB.setChecked(false);
        // Code 1 goes with the union-pay button. The three handlers keep exactly one button
        // checked and currentPayment in step with it.
        this.this$0.currentPayment = 1;
        NBSEventTraceEngine.onClickEventExit();
    }
}
