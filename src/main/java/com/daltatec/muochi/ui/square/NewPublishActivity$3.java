/*
 * Pull-to-refresh handler for NewPublishActivity: refresh is allowed only when mListView can be
 * pulled down, and starting it posts a what = 1 message to the activity's handler before calling
 * loadNew.
 */
package com.daltatec.muochi.ui.square;

import android.os.Message;
import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class NewPublishActivity$3
  implements PtrHandler
{
  final NewPublishActivity this$0;

  NewPublishActivity$3(NewPublishActivity activity)
  {
    this$0 = activity;
  }
  
  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
  {
    // Checks the activity's mListView rather than the content view passed in.
    return PtrDefaultHandler.checkContentCanBePulledDown(frame, this$0.mListView, header);
  }
  
  @Override
  public void onRefreshBegin(PtrFrameLayout frame)
  {
    Message message = new Message();
    message.what = 1;
    this$0.handler.sendMessage(message);
    this$0.loadNew();
  }
}
