/*
 * Retrofit interface that maps the HD material and HD library endpoints to GET calls: {id} in the
 * material path is filled from the Path argument, and every other argument becomes a query
 * parameter. Each method returns its parsed body directly, so a call blocks its thread. Most
 * request classes here wrap one method each, while HdLibraryFavouriteRequest picks between
 * addFavourite and cancelFavourite, which share BaseResponse as their result.
 */
package com.daltatec.muochi.network.hdmaterial;

import com.daltatec.muochi.core.HDMaterial;
import com.daltatec.muochi.network.BaseResponse;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface HDMaterialService {

    @GET("/material/{id}/")
    HDMaterial info(@Path("id") String hdMaterialId);

    @GET("/material/")
    HDMaterial.Array latest(@Query("lastid") String lastId);

    @GET("/hdLibrary/search/")
    HdLibrarySearchRequest.Response search(@Query("name") String name, @Query("page") int page);
    @GET("/hdLibrary/cataLog/")
    HdDataCataLogRequest.Response getHdDataCataLog(@Query("id") String cataId, @Query("page") int page);
    @GET("/hdLibrary/viewList/")
    HdLibraryViewListRequest.Response viewList(@Query("id") String id);
    @GET("/hdLibrary/view/")
    ImageDetailRequest.Response getView(@Query("id") String serialId);
    @GET("/hdLibrary/addFavourite/")
    BaseResponse addFavourite(@Query("hd_id") String id);
    @GET("/hdLibrary/cancelFavourite/")
    BaseResponse cancelFavourite(@Query("hd_id") String id);
}
