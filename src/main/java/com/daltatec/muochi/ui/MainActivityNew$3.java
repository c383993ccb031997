/*
 * Dialog click handler that logs a "request_vote" analytics event, then starts the intent built by
 * IntentFactory.createMarketVoteIntent from the held activity, reporting any exception instead of
 * letting it escape.
 */
package com.daltatec.muochi.ui;

import android.content.DialogInterface;

import com.daltatec.muochi.utils.AnalyticsEvents;
import com.daltatec.muochi.utils.CrashReporter;

class MainActivityNew$3 implements DialogInterface.OnClickListener {
    final MainActivityNew this$0;

    MainActivityNew$3(MainActivityNew this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Logged before launching, so the event is recorded even if starting the activity
            // throws.
            AnalyticsEvents.logEvent(this$0.getApplicationContext(),"request_vote");

            this$0.startActivity(IntentFactory.createMarketVoteIntent(this$0.getApplicationContext()));

        } catch (Exception e) {
            // Swallowing the exception after reporting keeps a failed launch from crashing the
            // click.
            CrashReporter.logException(e);
        }
    }
}
