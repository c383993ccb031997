/*
 * Connects the discover list's pull gestures to the activity. Pulling down resets mNextPage to 1
 * and then refetches through loadNewNet. Pulling up calls loadNextWork to fetch more.
 */
package com.daltatec.muochi.ui.southPoint;

import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;

class DiscoverPointActivity$1 implements PullToRefreshLayout.OnRefreshListener {

    final DiscoverPointActivity activity;

    DiscoverPointActivity$1(DiscoverPointActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Reset before loadNewNet so paging starts over after a refresh.
        activity.mNextPage = 1;
        activity.loadNewNet();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        activity.loadNextWork();

    }
}
