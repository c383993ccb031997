/*
 * Load-more handler for LocationFeedActivity. When the container asks for more items, it calls
 * loadNextPage to fetch and append the next page.
 */
package com.daltatec.muochi.ui.square;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class LocationFeedActivity$2 implements LoadMoreHandler {
    final /* synthetic */ LocationFeedActivity this$0;

    LocationFeedActivity$2(LocationFeedActivity this$0) {
        this.this$0 = this$0;
    }

    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        this.this$0.loadNextPage();
    }
}
