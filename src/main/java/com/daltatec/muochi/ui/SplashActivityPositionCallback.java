/*
 * Listener for the user-position upload. Both the success and the failure callbacks are empty, so
 * neither the server's reply nor an error changes anything. It keeps the handler that sent the
 * request.
 */
package com.daltatec.muochi.ui;

import com.daltatec.muochi.network.BaseResponse;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

class SplashActivityPositionCallback implements RequestListener<BaseResponse> {

    final SplashActivityLocationHandler handler;

    SplashActivityPositionCallback(SplashActivityLocationHandler splashActivityLocationHandler) {
        this.handler = splashActivityLocationHandler;
    }


    @Override
    public void onRequestFailure(SpiceException spiceException) {
    }

    @Override
    public void onRequestSuccess(BaseResponse response) {
    }
}
