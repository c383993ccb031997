/*
 * Retrofit GETs for the paged discover feed and the paged topic list; each sends the page number
 * as a query parameter.
 */
package com.daltatec.muochi.network.discover;

import com.daltatec.muochi.core.Topic;

import retrofit.http.GET;
import retrofit.http.Query;

public interface DiscoverService {
    @GET("/discover/")
    IndexRequest.Response index(@Query("page") int page);

    @GET("/discover/topic/")
    Topic.List topic(@Query("page") int page);
}
