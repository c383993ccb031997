/*
 * Forwards a click to the owning activity's score() method, with the call wrapped between the
 * event trace engine's enter and exit hooks.
 */
package com.daltatec.muochi.ui.openCourse;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OpenCourseScoreMainActivity$1 implements View.OnClickListener {
    final OpenCourseScoreMainActivity activity;

    OpenCourseScoreMainActivity$1(OpenCourseScoreMainActivity paramOpenCourseScoreMainActivity) {
        this.activity = paramOpenCourseScoreMainActivity;
    }

    public void onClick(View paramView) {
        NBSEventTraceEngine.onClickEventEnter(paramView, this);
        activity.score();
        NBSEventTraceEngine.onClickEventExit();
    }
}
