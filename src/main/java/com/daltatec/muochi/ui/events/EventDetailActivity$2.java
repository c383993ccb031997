package com.daltatec.muochi.ui.events;

import android.view.View;

import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Opens the details list for the tapped entry of the current tab.
 */
class EventDetailActivity$2 implements android.widget.AdapterView.OnItemClickListener
{

final EventDetailActivity activity;

EventDetailActivity$2(final EventDetailActivity activity) {
    super();
    this.activity = activity;
}

public void onItemClick(final android.widget.AdapterView parent, final View view, final int position, final long id) {
    NBSEventTraceEngine.onItemClickEnter(view, position, this );
    // Rows with a negative id are not list entries. The trace exit call must run on this path too,
    // so enter and exit stay paired.
    if (id < 0) {
        NBSEventTraceEngine.onItemClickExit(view, position);
        return;
    }
    // position indexes the current tab's results, which are newRealmResults for param 0 and
    // voteRealmResults otherwise.
    AnalyticsEvents.logActivityClickItem(activity, activity.event_id, activity.param == 0 ? activity.newRealmResults.get(position).getValue() : activity.voteRealmResults.get(position).getValue());
    activity.startActivityForResult(IntentFactory.createExerciseDetailsListIntent(activity, activity.event_id, position, activity.param, activity.param == 0 ? activity.newPage : activity.votePage), 3000);
    NBSEventTraceEngine.onItemClickExit(view, position);
}
}
