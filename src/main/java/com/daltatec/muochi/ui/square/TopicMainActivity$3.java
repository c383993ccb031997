package com.daltatec.muochi.ui.square;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TopicMainActivity$3 implements View.OnClickListener {
    final TopicMainActivity activity;

    TopicMainActivity$3(TopicMainActivity topicmainactivity) {
        super();
        activity = topicmainactivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Smooth-scrolls to the second page. The index follows the pager adapter's page order.
        activity.viewPager.setCurrentItem(1, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
