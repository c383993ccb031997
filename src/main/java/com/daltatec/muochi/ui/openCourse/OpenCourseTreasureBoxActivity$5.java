package com.daltatec.muochi.ui.openCourse;

import android.view.View;

import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OpenCourseTreasureBoxActivity$5 implements View.OnClickListener {
    final OpenCourseTreasureBoxActivity activity;

    OpenCourseTreasureBoxActivity$5(OpenCourseTreasureBoxActivity paramOpenCourseTreasureBoxActivity) {
        this.activity = paramOpenCourseTreasureBoxActivity;
    }

    public void onClick(View paramView) {
        NBSEventTraceEngine.onClickEventEnter(paramView, this);
        // Identical to $3 and $4, so any change to how the request starts belongs in all three.
        activity.mProgressDialog=new MyProgressDialog(this.activity);
        activity.mProgressDialog.show();
        activity.request();
        NBSEventTraceEngine.onClickEventExit();
    }
}
