/*
 * Retrofit declarations for the chat requests; each method is a blocking POST whose body the
 * configured converter serializes.
 */
package com.daltatec.muochi.network.chat;

import com.daltatec.muochi.network.BaseResponse;

import java.util.HashMap;

import retrofit.http.Body;
import retrofit.http.POST;

public interface ChatService {

    @POST("/chat/fetch/")
    FetchPasswordRequest.Response fetch(@Body String nothing);

    @POST("/chat/report/")
    BaseResponse report(@Body HashMap<String, String> params);
}
