/*
 * Retrofit interface for the two medal endpoints; each call runs synchronously and returns the
 * parsed Medal.Array.
 */
package com.daltatec.muochi.network.medal;

import com.daltatec.muochi.core.Medal;

import retrofit.http.GET;
import retrofit.http.Query;

public interface MedalService {
    @GET("/medal/notget/")
    public Medal.Array haventGot();

    @GET("/medal/get/")
    public Medal.Array gotMedals(@Query("id") int uid);
}
