package com.daltatec.muochi.ui.course;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * Load-more handler. Reaching the list end asks for the page after maxId.
 */
class CourseStuNotificationActivity$2 implements LoadMoreHandler {
   final CourseStuNotificationActivity this$0;

   CourseStuNotificationActivity$2(CourseStuNotificationActivity activity) {
      this.this$0 = activity;
   }

   @Override
   public void onLoadMore(LoadMoreContainer container) {
      this.this$0.loadNextPage(this.this$0.maxId);
   }
}
