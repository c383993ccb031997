/*
 * TimerTask that posts a what = 1 message to NewPublishActivity's handler each time it runs, so
 * the timer thread never does that handler work itself.
 */
package com.daltatec.muochi.ui.square;

import android.os.Message;

import java.util.TimerTask;

class NewPublishActivity$6
  extends TimerTask
{
  final NewPublishActivity this$0;

  NewPublishActivity$6(NewPublishActivity activity)
  {
    this$0 = activity;
  }
  
  @Override
  public void run()
  {
    Message message = new Message();
    message.what = 1;
    this$0.handler.sendMessage(message);
  }
}
