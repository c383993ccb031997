/*
 * Asks the server for a fresh video URL for a news item, identified by id, and returns it in the
 * response's video_url field.
 */
package com.daltatec.muochi.network.news;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class NewsRefreshVideoRequest extends BaseRequest<NewsRefreshVideoRequest.Response, NewsService> {
    private String id;

    public NewsRefreshVideoRequest(String id) {
        super(Response.class, NewsService.class);
        this.id = id;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().refreshVideo(id);
    }


    /**
     * This is a non-static inner class, so each instance holds a reference to an enclosing
     * NewsRefreshVideoRequest.
     */
    public class Response extends BaseResponse {

        private String video_url;

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }
    }
}
