/*
 * RxJava action that starts a user-location lookup only when it receives true. The result comes
 * back through a handler that holds this action.
 */
package com.daltatec.muochi.ui;

import com.daltatec.muochi.ui.city.utils.CityNameUtils;

import rx.functions.Action1;

class SplashActivityLocationAction implements Action1<Boolean> {

    final SplashActivity activity;

    SplashActivityLocationAction(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void call(Boolean aBoolean) {
        // A false value does nothing. A null Boolean would throw NullPointerException here when it
        // is unboxed.
        if (aBoolean) {
            // The application context is passed, so the lookup does not hold on to the activity
            // itself.
            CityNameUtils.getUserLocation(activity.getApplicationContext(), new SplashActivityLocationHandler(this));
        }
    }
}
