/*
 * Pull-to-refresh callbacks for FamousReleaseActivity: a pull-down calls its loadNewData and a
 * pull-up calls its loadNextPage, on the activity given at construction.
 */
package com.daltatec.muochi.ui.square;

import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;

class FamousReleaseRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    private final FamousReleaseActivity activity;

    FamousReleaseRefreshListener(FamousReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        activity.loadNewData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        activity.loadNextPage();
    }
}
