/*
 * Pages through assignment posts for a lesson, filtered by a review flag fixed at construction.
 * loadDataFromNetwork sends the lesson id, the flag as an int and the current page to
 * mentorReviewList, and the reply's Data holds the posts.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.core.openCourse.OpenCourseAssignmentInfo;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class OpenCourseMentorReviewListRequest extends BaseRequest<OpenCourseMentorReviewListRequest.Response, OpenCourseService> {

    private int page;
    private String lessonId;
    private boolean isReview;

    public OpenCourseMentorReviewListRequest(String lessonId, boolean isReview) {
        super(Response.class, OpenCourseService.class);
        this.isReview = isReview;
        this.lessonId = lessonId;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        // The flag goes out as an int: true sends 1 and false sends 0.
        return getService().mentorReviewList(lessonId, isReview ? 1 : 0, page);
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

        /**
         * No default list, so getPosts returns null if the reply leaves it unset.
         */
        private List<OpenCourseAssignmentInfo> posts;

        public List<OpenCourseAssignmentInfo> getPosts() {
            return posts;
        }

    }
}
