/*
 * Handles a click by showing a short toast through the context of the task's fragment, between
 * trace enter and exit calls.
 */
package com.daltatec.muochi.ui.main;

import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class NoCacheClickListener implements View.OnClickListener {

    final CacheSizeTask task;

    NoCacheClickListener(CacheSizeTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The cast needs task.fragment to be a MyInfoFragment; otherwise ClassCastException skips
        // the exit call.
        Toast.makeText(((MyInfoFragment) task.fragment).mContext, "没有缓存", Toast.LENGTH_SHORT).show();
        NBSEventTraceEngine.onClickEventExit();
    }

}
