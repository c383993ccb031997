package com.daltatec.muochi.ui.hd;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Back button handler: it closes the activity.
 */
class TileViewActivity$1 implements View.OnClickListener {
    TileViewActivity$1(TileViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // The enter and exit trace calls must bracket the handler body.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
    
    private final TileViewActivity activity;
}
