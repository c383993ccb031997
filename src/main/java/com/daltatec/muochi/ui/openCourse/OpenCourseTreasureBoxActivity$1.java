package com.daltatec.muochi.ui.openCourse;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OpenCourseTreasureBoxActivity$1 implements View.OnClickListener {
    final OpenCourseTreasureBoxActivity activity;

    OpenCourseTreasureBoxActivity$1(OpenCourseTreasureBoxActivity paramOpenCourseTreasureBoxActivity) {
        this.activity = paramOpenCourseTreasureBoxActivity;
    }

    /**
     * Close tap: finish() ends the activity, with the trace enter and exit calls around it.
     */
    public void onClick(View paramView) {
        NBSEventTraceEngine.onClickEventEnter(paramView, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
