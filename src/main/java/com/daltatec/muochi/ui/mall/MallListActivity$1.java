package com.daltatec.muochi.ui.mall;

class MallListActivity$1 implements com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout.OnRefreshListener {
    /**
     * Keeps a reference to the enclosing activity for both callbacks.
     */
    final  MallListActivity this$0;

    MallListActivity$1(MallListActivity malllistactivity) {
        this.this$0 = malllistactivity;
    }

    public void onLoadMore(com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout pulltorefreshlayout)
    {
        // Loading more requests the next page.
        this$0.loadNextPage();
    }

    public void onRefresh(com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout pulltorefreshlayout)
    {
        // A refresh restarts loading through load().
        this$0.load();
    }
}
