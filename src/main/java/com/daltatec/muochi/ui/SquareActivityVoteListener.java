/*
 * Dialog button listener that logs a request_vote analytics event and then opens the app-market
 * intent built by IntentFactory.
 */
package com.daltatec.muochi.ui;

import android.content.DialogInterface;

import com.daltatec.muochi.utils.AnalyticsEvents;
import com.daltatec.muochi.utils.CrashReporter;

class SquareActivityVoteListener implements DialogInterface.OnClickListener {

    final SquareActivity activity;

    SquareActivityVoteListener(SquareActivity squareActivity) {
        activity = squareActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // let them vote.
        try {
            // The event is logged before the launch is attempted, so it is recorded even when the
            // launch fails.
            AnalyticsEvents.logEvent(activity.getApplicationContext(), "request_vote");
            // If no installed app can handle the market intent, ActivityNotFoundException is
            // caught below and sent to the crash reporter, and the app does not crash.
            activity.startActivity(IntentFactory.createMarketVoteIntent(activity.getApplicationContext()));
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }
}
