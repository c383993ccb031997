/*
 * Base job that decides retries: HTTP status failures follow HttpStatusException.isRetryable, and
 * every other throwable is retried.
 */
package com.daltatec.muochi.job;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;

public abstract class RetryableJob extends Job {
    protected RetryableJob(Params params) {
        super(params);
    }

    /**
     * For example, an HttpStatusException with status 400 returns false, one with 500 returns
     * true, and an IOException returns true.
     */
    protected boolean shouldRetry(Throwable throwable) {
        if (throwable instanceof HttpStatusException) {
            return ((HttpStatusException) throwable).isRetryable();
        }
        return true;
    }
}
