/*
 * Answers the container's load-more request by fetching members of the activity's association_id
 * at the activity's curPage. curPage is only read here, never advanced.
 */
package com.daltatec.muochi.ui.association;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class MembersLoadMoreListener implements LoadMoreHandler {

    final AssociationMembersActivity activity;

    MembersLoadMoreListener(AssociationMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.getMembers(activity.association_id, activity.curPage);
    }
}
