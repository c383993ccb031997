package com.daltatec.muochi.ui.auction;

import android.view.View;

import com.daltatec.muochi.ui.IntentFactory;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AuctionPayActivity$4 implements View.OnClickListener {
    final AuctionPayActivity this$0;
    AuctionPayActivity$4(AuctionPayActivity activity)
    {
        super();
        this.this$0 = activity;
    }

    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Request code 289 identifies the address-pick result. An empty id is passed when there is
        // no default address.
        this.this$0.startActivityForResult(IntentFactory.createPickAddressIntent(this.this$0,
                this.this$0.defaultAddress == null ? "" : this.this$0.defaultAddress.id), 289);
        NBSEventTraceEngine.onClickEventExit();
    }
}
