/*
 * Declares a GET that reports a dictionary error and sends each map entry as a query parameter.
 */
package com.daltatec.muochi.network.dict;

import com.daltatec.muochi.network.BaseResponse;

import java.util.Map;

import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface DictService {

    @GET("/dictionary/reportError")
    BaseResponse reportError(@QueryMap Map<String, String> params);
}
