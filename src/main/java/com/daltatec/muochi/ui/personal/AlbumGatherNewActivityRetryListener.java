/*
 * Reloads AlbumGatherNewActivity's list from the empty-state button with requestList(false), the
 * same call a pull refresh makes, inside click-tracing calls.
 */
package com.daltatec.muochi.ui.personal;

import android.view.View;

import com.daltatec.muochi.ui.custom.NoneView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AlbumGatherNewActivityRetryListener implements NoneView.OnButtonClickedListener {
    final AlbumGatherNewActivity activity;

    AlbumGatherNewActivityRetryListener(AlbumGatherNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.requestList(false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
