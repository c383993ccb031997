package com.daltatec.muochi.network.feed;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Feeds, newest first. Each list pages with max_id: only feeds older than that id come back.
 */
public interface FeedService {

    /** What others did to the user (follows, comments, likes, topic updates, system notes); only_like=1 keeps likes and comment votes. */
    @GET("/feed/")
    FeedsRequest.Response notifications(@Query("max_id") String maxId, @Query("only_like") int onlyLike);

    /** Posts of the users the user follows. */
    @GET("/feed/timeline/")
    FeedsRequest.Response timeline(@Query("max_id") String maxId);

    /** Mentions of the user in posts and comments. */
    @GET("/feed/at/")
    FeedsRequest.Response at(@Query("max_id") String maxId);

    /** Notes of the posts that the famous users and administrators whom the user follows recommended. */
    @GET("/feed/admin/")
    FeedsRequest.Response admin(@Query("max_id") String maxId);

    /** Posts of famous users. */
    @GET("/feed/famous/")
    FeedsRequest.Response famous(@Query("max_id") String maxId);

    /** Posts of the users of one city. */
    @GET("/feed/city/")
    FeedsRequest.Response city(@Query("city") String city, @Query("max_id") String maxId);
}
