/*
 * Load-more handler for NewPublishActivity: it posts a what = 1 message to the activity's handler,
 * then calls loadNextPage(false) to fetch the following page.
 */
package com.daltatec.muochi.ui.square;

import android.os.Message;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class NewPublishActivity$4
  implements LoadMoreHandler
{
  final NewPublishActivity this$0;

  NewPublishActivity$4(NewPublishActivity activity)
  {
    this$0 = activity;
  }
  
  @Override
  public void onLoadMore(LoadMoreContainer loadMoreContainer)
  {
    Message message = new Message();
    message.what = 1;
    this$0.handler.sendMessage(message);
    this$0.loadNextPage(false);
  }
}
