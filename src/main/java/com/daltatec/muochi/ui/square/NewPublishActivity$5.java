/*
 * Click handler for the last-visit prompt in NewPublishActivity: it cancels the timer, hides
 * tvRecord, sets hasRecord and logs the event. It then reads the last NEWEST visit from realm to
 * set mLastId before calling loadNextPage(true).
 */
package com.daltatec.muochi.ui.square;

import android.view.View;

import com.daltatec.muochi.core.VisitRecordManager;
import com.daltatec.muochi.realm.objects.MessageCache;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class NewPublishActivity$5
  implements View.OnClickListener
{
  final NewPublishActivity this$0;

  NewPublishActivity$5(NewPublishActivity activity)
  {
    this$0 = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    this$0.timer.cancel();
    this$0.tvRecord.setVisibility(8);
    this$0.hasRecord = true;
    AnalyticsEvents.logGotoLastVisit(this$0, "NEWES");
    // Runs before realm is read on the next line.
    this$0.isCloseRealm();
    MessageCache lastVisit = VisitRecordManager.getInstance().getLastVisit(this$0.realm, VisitRecordManager.visit_record.Type.NEWEST);
    // With no stored visit, mLastId keeps its current value.
    if (lastVisit != null) {
      this$0.mLastId = lastVisit.getLastId();
    }
    this$0.loadNextPage(true);
    NBSEventTraceEngine.onClickEventExit();
  }
}
