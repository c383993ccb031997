/*
 * Load-more handler that forwards every load-more event to loadNextPage on the activity held in
 * this$0, ignoring the container argument.
 */
package com.daltatec.muochi.ui;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class GetCommentedPostActivity$2 implements LoadMoreHandler {
    final GetCommentedPostActivity this$0;

    GetCommentedPostActivity$2(final GetCommentedPostActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onLoadMore(final LoadMoreContainer loadMoreContainer) {
        this.this$0.loadNextPage();
    }
}
