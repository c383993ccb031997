/*
 * Declares the Retrofit endpoints of the recommend API that the request classes of this package
 * call; each method runs synchronously and returns the parsed reply body. GET methods send their
 * inputs as query parameters, while POST methods send an object or map serialized as the request
 * body.
 */
package com.daltatec.muochi.network.recommend;

import com.daltatec.muochi.core.Topic;
import com.daltatec.muochi.network.BaseResponse;

import java.util.Map;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface RecommendService {
    @GET("/recommend/guide")
    public RecommendGuideRequest.Response getGuides();

    @POST("/recommend/saveGuide")
    public BaseResponse saveGuide(@Body RecommendSaveGuideRequest.Param param);

    @POST("/recommend/topicTag")
    public RecommendTopicsRequest.Response getTopics(@Body RecommendTopicsRequest.Param param);

    /**
     * The id becomes the query string, so getContent(5) requests /recommend/content?id=5.
     */
    @GET("/recommend/content")
    public RecommendContentRequest.Response getContent(@Query("id") int id);

    @POST("/recommend/saveContent")
    public BaseResponse saveContent(@Body RecommendSaveContentRequest.Param param);

    @GET("/recommend/user/")
    public RecommendUserRequest.Response user(@Query("limit") int limit);

    @GET("/recommend/topic/")
    public Topic.List topic();

    @GET("/recommend/isShow")
    public BaseResponse isShow();

    @GET("/recommend/toNewUser/")
    public RecommendToNewUserRequest.Response toNewUser();

    /**
     * Takes a plain string map, so the caller chooses the body keys itself.
     */
    @POST("/recommend/recommendPostByUser/")
    public BaseResponse recommendPost(@Body Map<String, String> map);
}
