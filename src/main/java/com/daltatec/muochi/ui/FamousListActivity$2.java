/*
 * Load-more handler for FamousListActivity that asks the activity for the next page once the
 * container reaches its end.
 */
package com.daltatec.muochi.ui;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class FamousListActivity$2
  implements LoadMoreHandler
{
  final FamousListActivity this$0;
  
  FamousListActivity$2(FamousListActivity activity)
  {
    this.this$0 = activity;
  }
  
  public void onLoadMore(LoadMoreContainer loadMoreContainer)
  {
    this.this$0.loadNextPage();
  }
}
