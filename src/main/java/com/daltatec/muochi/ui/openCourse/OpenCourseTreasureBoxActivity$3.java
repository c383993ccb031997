package com.daltatec.muochi.ui.openCourse;

import android.view.View;

import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OpenCourseTreasureBoxActivity$3 implements View.OnClickListener {
    final OpenCourseTreasureBoxActivity activity;

    OpenCourseTreasureBoxActivity$3(OpenCourseTreasureBoxActivity paramOpenCourseTreasureBoxActivity) {
        this.activity = paramOpenCourseTreasureBoxActivity;
    }

    public void onClick(View paramView) {
        NBSEventTraceEngine.onClickEventEnter(paramView, this);
        // Each tap creates a new dialog and shows it before request() starts. The same steps run
        // in $4 and $5.
        activity.mProgressDialog=new MyProgressDialog(this.activity);
        activity.mProgressDialog.show();
        activity.request();
        NBSEventTraceEngine.onClickEventExit();
    }
}
