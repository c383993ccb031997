// Stand-in for RoboSpice's RequestProgressListener (not served here): told on the main thread how far a request is.
package com.octo.android.robospice.request.listener;

public interface RequestProgressListener {

    void onRequestProgressUpdate(RequestProgress progress);
}
