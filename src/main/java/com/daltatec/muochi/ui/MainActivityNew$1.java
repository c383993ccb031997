package com.daltatec.muochi.ui;

import android.content.DialogInterface;

import com.daltatec.muochi.utils.AnalyticsEvents;

/**
 * Only records the cancel_vote event; nothing else changes when this button is pressed.
 */
class MainActivityNew$1
  implements DialogInterface.OnClickListener
{
  final MainActivityNew mainActivity;

  MainActivityNew$1(MainActivityNew paramMainActivityNew)
  {
    this.mainActivity = paramMainActivityNew;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    AnalyticsEvents.logEvent(this.mainActivity.getApplicationContext(), "cancel_vote");
  }
}
