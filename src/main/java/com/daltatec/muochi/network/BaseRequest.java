package com.daltatec.muochi.network;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

/**
 * Base of the app's requests: T is the parsed reply, S the Retrofit interface that getService()
 * gives, built by RoboSpiceService against the API base URL.
 */
public abstract class BaseRequest<T, S> extends RetrofitSpiceRequest<T, S> {

    public BaseRequest(Class<T> clazz, Class<S> retrofitedInterfaceClass) {
        super(clazz, retrofitedInterfaceClass);
    }
}
