// Stand-in for RoboSpice's RetryPolicy (not served here): how often and how late a failed request is tried again.
package com.octo.android.robospice.retry;

import com.octo.android.robospice.persistence.exception.SpiceException;

public interface RetryPolicy {

    int getRetryCount();

    void retry(SpiceException e);

    long getDelayBeforeRetry();
}
