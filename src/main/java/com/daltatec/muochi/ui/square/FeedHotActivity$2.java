/*
 * Pull-to-refresh listener for FeedHotActivity. Pulling down calls loadNew to reload from the
 * start, and pulling up at the end calls loadNextPage to append more.
 */
package com.daltatec.muochi.ui.square;

import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;

class FeedHotActivity$2 implements PullToRefreshLayout.OnRefreshListener {
    final /* synthetic */ FeedHotActivity this$0;

    FeedHotActivity$2(FeedHotActivity this$0) {
        this.this$0 = this$0;
    }

    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        this.this$0.loadNew();
    }

    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        this.this$0.loadNextPage();
    }
}
