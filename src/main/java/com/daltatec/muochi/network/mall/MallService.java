/*
 * Retrofit interface for the mall endpoints: each method is a blocking GET whose arguments become
 * query parameters and whose body parses into the matching request's Response type. mallComments
 * sits under /social/ rather than /mall/.
 */
package com.daltatec.muochi.network.mall;

import retrofit.http.GET;
import retrofit.http.Query;

public interface MallService {

    @GET("/mall/")
    MallMainRequest.Response mallMain();

    @GET("/mall/list/")
    MallListRequest.Response mallList(@Query("tag_id") String tagId, @Query("page") int page);

    @GET("/mall/buyList/")
    MallBuyListRequest.Response mallBuyList(@Query("page") int page);

    @GET("/social/mallComments/")
    MallCommentsRequest.Response mallComments(@Query("social_key") String socialKey, @Query("has_image") int hasImage, @Query("page") int page);

    @GET("/mall/detail/")
    MallDetailRequest.Response mallDetail(@Query("num_iid") int numIid);
}
