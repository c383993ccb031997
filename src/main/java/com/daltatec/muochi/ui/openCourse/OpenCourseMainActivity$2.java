package com.daltatec.muochi.ui.openCourse;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Click listener that only reports enter and exit to the trace engine and takes no other action.
 */
class OpenCourseMainActivity$2 implements View.OnClickListener {
    final OpenCourseMainActivity mActivity;

    OpenCourseMainActivity$2(OpenCourseMainActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
