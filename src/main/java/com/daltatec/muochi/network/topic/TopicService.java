/*
 * Retrofit interface behind the topic requests: each method maps one endpoint, and the request
 * classes reach it through getService(). Reads use GET with query parameters. Favourite changes
 * use POST, with a single topic passed as a query value and the batch sent as the request body.
 * Paging is done by page number except for listPosts, which takes an offset.
 */
package com.daltatec.muochi.network.topic;

import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.core.Topic;
import com.daltatec.muochi.core.TopicCategory;
import com.daltatec.muochi.core.User;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface TopicService {
    @GET("/topic/")
    Topic.List list(@Query("page") int page);

    @GET("/topic/info")
    TopicInfoRequest.Response info(@Query("topic") String topic);

    @GET("/topic/contributor/")
    User.Array contributor(@Query("topic") String topic, @Query("page") int page);

    /**
     * Takes an offset, not a page number; PostsListRequest computes it as the page times its
     * limit.
     */
    @GET("/topic/posts/")
    Post.Array listPosts(@Query("topic") String topic,@Query("orderBy") String orderBy,@Query("offset") int offset);

    @GET("/topic/search/")
    Topic.List search(@Query("query") String query);

    @GET("/topic/suggest/")
    TopicSearchSuggestRequest.Response suggest(@Query("query") String query);

    @POST("/topic/addFav/")
    AddFavRequest.Response addFav(@Query("topic") String topic);

    @POST("/topic/cancelFav/")
    CancelFavRequest.Response cancelFav(@Query("topic") String topic);

    /**
     * The only endpoint with a body: the whole topic list is serialised instead of being sent as
     * query values.
     */
    @POST("/topic/batchAddFav/")
    BatchAddFavRequest.Response batchAddFav(@Body List<String> topics);

    @GET("/topic/favorite")
    Topic.List getFavorite(@Query("user_id")int user_id,@Query("page") int page);

    @GET("/topic/participate")
    Topic.List getParticipate(@Query("user_id")int user_id,@Query("page") int page);

    @GET("/topic/getPostsGroupByAuthor")
    GetPostGroupByAuthorRequest.Response getPostsGroupByAuthor(@Query("topic") String topic, @Query("page") int page);

    @GET("/topic/topicCategory/")
    TopicCategory.Array getCategory(@Query("page") int page);

    @GET("/topic/getTopicByCategory/")
    Topic.List getTopicByCategory(@Query("id") String id, @Query("page") int page);

    @GET("/topic/group/")
    TopicGroupRequest.Response getTopicGroup(@Query("group_id") String groupId, @Query("page") int page);

    /**
     * Takes only the group id and no page, unlike the group endpoint above.
     */
    @GET("/topic/square/")
    TopicSquareRequest.Response getTopicSquare(@Query("group_id") String groupId);

    @GET("/topic/groupPosts/")
    GetGroupPostsRequest.Response getGroupPosts(@Query("type") String type, @Query("page") int page, @Query("id") String id);
}
