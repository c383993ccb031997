/*
 * Fetches one page of the user's feedback; the page counter lives in the request, so callers reuse
 * one instance, calling nextPage before loading more and resetPage before reloading from the
 * start.
 */
package com.daltatec.muochi.network.feedback;

import com.daltatec.muochi.core.Feedback;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

/**
 * Loads the user's feedback a page at a time, from page 0.
 */
public class FeedbackListRequest extends BaseRequest<FeedbackListRequest.Response, FeedbackService> {

    private int page = 0;

    public FeedbackListRequest() {
        super(Response.class, FeedbackService.class);
    }

    public void resetPage() {
        page = 0;
    }

    public void nextPage() {
        page++;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().list(page);
    }

    public static class Response extends BaseResponse {
        private Data data;

        public Data getData() {
            return data;
        }
    }

    /**
     * Besides the page's feedback, the payload carries the help text and the QR code shown with
     * it.
     */
    public static class Data {
        private String desc;
        private String qrcode;
        private List<Feedback> feedbacks;

        public String getDesc() {
            return desc;
        }

        public String getQrcode() {
            return qrcode;
        }

        public List<Feedback> getFeedbacks() {
            return feedbacks;
        }
    }
}
