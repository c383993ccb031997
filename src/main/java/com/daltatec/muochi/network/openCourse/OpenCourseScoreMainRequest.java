/*
 * Fetches the summary shown for a lesson's ratings: two counts, whether the user has rated,
 * whether they are enrolled, and the course id. loadDataFromNetwork sends only the lesson id to
 * scoreMain.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class OpenCourseScoreMainRequest extends BaseRequest<OpenCourseScoreMainRequest.Response, OpenCourseService> {
    private String lessonId;
    private int page;

    public OpenCourseScoreMainRequest(String lessonId) {
        super(Response.class, OpenCourseService.class);
        this.lessonId = lessonId;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().scoreMain(lessonId);
    }

    public static class Response extends BaseResponse {
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        private int all_number;
        private int text_number;
        private boolean is_score;
        private boolean is_enroll;
        private String course_id;

        public int getAll_number() {
            return all_number;
        }

        public int getText_number() {
            return text_number;
        }

        /**
         * The boolean accessors is_score and is_enroll keep the snake_case field names rather than
         * getter-style names.
         */
        public boolean is_score() {
            return is_score;
        }

        public boolean is_enroll() {
            return is_enroll;
        }

        /**
         * Course id as a string, read straight from the payload.
         */
        public String getCourse_id() {
            return course_id;
        }
    }
}
