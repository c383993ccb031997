/*
 * Sends an assignment id to the service's endReview call, using the id stored by the constructor,
 * and reads the reply as a plain BaseResponse.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class OpenCourseEndReviewRequest extends BaseRequest<BaseResponse, OpenCourseService> {

    private String assignmentId;

    public OpenCourseEndReviewRequest(String assignmentId) {
        super(BaseResponse.class, OpenCourseService.class);
        this.assignmentId = assignmentId;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().endReview(assignmentId);
    }
}
