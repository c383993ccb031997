/*
 * Receives the result of the location lookup as a Message. A message with code 1 carries a
 * UserLocation, which is sent to the server as a UserPositionRequest through the app's
 * SpiceManager. SplashActivityPositionCallback receives the reply.
 */
package com.daltatec.muochi.ui;

import android.os.Handler;
import android.os.Message;

import com.daltatec.muochi.App;
import com.daltatec.muochi.network.misc.UserPositionRequest;

class SplashActivityLocationHandler extends Handler {

    final SplashActivityLocationAction locationAction;

    SplashActivityLocationHandler(SplashActivityLocationAction locationAction) {
        this.locationAction = locationAction;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other code are ignored.
        if (msg.what == 1) {
            // For code 1, obj must be a UserLocation, or this cast throws ClassCastException.
            final UserPositionRequest.UserLocation userLocation = (UserPositionRequest.UserLocation) msg.obj;
            // A null location ends handling without sending any request.
            if (userLocation != null) {
                final UserPositionRequest userPositionRequest = new UserPositionRequest(userLocation.getLongitude(),
                        userLocation.getLatitude(), userLocation.getFullName());
                App.getInstance().getSpiceManager().execute(userPositionRequest, new SplashActivityPositionCallback(this));
            }
        }
    }
}
