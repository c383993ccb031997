/*
 * Notification list screen that feeds the inherited list logic an admin feeds request and no
 * specific unread-hint category. Its start, stop, post-create and post-resume callbacks each
 * report the screen's simple class name to the NBS trace engine or state monitor, then delegate to
 * the parent.
 */
package com.daltatec.muochi.ui.notificationFragment.activity;

import android.os.Bundle;

import com.daltatec.muochi.core.UnreadHintManager;
import com.daltatec.muochi.network.feed.AdminFeedsRequest;
import com.daltatec.muochi.network.feed.FeedsRequest;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class VipRecommendActivity extends ActivityNotification implements TraceFieldInterface {
    /**
     * Each call builds a new AdminFeedsRequest, so no request object is shared between calls.
     */
    @Override
    protected FeedsRequest getRequest() {
        return new AdminFeedsRequest();
    }

    /**
     * UNKNOWN is returned rather than a concrete type, so no specific unread category is tied to
     * this screen.
     */
    @Override
    protected UnreadHintManager.Event.Type getUnreadHintType() {
        return UnreadHintManager.Event.Type.UNKNOWN;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Reporting happens before super, so the monitor records the start ahead of any work the
        // parent does in onStart.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
