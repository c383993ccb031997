/*
 * Declares the Retrofit endpoints for activities: four GET calls that fetch activity and post data
 * by query parameters, two of them paged, and two POSTs that send an ActivityPostBean as the
 * request body. Each call returns a typed response that the request classes in this package pass
 * back.
 */
package com.daltatec.muochi.network.active;

import com.daltatec.muochi.core.active.ActivityPostBean;
import com.daltatec.muochi.network.BaseResponse;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface ActiveService {
    @GET("/activity/")
    ActivityRequest.Response list(@Query("page") int page);

    @GET("/activity/view/")
    ActivityInfoRequest.Response getView(@Query("id") String id);

    @GET("/activity/postInfo/")
    ActivityPostInfoRequest.Response getData(@Query("post_id") String id);

    @GET("/activity/postList/")
    ActivityPostListRequest.Response getList(@Query("activity_id") String id, @Query("param") int param, @Query("page") int page);

    @POST("/activity/post/")
    BaseResponse post(@Body ActivityPostBean body);

    @POST("/activity/vote/")
    ExerciseVoteRequest.Response getVote(@Body ActivityPostBean body);
}
