// Stand-in for the birbit job queue (com.birbit.android.jobqueue): a unit of background work that
// JobManager runs, retrying it as shouldReRunOnThrowable asks, up to getRetryLimit() runs.
package com.birbit.android.jobqueue;

import android.content.Context;
import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.Collections;
import java.util.Set;
import java.util.UUID;

public abstract class Job implements Serializable {
    public static final int DEFAULT_RETRY_LIMIT = 20;

    private final String id = UUID.randomUUID().toString();
    private final transient Params params;
    private transient Context applicationContext;
    private volatile int currentRunCount;
    private volatile boolean cancelled;

    protected Job(Params params) {
        this.params = params;
    }

    public abstract void onAdded();

    public abstract void onRun() throws Throwable;

    protected abstract void onCancel(int cancelReason, @Nullable Throwable throwable);

    protected abstract RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount);

    protected int getRetryLimit() {
        return DEFAULT_RETRY_LIMIT;
    }

    public final String getId() {
        return id;
    }

    public final Set<String> getTags() {
        return Collections.unmodifiableSet(params.tags);
    }

    public final String getRunGroupId() {
        return params.groupId;
    }

    public final int getPriority() {
        return params.priority;
    }

    public final boolean requiresNetwork() {
        return params.requiresNetwork;
    }

    public final boolean isPersistent() {
        return params.persistent;
    }

    public final int getCurrentRunCount() {
        return currentRunCount;
    }

    /**
     * Set only for a queued job that a cancel dropped, or for a job given up after failing. Unlike
     * the library, a cancel that matches a running job leaves this false.
     */
    public final boolean isCancelled() {
        return cancelled;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    void attach(Context context) {
        applicationContext = context;
    }

    void markCancelled() {
        cancelled = true;
    }

    void countRun() {
        currentRunCount++;
    }

    void cancelled(int reason, Throwable throwable) {
        onCancel(reason, throwable);
    }

    RetryConstraint retryConstraint(Throwable throwable) {
        return shouldReRunOnThrowable(throwable, currentRunCount, getRetryLimit());
    }
}
