/*
 * Bridges pull gestures to AlbumGatherActivity's list request: a refresh calls requestList(false)
 * and a load-more calls requestList(true).
 */
package com.daltatec.muochi.ui.personal;

import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;

class AlbumGatherActivityRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final AlbumGatherActivity activity;

    AlbumGatherActivityRefreshListener(AlbumGatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout PGV) {
        activity.requestList(false);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout PGV) {
        activity.requestList(true);
    }
}
