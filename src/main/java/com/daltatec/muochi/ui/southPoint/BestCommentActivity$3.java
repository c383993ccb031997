/*
 * When the container asks for more rows, the activity's stored curPage is passed to loadNextPage,
 * so the paging state stays in the activity.
 */
package com.daltatec.muochi.ui.southPoint;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class BestCommentActivity$3 implements LoadMoreHandler {

    final BestCommentActivity activity;

    BestCommentActivity$3(BestCommentActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.loadNextPage(activity.curPage);
    }
}
