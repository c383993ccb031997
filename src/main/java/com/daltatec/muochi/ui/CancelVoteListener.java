/*
 * Dialog button handler that only records a cancel_vote analytics event; the dialog, the pressed
 * button and the activity's state are not used.
 */
package com.daltatec.muochi.ui;

import android.content.DialogInterface;

import com.daltatec.muochi.utils.AnalyticsEvents;

class CancelVoteListener implements DialogInterface.OnClickListener {
    CancelVoteListener(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(
            DialogInterface dialog,
            int which
    ) {
        AnalyticsEvents.logEvent(activity.getApplicationContext(), "cancel_vote");
    }


    final SquareActivity activity;
}
