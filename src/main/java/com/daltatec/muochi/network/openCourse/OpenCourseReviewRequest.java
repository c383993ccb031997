/*
 * Submits a review message for one assignment. The assignment id from the constructor becomes the
 * assignment_id query of submitReview, and the message set through setMessage becomes the posted
 * body. The reply is the shared CommonResponse.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.core.openCourse.OpenCourseMessage;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.school.CommonResponse;

public class OpenCourseReviewRequest extends BaseRequest<CommonResponse, OpenCourseService> {
    private String assignmentId;

    private OpenCourseMessage msg;

    public OpenCourseReviewRequest(String assignmentId) {
        super(CommonResponse.class, OpenCourseService.class);
        this.assignmentId = assignmentId;

    }

    @Override
    public CommonResponse loadDataFromNetwork() throws Exception {
        return getService().submitReview(assignmentId, msg);
    }

    public void setMessage(OpenCourseMessage msg) {
        this.msg = msg;
    }
}
