/*
 * Posts a new question for a lesson and returns the id the server assigns to it. Callers fill a
 * Params with setLessonId and setContent and hand it over with setParams. loadDataFromNetwork then
 * sends it as the body of question.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class OpenCourseQuestionRequest extends BaseRequest<OpenCourseQuestionRequest.Response, OpenCourseService> {
    /**
     * Holds nothing until setParams is called, and loadDataFromNetwork posts whatever is held, so
     * setParams has to come first.
     */
    private Params params;

    public OpenCourseQuestionRequest() {
        super(Response.class, OpenCourseService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().question(params);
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
        private String content;

        public void setLessonId(String lesson_id) {
            this.lesson_id = lesson_id;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
