// Stand-in for RoboSpice's RetrofitSpiceService (not served here): a SpiceService that makes a
// Retrofit 1 RestAdapter for getServerUrl() and hands each RetrofitSpiceRequest its interface.
package com.octo.android.robospice.retrofit;

import com.octo.android.robospice.SpiceService;
import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

import java.util.HashMap;
import java.util.Map;

import retrofit.RestAdapter;
import retrofit.converter.Converter;

public abstract class RetrofitSpiceService extends SpiceService {

    private final Map<Class<?>, Object> services = new HashMap<>();
    private RestAdapter restAdapter;

    protected abstract String getServerUrl();

    protected abstract Converter createConverter();

    protected RestAdapter.Builder createRestAdapterBuilder() {
        return new RestAdapter.Builder().setEndpoint(getServerUrl()).setConverter(createConverter());
    }

    protected void addRetrofitInterface(Class<?> serviceClass) {
        getRetrofitService(serviceClass);
    }

    @SuppressWarnings("unchecked")
    protected synchronized <T> T getRetrofitService(Class<T> serviceClass) {
        // This stub builds the RestAdapter on first use, so getServerUrl and createConverter are
        // first called for the first request. RoboSpice builds it when the service is created.
        if (restAdapter == null) {
            restAdapter = createRestAdapterBuilder().build();
        }
        T service = (T) services.get(serviceClass);
        if (service == null) {
            service = restAdapter.create(serviceClass);
            services.put(serviceClass, service);
        }
        return service;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void prepareRequest(SpiceRequest<?> request) {
        if (request instanceof RetrofitSpiceRequest) {
            RetrofitSpiceRequest retrofitRequest = (RetrofitSpiceRequest) request;
            retrofitRequest.setService(getRetrofitService(retrofitRequest.getRetrofitedInterfaceClass()));
        }
    }
}
