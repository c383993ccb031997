/*
 * Sends an assignment id to the service's deleteAssignment call; the id given to the constructor
 * is the only value sent, and the reply is read as a plain BaseResponse with no data payload.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.core.openCourse.OpenCourseAssignmentInfo;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class OpenCourseDeleteAssignmentRequest extends BaseRequest<BaseResponse, OpenCourseService> {

    private String assignmentId;
    private OpenCourseAssignmentInfo assignment;

    public OpenCourseDeleteAssignmentRequest(String assignmentId) {
        super(BaseResponse.class, OpenCourseService.class);
        this.assignmentId = assignmentId;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().deleteAssignment(assignmentId);
    }
}
