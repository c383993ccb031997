/*
 * Load-more handler for CityUserListActivity that asks the activity for the next page once the
 * container reaches its end.
 */
package com.daltatec.muochi.ui;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class CityUserListActivity$2
  implements LoadMoreHandler
{
  final CityUserListActivity this$0;
  
  CityUserListActivity$2(CityUserListActivity activity)
  {
    this.this$0 = activity;
  }
  
  public void onLoadMore(LoadMoreContainer loadMoreContainer)
  {
    this.this$0.loadNextPage();
  }
}
