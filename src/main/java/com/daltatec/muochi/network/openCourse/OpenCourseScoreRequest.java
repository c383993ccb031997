/*
 * Posts a rating with text for one lesson and returns the id the server gives back. Callers fill a
 * Params through its setters and pass it with setParams before running. loadDataFromNetwork posts
 * it as the body of score.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class OpenCourseScoreRequest extends BaseRequest<OpenCourseScoreRequest.Response, OpenCourseService> {
    /**
     * Holds nothing until setParams is called, which must happen before the request runs.
     */
    private Params params;

    public OpenCourseScoreRequest() {
        super(Response.class, OpenCourseService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().score(params);
    }

    public void setParams(Params params) {
        this.params = params;
    }

    public static class Response extends BaseResponse {
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        private String id;

        public String getId() {
            return id;
        }
    }

    public static class Params {
        private String lesson_id;
        /**
         * A float, so a fractional value such as 4.5 is sent as is; if it is never set, 0 is sent.
         */
        private float rating;
        private String content;

        public void setLessonId(String lesson_id) {
            this.lesson_id = lesson_id;
        }

        public void setRating(float rating) {
            this.rating = rating;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
