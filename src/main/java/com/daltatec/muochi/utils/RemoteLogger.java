/*
 * Sends a message to the server through the app's request manager. It is tagged with the caller's
 * line, class and method, the current time in ms and a fixed value under "build". The outcome of
 * the request is not handled.
 */
package com.daltatec.muochi.utils;

import com.daltatec.muochi.App;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.misc.LogRequest;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class RemoteLogger {
    public static void logMessage(String message) {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        // Frame 3 of the current thread's stack supplies the line, class and method. With fewer
        // than four frames, nothing is sent.
        if (elements.length >= 4) {
            StackTraceElement element = elements[3];

            LogRequest request = new LogRequest();
            request.setLog("__LINE__", element.getLineNumber());
            request.setLog("__CLASS__", element.getClassName());
            request.setLog("__FUNC__", element.getMethodName());
            request.setLog("time", String.valueOf(System.currentTimeMillis()));
            request.setLog("build", 93);
            request.setLog("message", message);

            App.getInstance().getSpiceManager().execute(request, new RequestListener<BaseResponse>() {
                @Override
                public void onRequestSuccess(BaseResponse baseResponse) {

                }

                @Override
                public void onRequestFailure(SpiceException spiceException) {

                }
            });
        }
    }
}
