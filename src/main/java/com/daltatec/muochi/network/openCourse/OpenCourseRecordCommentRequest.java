/*
 * Fetches the comments attached to one lesson's recording. The lesson id from the constructor goes
 * as the lesson_id query of recordComment. The result arrives as a list of Comment entries, each
 * pairing a face string with its comment text.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.ArrayList;

public class OpenCourseRecordCommentRequest extends BaseRequest<OpenCourseRecordCommentRequest.Response, OpenCourseService> {
    private String lessonId;

    public OpenCourseRecordCommentRequest(String lessonId) {
        super(Response.class, OpenCourseService.class);
        this.lessonId = lessonId;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().recordComment(lessonId);
    }

    public static class Response extends BaseResponse {
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        /**
         * Declared as ArrayList rather than List, and given no starting value, unlike the list
         * fields with empty defaults in the other requests.
         */
        private ArrayList<Comment> comments;

        public ArrayList<Comment> getComments() {
            return comments;
        }
    }

    public static class Comment {
        private String face;
        private String comment;

        public String getFace() {
            return face;
        }

        public String getComment() {
            return comment;
        }
    }
}
