// Stand-in for RoboSpice's RetrofitGsonSpiceService (not served here): a RetrofitSpiceService that
// reads and writes JSON with gson.
package com.octo.android.robospice.retrofit;

import com.google.gson.Gson;

import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;

public abstract class RetrofitGsonSpiceService extends RetrofitSpiceService {

    @Override
    protected Converter createConverter() {
        return new GsonConverter(new Gson());
    }
}
