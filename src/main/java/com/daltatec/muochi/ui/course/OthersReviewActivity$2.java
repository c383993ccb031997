package com.daltatec.muochi.ui.course;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * Load-more handler. Reaching the list end requests the page after the activity's current page.
 */
class OthersReviewActivity$2 implements LoadMoreHandler {
   final OthersReviewActivity this$0;

   OthersReviewActivity$2(OthersReviewActivity activity) {
      this.this$0 = activity;
   }

   @Override
   public void onLoadMore(LoadMoreContainer container) {
      this.this$0.loadNextPage(this.this$0.page);
   }
}
