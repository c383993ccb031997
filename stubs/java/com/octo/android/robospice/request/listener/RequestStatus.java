// Stand-in for RoboSpice's RequestStatus (not served here).
package com.octo.android.robospice.request.listener;

public enum RequestStatus {
    PENDING, READING_FROM_CACHE, LOADING_FROM_NETWORK, WRITING_TO_CACHE, COMPLETE
}
