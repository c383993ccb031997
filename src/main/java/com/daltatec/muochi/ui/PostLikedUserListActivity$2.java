/*
 * Forwards each load-more callback from the container to the activity's loadNextPage(), so paging
 * logic stays in the activity; the container argument is not used.
 */
package com.daltatec.muochi.ui;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class PostLikedUserListActivity$2 implements LoadMoreHandler {
    final PostLikedUserListActivity postLikedUserListActivity;

    PostLikedUserListActivity$2(PostLikedUserListActivity paramPostLikedUserListActivity) {
        this.postLikedUserListActivity = paramPostLikedUserListActivity;
    }

    public void onLoadMore(LoadMoreContainer paramLoadMoreContainer) {
        this.postLikedUserListActivity.loadNextPage();
    }
}
