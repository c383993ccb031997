/*
 * RxJava action that keeps a reference to the splash activity; its call method takes a Boolean and
 * does no work with it.
 */
package com.daltatec.muochi.ui;

import rx.functions.Action1;

class SplashActivityBooleanAction implements Action1<Boolean> {

    final SplashActivity activity;

    SplashActivityBooleanAction(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void call(Boolean aBoolean) {

    }
}
