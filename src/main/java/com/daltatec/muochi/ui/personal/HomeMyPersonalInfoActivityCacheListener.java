/*
 * Click handler created by a CacheSizeTask that shows a short toast, wrapped in click-tracing
 * enter and exit calls.
 */
package com.daltatec.muochi.ui.personal;

import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class HomeMyPersonalInfoActivityCacheListener implements View.OnClickListener {

    /**
     * Only task.activity is used, as the toast's context.
     */
    final HomeMyPersonalInfoActivity.CacheSizeTask task;

    HomeMyPersonalInfoActivityCacheListener(HomeMyPersonalInfoActivity.CacheSizeTask outer) {
        task = outer;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The message tells the user there is no cache.
        Toast.makeText(task.activity, "没有缓存", Toast.LENGTH_SHORT).show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
