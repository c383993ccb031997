package com.daltatec.muochi.ui.auction;

import android.view.View;

import com.daltatec.muochi.App;
import com.daltatec.muochi.ui.IntentFactory;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AuctionPayActivity$5 implements View.OnClickListener {
    final AuctionPayActivity this$0;
    AuctionPayActivity$5(AuctionPayActivity activity)
    {
        super();
        this.this$0 = activity;
    }

    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Without a current auction there is nothing to open, so a toast is shown instead of the
        // detail screen.
        if (this.this$0.curAuction != null) {
            this.this$0.startActivity(IntentFactory.createAuctionDetailIntent(this.this$0,
                    this.this$0.curAuction));
        }else{
            App.getInstance().showToast("Auction = null");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
