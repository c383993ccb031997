package com.daltatec.muochi.ui.square;

import in.srain.cube.views.loadmore.a_2;
import in.srain.cube.views.loadmore.b_2;

class LocationFeedActivity$2 implements b_2 {
    final /* synthetic */ LocationFeedActivity this$0;

    LocationFeedActivity$2(LocationFeedActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * Reaching the container's end requests the following page.
     */
    public void onLoadMore(a_2 loadMoreContainer) {
        this.this$0.loadNextPage();
    }
}
