/*
 * Declares the Retrofit address endpoints. create and update post a DeliveryAddress body, list and
 * getDefault are plain GETs, and setDefault and delete take the id as a query parameter.
 */
package com.daltatec.muochi.network.address;

import com.daltatec.muochi.core.DeliveryAddress;
import com.daltatec.muochi.network.BaseResponse;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.mime.TypedOutput;

public interface AddressService {
    @POST("/address/create")
    AddressCreateRequest.Response create(@Body DeliveryAddress deliveryAddress);

    @GET("/address")
    DeliveryAddress.Array list();

    @GET("/address/getDefault")
    DeliveryAddress getDefault();

    @POST("/address/update")
    BaseResponse update(@Body DeliveryAddress deliveryAddress);

    /**
     * These two POSTs still require a body argument even though the id travels in the query, so
     * callers pass an empty TypedString.
     */
    @POST("/address/setDefault")
    BaseResponse setDefault(@Query("id") String id, @Body TypedOutput body);

    @POST("/address/delete")
    BaseResponse delete(@Query("id") String id, @Body TypedOutput body);
}
