/*
 * Passes each load-more request straight to the search activity's loadMore, without using the
 * container argument.
 */
package com.daltatec.muochi.ui.association;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class SearchLoadMoreListener implements LoadMoreHandler {

    final AssociationSearchMemberActivity activity;

    SearchLoadMoreListener(AssociationSearchMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.loadMore();
    }
}
