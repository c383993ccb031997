package com.daltatec.muochi.ui.auction;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AuctionMyLotsActivity$2 implements View.OnClickListener {
    final AuctionMyLotsActivity this$0;
    AuctionMyLotsActivity$2(AuctionMyLotsActivity activity)
    {
        super();
        this.this$0 = activity;
    }

    public void onClick(View view)
    {
        // Enter and Exit trace calls bracket the body and must stay paired. Opens the address list
        // without expecting a result.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent intent = new Intent(this.this$0, AuctionAddressListActivity.class);
        this.this$0.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
