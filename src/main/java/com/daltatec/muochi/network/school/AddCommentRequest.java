/*
 * Adds a comment to an assignment: the constructor stores the assignment id and a CourseComment,
 * and loadDataFromNetwork passes both to CourseService.addComment. The Response wraps a Data
 * carrying the new comment's id and ctime.
 */
package com.daltatec.muochi.network.school;

import com.daltatec.muochi.core.school.CourseComment;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class AddCommentRequest extends BaseRequest<AddCommentRequest.Response, CourseService> {

    private String assignment_id;

    private CourseComment courseComment;

    public AddCommentRequest(String assignment_id, CourseComment courseComment) {
        super(Response.class, CourseService.class);
        this.courseComment = courseComment;
        this.assignment_id = assignment_id;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        // Argument order follows the service call: assignment id first, then the comment object.
        return getService().addComment(assignment_id, courseComment);
    }


    public static class Response extends BaseResponse {
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        /**
         * Declared as an inner, non-static class, so every Data instance belongs to an enclosing
         * Response instance.
         */
        public class Data {
            private String id;
            private int ctime;

            public void setId(String id) {
                this.id = id;
            }

            public void setCtime(int ctime) {
                this.ctime = ctime;
            }

            public String getId() {
                return id;
            }

            public int getCtime() {
                return ctime;
            }
        }
    }
}
