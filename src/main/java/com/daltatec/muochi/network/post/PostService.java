/*
 * Declares the synchronous Retrofit endpoints for posts, comments, likes, favourites, uploads and
 * related user lists. Each method maps to one HTTP call: @Query values go into the URL query
 * string, @Path values fill the URL template, and @Body objects are serialized by the adapter's
 * converter. The declared return type is parsed from the response body. The request classes in
 * this package call these methods through getService() inside loadDataFromNetwork. Being
 * synchronous Retrofit methods, they block the calling thread and report failures by throwing
 * rather than through a callback.
 */
package com.daltatec.muochi.network.post;

import com.daltatec.muochi.core.Comment;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.BaseResponse;

import java.util.Map;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

public interface PostService {
    /**
     * The parameter named super_day_page is sent as "offset", and super_day_limit is sent as
     * "limit".
     */
    @GET("/post/") Post.Array getPost(@Query("orderBy") String orderBy,
        @Query("offset") int super_day_page,
        @Query("limit") int super_day_limit);

    /**
     * lastid is a String here but an int in getLatest, so callers paging these two feeds pass
     * cursors of different types.
     */
    @GET("/post/listByAuthor/") Post.Array listByAuthor(@Query("author_id") int author_id,
        @Query("lastid") String lastid,
        @Query("getBaseInfoOnly") boolean getBaseInfoOnly);

    @GET("/post/latest") Post.Array getLatest(@Query("lastid") int lastid,
        @Query("limit") int count);

    @GET("/post/hotposts") Post.Array getHotposts(@Query("page") int page,
        @Query("type") int type);

    @GET("/post/liked") Post.Array getLiked(@Query("offset") int offset,
        @Query("limit") int limit,
        @Query("page") int page);

    @GET("/post/selected") Post.Array getSelected(@Query("page") int page);

    @GET("/post/getFavouritePost") Post.Array getFavouritePost(@Query("page") int page);

    @GET("/post/commented") Post.Array getCommented(@Query("page") int page);

    /**
     * The id is placed in the URL path, so getDetail(42) requests /post/42.
     */
    @GET("/post/{postid}") Post getDetail(@Path("postid") int postid);

    @POST("/post/publish") Post publish(@Body PublishRequest.Params params);

    /**
     * UploadLargeImageRequest fills this map with the keys post_id, url and small_url.
     */
    @POST("/post/setLargeImage/")
    UploadLargeImageRequest.Response setLargeImage(@Body Map<String, String> params);

    /**
     * Although this is a POST, post_id travels in the query string, and no request body is
     * declared.
     */
    @POST("/post/addFavourite/")
    AddFavouriteRequest.Response addFavourite(@Query("post_id") String post_id);

    @POST("/post/cancelFavourite/")
    CancelFavouriteRequest.Response cancelFavourite(@Query("post_id") String post_id);

    @POST("/post/like/") LikeRequest.Response likePost(@Query("postid") String postid);

    /**
     * The post id goes in the query string and the extra map is serialized as the request body.
     */
    @POST("/post/report") ReportRequest.Response report(@Query("postid") int postid,
        @Body Map<String, String> extra);

    @POST("/post/unlike/") LikeRequest.Response unlikePost(@Query("postid") String postid);

    @GET("/comments/") Comment.Array listComment(@Query("postid") int postid,
        @Query("page") int page);

    @POST("/comments/create/") Comment createComment(@Body SendCommentRequest.RequestBody body);

    @GET("/comments/hot/") Comment.Array hotComment(@Query("page") int page);

    @POST("/comments/delete/")
    DeleteCommentRequest.Response deleteComment(@Query("id") int comment_id);

    /**
     * The score value is passed through as given, and unvote takes only the comment id.
     */
    @POST("/comments/vote") BaseResponse vote(@Query("comment_id") int comment_id,
        @Query("score") int score);

    @POST("/comments/unvote") BaseResponse unvote(@Query("comment_id") int comment_id);

    @GET("/upload/token") QiniuTokenRequest.Response getToken(@Query("bucket") String bucket);

    @Multipart
    @POST("/upload/") UploadRequest.Response upload(@Query("bucket") String bucket,
        @Part("file") TypedFile file);

    /**
     * UpdatePostRequest fills only id, content and atUsers in these params.
     */
    @POST("/post/update/") BaseResponse update(@Body UpdatePostRequest.Params params);

    @GET("/post/likedUser") User.Array getPostLikedUser(@Query("postid") int postid,
        @Query("page") int page);

    @GET("/post/recommendedUser") User.Array getRecommendedUser(@Query("postid") int postid,
        @Query("page") int page);

    @GET("/post/userFirstPosts") Post.Array getFreshmanPosts(@Query("page") int page);

    @POST("/post/delete/") DeleteRequest.Response delete(@Query("postid") int id);

    @GET("/post/getUserPostsByTopic/")
    Post.Array getUserPostsByTopic(@Query("author_id") int author_id,
        @Query("topic") String topic,
        @Query("page") int page);

    @GET("/post/getUserPostsGroupByTopic/")
    GetUserPostsGroupByTopicRequest.Response getUserPostsGroupByTopic(
        @Query("author_id") int authorId,
        @Query("page") int page);

    @POST("/post/shareCount/") BaseResponse shareCount(@Body ShareCountRequest.Param param);
}
