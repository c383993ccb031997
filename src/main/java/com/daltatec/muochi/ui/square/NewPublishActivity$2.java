/*
 * Click listener for a NoneView button in NewPublishActivity: it calls loadNew on the activity
 * held in this$0, between the NBS click trace calls.
 */
package com.daltatec.muochi.ui.square;

import android.view.View;

import com.daltatec.muochi.ui.custom.NoneView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class NewPublishActivity$2
  implements NoneView.OnButtonClickedListener
{
  final NewPublishActivity this$0;

  NewPublishActivity$2(NewPublishActivity activity)
  {
    this$0 = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    this$0.loadNew();
    NBSEventTraceEngine.onClickEventExit();
  }
}
