package com.daltatec.muochi.ui.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Click listener holding its preprocess activity. Any click finishes it, with trace enter and exit
 * around the call.
 */
class VideoPreprocessActivity$1 implements View.OnClickListener
{
    final VideoPreprocessActivity activity;

    VideoPreprocessActivity$1(VideoPreprocessActivity videopreprocessactivity)
    {
        activity = videopreprocessactivity;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
