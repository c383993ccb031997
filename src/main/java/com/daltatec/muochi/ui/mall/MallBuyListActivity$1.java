package com.daltatec.muochi.ui.mall;

class MallBuyListActivity$1 implements com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout.OnRefreshListener {
    /**
     * Holds the outer activity, so this listener keeps it reachable.
     */
    final  MallBuyListActivity this$0;

    MallBuyListActivity$1(MallBuyListActivity mallbuylistactivity) {
        this.this$0 = mallbuylistactivity;
    }

    public void onLoadMore(com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout pulltorefreshlayout)
    {
        // Loading more asks for the following page instead of reloading.
        this$0.loadNextPage();
    }

    public void onRefresh(com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout pulltorefreshlayout)
    {
        // A refresh reloads from the start through load().
        this$0.load();
    }
}
