/*
 * Dialog button listener for the vote prompt that only logs a cancel_vote analytics event. It
 * ignores the dialog and which button was pressed.
 */
package com.daltatec.muochi.ui;

import android.content.DialogInterface;

import com.daltatec.muochi.utils.AnalyticsEvents;

class SquareActivityCancelListener implements DialogInterface.OnClickListener {

    final SquareActivity activity;

    SquareActivityCancelListener(SquareActivity squareActivity) {
        activity = squareActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AnalyticsEvents.logEvent(activity.getApplicationContext(), "cancel_vote");
    }
}
