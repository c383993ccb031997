// Stand-in for RoboSpice's SpiceRequest (not served here): one unit of background work whose result a
// SpiceManager hands to a RequestListener.
package com.octo.android.robospice.request;

import com.octo.android.robospice.request.listener.RequestProgress;
import com.octo.android.robospice.request.listener.RequestProgressListener;
import com.octo.android.robospice.request.listener.RequestStatus;
import com.octo.android.robospice.retry.DefaultRetryPolicy;
import com.octo.android.robospice.retry.RetryPolicy;

public abstract class SpiceRequest<RESULT> {

    private final Class<RESULT> resultType;
    private RetryPolicy retryPolicy = new DefaultRetryPolicy();
    private volatile RequestProgressListener requestProgressListener;
    /** Set by the SpiceManager running this request: carries progress to the main thread. */
    private volatile RequestProgressListener progressObserver;

    public SpiceRequest(Class<RESULT> clazz) {
        this.resultType = clazz;
    }

    public abstract RESULT loadDataFromNetwork() throws Exception;

    public Class<RESULT> getResultType() {
        return resultType;
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    /** null: the request is tried once. */
    public void setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public void setRequestProgressListener(RequestProgressListener requestProgressListener) {
        this.requestProgressListener = requestProgressListener;
    }

    public RequestProgressListener getRequestProgressListener() {
        return requestProgressListener;
    }

    public void setProgressObserver(RequestProgressListener progressObserver) {
        this.progressObserver = progressObserver;
    }

    /** For loadDataFromNetwork: reports progress from 0 to 1. */
    protected void publishProgress(float progress) {
        RequestProgressListener observer = progressObserver;
        if (observer != null) {
            observer.onRequestProgressUpdate(new RequestProgress(RequestStatus.LOADING_FROM_NETWORK, progress));
        }
    }
}
