/*
 * Retrofit declarations for the configuration fetch and for uploads of error reports, log entries
 * and device information, used by the config request classes.
 */
package com.daltatec.muochi.network.config;

import com.daltatec.muochi.core.DeviceInfo;
import com.daltatec.muochi.network.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface ConfigService {

    @GET("/config/update")
    ConfigUpdateRequest.Response update();

    @POST("/report/error")
    BaseResponse report(@Body Map<String, String> params);

    /**
     * The level goes into the query string while the map is sent as the request body.
     */
    @POST("/stat/log")
    BaseResponse log(@Query("level") String level, @Body HashMap<String, String> params);

    @POST("/stat/report")
    BaseResponse reportDeviceInfo(@Body DeviceInfo deviceInfo);
}
