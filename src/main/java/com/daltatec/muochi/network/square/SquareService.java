/*
 * Declares the two Retrofit GET endpoints used by the square requests, each returning the parsed
 * response synchronously.
 */
package com.daltatec.muochi.network.square;

import retrofit.http.GET;
import retrofit.http.Query;

public interface SquareService {
    @GET("/square/recommend")
    SquareRecommendRequest.Response getRecommend(@Query("lastid") String last_id, @Query("id") int tag_id, @Query("page") int page, @Query("city") String city);

    @GET("/square/hot-ranking")
    SquareHeatRequest.Response getHeat(@Query("page") int page, @Query("type") int type);
}
