// Stand-in for RoboSpice's RetrofitSpiceRequest (not served here): a request that calls a Retrofit 1
// interface, which the running RetrofitSpiceService hands in before loadDataFromNetwork.
package com.octo.android.robospice.request.retrofit;

import com.octo.android.robospice.request.SpiceRequest;

public abstract class RetrofitSpiceRequest<T, R> extends SpiceRequest<T> {

    private final Class<R> retrofitedInterfaceClass;
    private R service;

    public RetrofitSpiceRequest(Class<T> clazz, Class<R> retrofitedInterfaceClass) {
        super(clazz);
        this.retrofitedInterfaceClass = retrofitedInterfaceClass;
    }

    public Class<R> getRetrofitedInterfaceClass() {
        return retrofitedInterfaceClass;
    }

    public void setService(R service) {
        this.service = service;
    }

    public R getService() {
        return service;
    }
}
