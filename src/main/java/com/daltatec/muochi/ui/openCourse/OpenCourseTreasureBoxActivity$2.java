package com.daltatec.muochi.ui.openCourse;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OpenCourseTreasureBoxActivity$2 implements View.OnClickListener {
    final OpenCourseTreasureBoxActivity activity;

    OpenCourseTreasureBoxActivity$2(OpenCourseTreasureBoxActivity paramOpenCourseTreasureBoxActivity) {
        this.activity = paramOpenCourseTreasureBoxActivity;
    }

    public void onClick(View paramView) {
        NBSEventTraceEngine.onClickEventEnter(paramView, this);
        // 8 is View.GONE, so the box dialog is hidden and gives up its layout space. The activity
        // stays open.
        activity.boxDialog.setVisibility(8);
        NBSEventTraceEngine.onClickEventExit();
    }
}
