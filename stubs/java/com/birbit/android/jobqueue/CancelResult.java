// Stand-in for the birbit job queue (com.birbit.android.jobqueue): the outcome of a cancel.
package com.birbit.android.jobqueue;

import java.util.HashSet;
import java.util.Set;

public class CancelResult {
    final Set<Job> cancelledJobs = new HashSet<>();
    final Set<Job> failedToCancel = new HashSet<>();

    public Set<Job> getCancelledJobs() {
        return cancelledJobs;
    }

    /** Jobs that were already running and so ran on. */
    public Set<Job> getFailedToCancel() {
        return failedToCancel;
    }

    public interface AsyncCancelCallback {
        void onCancelled(CancelResult cancelResult);
    }
}
