/*
 * Retrofit interface for assorted user, position and square endpoints. Each method runs
 * synchronously and returns its parsed reply. GET calls send any arguments as query parameters,
 * and the POST calls send their map as the request body.
 */
package com.daltatec.muochi.network.misc;

import com.daltatec.muochi.core.Square;
import com.daltatec.muochi.network.BaseResponse;

import java.util.Map;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface MiscService {
    @GET("/user/visitors")
    public VisitorsRequest.Response visitors(@Query("page") int page);

    @POST("/news/userPosition")
    public BaseResponse userPosition(@Body Map<String, String> map);

    @GET("/user/checkin")
    public CheckinRequest.Response checkin();

    @GET("/square/index/")
    public Square getSquare(@Query("city") String city);

    @POST("/user/bindPhone")
    public BaseResponse bindPhone(@Body Map<String, String> map);

    @GET("/user/checkBindPhone")
    public CheckBindPhoneRequest.Response checkBindPhone();

}
