/*
 * Sends pull events to AlbumTopicActivity.sendNetWorkRequest with the activity's own request
 * object, passing false for a refresh and true for a load-more.
 */
package com.daltatec.muochi.ui.personal;

import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;

class AlbumTopicActivityRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final AlbumTopicActivity activity;

    AlbumTopicActivityRefreshListener(AlbumTopicActivity album_topic_activity) {
        activity = album_topic_activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pulltorefreshlayout) {
        activity.sendNetWorkRequest(false, activity.request);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pulltorefreshlayout) {
        activity.sendNetWorkRequest(true, activity.request);
    }
}
