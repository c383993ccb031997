// Stand-in for RoboSpice's DefaultRetryPolicy (not served here): a few retries with a fixed delay.
package com.octo.android.robospice.retry;

import com.octo.android.robospice.persistence.exception.SpiceException;

public class DefaultRetryPolicy implements RetryPolicy {

    public static final int DEFAULT_RETRY_COUNT = 3;
    public static final long DEFAULT_DELAY_BEFORE_RETRY = 1000;

    private int retryCount = DEFAULT_RETRY_COUNT;

    @Override
    public int getRetryCount() {
        return retryCount;
    }

    @Override
    public void retry(SpiceException e) {
        retryCount--;
    }

    @Override
    public long getDelayBeforeRetry() {
        return DEFAULT_DELAY_BEFORE_RETRY;
    }
}
