package com.daltatec.muochi.ui.hdDataLib;

import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;

class HdViewListActivity$1 implements PullToRefreshLayout.OnRefreshListener {
    HdViewListActivity$1(HdViewListActivity activity) {
        this.activity = activity;
    }

    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-to-refresh reloads the whole list.
        activity.load();
    }

    /**
     * Load-more does nothing, so pulling up fetches no further pages.
     */
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    }

    private final HdViewListActivity activity;
}
