// Stand-in for the birbit job queue (com.birbit.android.jobqueue): what a failed job asks for.
package com.birbit.android.jobqueue;

public class RetryConstraint {
    public static final RetryConstraint RETRY = new RetryConstraint(true);
    public static final RetryConstraint CANCEL = new RetryConstraint(false);

    private final boolean retry;
    private long newDelayInMs;

    public RetryConstraint(boolean retry) {
        this.retry = retry;
    }

    public boolean shouldRetry() {
        return retry;
    }

    public long getNewDelayInMs() {
        return newDelayInMs;
    }

    public void setNewDelayInMs(long newDelayInMs) {
        this.newDelayInMs = newDelayInMs;
    }

    /** Retry after initialBackOffInMs * 2^(runCount - 1). */
    public static RetryConstraint createExponentialBackoff(int runCount, long initialBackOffInMs) {
        RetryConstraint constraint = new RetryConstraint(true);
        constraint.setNewDelayInMs(initialBackOffInMs * (long) Math.pow(2, Math.max(0, runCount - 1)));
        return constraint;
    }
}
