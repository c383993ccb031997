/*
 * Declares the Retrofit endpoints behind the social requests, and each request class calls one of
 * them through getService(). Methods return the parsed response directly, so each call blocks
 * until the reply arrives. @Query values are appended to the URL and @Body values are serialized
 * as the request body, which is how commentCreate sends the whole map built by
 * CommentCreateRequest.
 */
package com.daltatec.muochi.network.social;

import com.daltatec.muochi.network.BaseResponse;

import java.util.Map;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface SocialService {

    @POST("/social/createComment")
    CommentCreateRequest.Response commentCreate(@Body Map<String, Object> content);

    @POST("/social/deleteComment")
    CommentDeleteRequest.Response commentDelete(@Query("social_key") String socialKey, @Query("id") String commentId, @Body String empty);

    @POST("/social/like")
    BaseResponse commentLike(@Query("social_key") String socialKey, @Body String empty);

    @POST("/social/unlike")
    BaseResponse commentUnLike(@Query("social_key") String socialKey, @Body String empty);

    /**
     * For example, a socialKey of abc and a last_id of 10 produce
     * /social/listComment?social_key=abc&last_id=10.
     */
    @GET("/social/listComment")
    CommentListRequest.Response commentList(@Query("social_key") String socialKey, @Query("last_id") String last_id);

    @GET("/social/comments")
    CommentsRequest.Response comments(@Query("social_key") String socialKey, @Query("last_id") String last_id,
                                      @Query("type") int type, @Query("pid") String pid);


    @GET("/social/commentsView/")
    NewsCommentsViewRequest.Response commentsView(@Query("social_key") String socialKey,
                                                  @Query("id") String commentId);
}
