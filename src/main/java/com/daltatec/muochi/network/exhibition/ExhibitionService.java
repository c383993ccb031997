package com.daltatec.muochi.network.exhibition;

import com.daltatec.muochi.core.Exhibition;
import com.daltatec.muochi.network.BaseResponse;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Micro exhibitions: the rank lists and the latest ones page by page from page 0, an author's
 * own, one by id, and publishing, updating and deleting one's own.
 */
public interface ExhibitionService {

    @GET("/exhibition/rank/weekly/")
    Exhibition.Array weeklyRank(@Query("page") int page);

    @GET("/exhibition/rank/monthly/")
    Exhibition.Array monthlyRank(@Query("page") int page);

    @GET("/exhibition/latest/")
    Exhibition.Array latest(@Query("page") int page);

    /** author_id 0 means the signed-in user. */
    @GET("/exhibition/listByAuthor/")
    Exhibition.Array listByAuthor(@Query("author_id") int authorId, @Query("page") int page);

    @GET("/exhibition/{id}")
    Exhibition info(@Path("id") int id);

    @POST("/exhibition/publish/")
    ExhibitionPublishRequest.Response publish(@Body Exhibition exhibition);

    @POST("/exhibition/update/")
    BaseResponse update(@Body Exhibition exhibition);

    @POST("/exhibition/delete/")
    BaseResponse delete(@Query("id") String id);
}
