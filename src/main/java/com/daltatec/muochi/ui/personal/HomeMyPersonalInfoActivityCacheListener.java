package com.daltatec.muochi.ui.personal;

import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class HomeMyPersonalInfoActivityCacheListener implements View.OnClickListener {

    final HomeMyPersonalInfoActivity$7 this$1;

    HomeMyPersonalInfoActivityCacheListener(HomeMyPersonalInfoActivity$7 outer) {
        this$1 = outer;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // A duration of 0 equals Toast.LENGTH_SHORT. The message tells the user there is no cache.
        Toast.makeText(this$1.this$0, "没有缓存", Toast.LENGTH_SHORT).show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
