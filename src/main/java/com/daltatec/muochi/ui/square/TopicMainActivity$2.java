package com.daltatec.muochi.ui.square;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TopicMainActivity$2 implements View.OnClickListener {
    final TopicMainActivity activity;

    TopicMainActivity$2(TopicMainActivity topicmainactivity) {
        super();
        activity = topicmainactivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Smooth-scrolls to the first page. The index follows the pager adapter's page order.
        activity.viewPager.setCurrentItem(0, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
