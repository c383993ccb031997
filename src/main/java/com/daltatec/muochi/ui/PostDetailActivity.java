/*
 * Adds monitoring hooks to the post detail screen inherited from PostDetailActivityNew. Each
 * lifecycle override reports its event to the tracing agent, keyed by the runtime class's simple
 * name, and then hands control to the parent. The class adds no other behaviour.
 */
package com.daltatec.muochi.ui;

import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class PostDetailActivity extends PostDetailActivityNew implements TraceFieldInterface {

    /**
     * The trace event is sent before super runs, so it is recorded even if the parent's handling
     * fails.
     */
    public void onPostCreate(Bundle paramBundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(paramBundle);
    }

    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    public void onStart() {
        // The start is reported before the parent's onStart, and onStop below reports the stop the
        // same way, so the monitor always sees a start and stop pair.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
