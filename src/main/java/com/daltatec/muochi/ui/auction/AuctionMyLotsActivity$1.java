package com.daltatec.muochi.ui.auction;

import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;

class AuctionMyLotsActivity$1 implements PullToRefreshLayout.OnRefreshListener{
    final AuctionMyLotsActivity this$0;
    AuctionMyLotsActivity$1(AuctionMyLotsActivity activity)
    {
        super();
        this.this$0 = activity;
    }

    public void onLoadMore(PullToRefreshLayout layout)
    {
       // Requests the page held in curPage and does not change curPage here.
       this.this$0.getAllMyLotsList(this.this$0.curPage);
    }

    public void onRefresh(PullToRefreshLayout layout)
    {
        // Refresh resets to page 0 before fetching, so the list starts again from the first page.
        this.this$0.curPage = 0;
        this.this$0.getAllMyLotsList(this.this$0.curPage);

    }
}
