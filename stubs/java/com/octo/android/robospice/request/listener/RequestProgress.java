// Stand-in for RoboSpice's RequestProgress (not served here): a request's status and its progress from 0 to 1.
package com.octo.android.robospice.request.listener;

public class RequestProgress {

    private final RequestStatus status;
    private final float progress;

    public RequestProgress(RequestStatus status, float progress) {
        this.status = status;
        this.progress = progress;
    }

    public RequestStatus getStatus() {
        return status;
    }

    public float getProgress() {
        return progress;
    }
}
