package com.daltatec.muochi.ui.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Click listener bound to one activity. Any click finishes that activity, wrapped in trace enter
 * and exit.
 */
class VideoEditerActivity$3 implements View.OnClickListener
{
    final VideoEditerActivity activity;

    VideoEditerActivity$3(VideoEditerActivity videoeditactivity)
    {
        activity = videoeditactivity;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
