package com.daltatec.muochi.ui.openCourse;

import android.view.View;

import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OpenCourseTreasureBoxActivity$4 implements View.OnClickListener {
    final OpenCourseTreasureBoxActivity activity;

    OpenCourseTreasureBoxActivity$4(OpenCourseTreasureBoxActivity paramOpenCourseTreasureBoxActivity) {
        this.activity = paramOpenCourseTreasureBoxActivity;
    }

    public void onClick(View paramView) {
        NBSEventTraceEngine.onClickEventEnter(paramView, this);
        // Same as $3 and $5: each tap gets a fresh dialog, shown before request() is called.
        activity.mProgressDialog=new MyProgressDialog(this.activity);
        activity.mProgressDialog.show();
        activity.request();
        NBSEventTraceEngine.onClickEventExit();
    }
}
