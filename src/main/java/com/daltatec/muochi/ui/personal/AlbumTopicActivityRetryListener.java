/*
 * Reloads AlbumTopicActivity from the empty-state button with the same call a pull refresh makes
 * (false plus the activity's request), inside click-tracing calls.
 */
package com.daltatec.muochi.ui.personal;

import android.view.View;

import com.daltatec.muochi.ui.custom.NoneView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AlbumTopicActivityRetryListener implements NoneView.OnButtonClickedListener {
    final AlbumTopicActivity activity;

    AlbumTopicActivityRetryListener(AlbumTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.sendNetWorkRequest(false, activity.request);
        NBSEventTraceEngine.onClickEventExit();
    }
}
