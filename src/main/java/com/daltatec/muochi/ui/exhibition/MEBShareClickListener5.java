/*
 * Click handler that shares through the entry at index 4 of the activity's shares array and then
 * finishes the activity, with the click wrapped in NBSEventTraceEngine enter and exit calls.
 */
package com.daltatec.muochi.ui.exhibition;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MEBShareClickListener5 implements View.OnClickListener {
    final MEBShareActivity activity;

    MEBShareClickListener5(MEBShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.shareUtils.performShare(activity.shares[4]);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
