/*
 * Builds a Params body step by step and posts it to the feedback submit call: setDescription fills
 * the text, and callers add image URLs straight into the list returned by getImages.
 */
package com.daltatec.muochi.network.feedback;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends feedback: its text and the URLs of the images uploaded for it.
 */
public class FeedbackSubmitRequest extends BaseRequest<FeedbackSubmitRequest.Response, FeedbackService> {

    private Params params = new Params();

    public FeedbackSubmitRequest() {
        super(Response.class, FeedbackService.class);
    }

    public void setDescription(String description) {
        params.description = description;
    }

    /**
     * Returns the live list inside params, not a copy, so adding to it changes what is sent.
     */
    public List<String> getImages() {
        return params.images;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().submit(params);
    }

    public static class Params {
        public String description;
        public List<String> images = new ArrayList<>();
    }

    public static class Response extends BaseResponse {
    }
}
