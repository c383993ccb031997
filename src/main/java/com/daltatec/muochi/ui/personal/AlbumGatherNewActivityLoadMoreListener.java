/*
 * Fetches the next part of AlbumGatherNewActivity's list when the load-more container asks, by
 * calling requestList(true).
 */
package com.daltatec.muochi.ui.personal;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class AlbumGatherNewActivityLoadMoreListener implements LoadMoreHandler {
    final AlbumGatherNewActivity activity;

    AlbumGatherNewActivityLoadMoreListener(AlbumGatherNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        activity.requestList(true);
    }
}
