/*
 * Fetches one page of reviews for an assignment. The assignment id is fixed at construction, while
 * page is mutable state that resetPage and nextPage change between runs and that
 * loadDataFromNetwork reads each time. The reply wraps a Data object holding the lesson, the
 * assignment, the review list and an end-of-review flag.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.core.openCourse.OpenCourseAssignmentInfo;
import com.daltatec.muochi.core.openCourse.OpenCourseLessonInfo;
import com.daltatec.muochi.core.openCourse.OpenCourseMessage;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class OpenCourseAssignmentReviewRequest extends BaseRequest<OpenCourseAssignmentReviewRequest.Response, OpenCourseService> {

    /**
     * Starts at 0 because an int field defaults to 0; after two nextPage calls the next load sends
     * 2.
     */
    private int page;
    private String assignmentId;

    public OpenCourseAssignmentReviewRequest(String assignmentId) {
        super(OpenCourseAssignmentReviewRequest.Response.class, OpenCourseService.class);
        this.assignmentId = assignmentId;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        // Reads page at call time, so nextPage has to be called before running the request again
        // to get the following page.
        return getService().assignmentReview(assignmentId, page);
    }

    public void resetPage() {
        page = 0;
    }

    public void nextPage() {
        page++;
    }

    public static class Response extends BaseResponse {

        private Data data;

        public Data getData() {
            return data;
        }

    }

    public static class Data {

        private OpenCourseLessonInfo lesson;//课次信息

        private OpenCourseAssignmentInfo assignment;//作业信息

        private List<OpenCourseMessage> review;//点评列表

        private boolean is_end_review;

        public OpenCourseLessonInfo getLesson() {
            return lesson;
        }

        public OpenCourseAssignmentInfo getAssignment() {
            return assignment;
        }

        public List<OpenCourseMessage> getReview() {
            return review;
        }

        public boolean isEndReview() {
            return is_end_review;
        }

        /**
         * Lets a caller change the end flag locally after the reply has been read.
         */
        public void setIsEndReview(boolean is_end_review) {
            this.is_end_review = is_end_review;
        }
    }
}
