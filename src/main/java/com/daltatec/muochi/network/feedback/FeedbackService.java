package com.daltatec.muochi.network.feedback;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface FeedbackService {

    /** One page of the user's feedback with the service's replies, the help text and the QR code. */
    @GET("/feedback/")
    FeedbackListRequest.Response list(@Query("page") int page);

    /** The same endpoint as UserService.feedback, with the uploaded images' URLs as well. */
    @POST("/feedback/submit/")
    FeedbackSubmitRequest.Response submit(@Body FeedbackSubmitRequest.Params params);
}
