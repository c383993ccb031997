package com.daltatec.muochi.ui;

import android.content.DialogInterface;

import com.daltatec.muochi.utils.AnalyticsEvents;
import com.daltatec.muochi.utils.CrashReporter;

class MainActivityNew$2
  implements DialogInterface.OnClickListener
{
  final MainActivityNew mainActivity;

  MainActivityNew$2(MainActivityNew paramMainActivityNew)
  {
    this.mainActivity = paramMainActivityNew;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // The event is logged before the intent starts, so it is recorded even if no activity can open
    // the market intent.
    try
    {
      AnalyticsEvents.logEvent(this.mainActivity.getApplicationContext(), "request_vote");
      this.mainActivity.startActivity(IntentFactory.createMarketVoteIntent(this.mainActivity.getApplicationContext()));
      return;
    }
    catch (Exception localException)
    {
      // Any failure in building or starting the intent is reported here instead of crashing the
      // click.
      CrashReporter.logException(localException);
    }
  }
}
