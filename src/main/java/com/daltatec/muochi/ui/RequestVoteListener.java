/*
 * Dialog button handler that records a request_vote analytics event and then opens the market
 * rating intent.
 */
package com.daltatec.muochi.ui;

import android.content.DialogInterface;

import com.daltatec.muochi.utils.AnalyticsEvents;
import com.daltatec.muochi.utils.CrashReporter;

class RequestVoteListener implements DialogInterface.OnClickListener {
    RequestVoteListener(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(
            DialogInterface dialog,
            int which
    ) {
        // Any exception from logging or starting the activity, such as no app handling the intent,
        // goes to the crash reporter instead of propagating.
        try {
            AnalyticsEvents.logEvent(activity.getApplicationContext(), "request_vote");
            activity.startActivity(IntentFactory.createMarketVoteIntent(activity.getApplicationContext()));
        } catch (Exception e) {
            CrashReporter.logException(e);
        }

    }


    final SquareActivity activity;
}
