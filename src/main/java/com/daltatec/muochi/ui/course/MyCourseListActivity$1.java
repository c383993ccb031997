package com.daltatec.muochi.ui.course;

import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;

/**
 * Refresh listener. Pulling down reloads from the start, and pulling up loads the next page.
 */
class MyCourseListActivity$1 implements PullToRefreshLayout.OnRefreshListener {
   final MyCourseListActivity this$0;

   MyCourseListActivity$1(MyCourseListActivity activity) {
      this.this$0 = activity;
   }

   @Override
   public void onRefresh(PullToRefreshLayout layout) {
      this.this$0.load();
   }

   @Override
   public void onLoadMore(PullToRefreshLayout layout) {
      this.this$0.loadNextPage();
   }
}
