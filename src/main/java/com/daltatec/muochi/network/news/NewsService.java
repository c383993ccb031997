/*
 * Retrofit interface for the news endpoints: listing, categories, related items, comments, likes,
 * item views, video links, play counts and search. Each method runs synchronously and returns its
 * parsed reply. @Query arguments become URL query parameters, even on the POST calls. Only
 * createComment sends a request body.
 */
package com.daltatec.muochi.network.news;

import com.daltatec.muochi.core.Comment;
import com.daltatec.muochi.core.News;
import com.daltatec.muochi.network.BaseResponse;

import java.util.Map;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.http.QueryMap;

public interface NewsService {
    /**
     * The same /news/ path backs list, listByCategory and newlist, which differ only in the query
     * parameters they send and the reply class they parse into.
     */
    @GET("/news/")
    public News.Array list(@Query("page") int page, @QueryMap Map<String, String> filters);

    @GET("/news/navCategory/")
    public NewsCategoryRequest.Response listCategory();

    /**
     * The page size is sent under the query key type.
     */
    @GET("/news/")
    public NewsByCategoryRequest.Response listByCategory(@Query("category") String categoryIds, @Query("page") int page, @Query("type") int pageSize);

    @GET("/news/")
    public NewsListRequest.Response newlist(@Query("last_id") String lastId, @Query("tag") String tag);

    @GET("/news/relatedList/")
    public NewsRelatedListRequest.Response newsRelatedList(@Query("news_id") String newsId);


    @GET("/news/comments/")
    public Comment.Array listComment(@Query("news_id") String id, @Query("lastid") int lastid);

    @POST("/news/addComment/")
    public SendCommentRequest.Response createComment(@Body Map<String, String> params);

    @POST("/news/like/")
    public BaseResponse like(@Query("id") String id);

    @POST("/news/unlike/")
    public BaseResponse unlike(@Query("id") String id);

    @POST("/news/deleteComment/")
    public DeleteCommentRequest.Response deleteComment(@Query("id") int id, @Query("news_id") String newsId);

    /**
     * view and newsDetail call the same URL and differ only in the reply class the body is parsed
     * into.
     */
    @GET("/news/view/")
    public NewsContentRequest.Response view(@Query("id") String id);

    @GET("/news/view/")
    public NewsDetailRequest.Response newsDetail(@Query("id") String id);

    @GET("/news/refreshVideo/")
    public NewsRefreshVideoRequest.Response refreshVideo(@Query("id") String id);

    @POST("/news/recordVideoNumbers/")
    public BaseResponse recordVideoNumbers(@Query("news_id") String newsId);

    @GET("/news/search/")
    public NewsSearchRequest.Response search(@Query("name") String name, @Query("page") int page);

}
