/*
 * Sends an assignment for one lesson through the service's submitAssignment call. The constructor
 * stores the lesson id and the assignment, and loadDataFromNetwork hands both over, with the reply
 * typed as CommonResponse.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.core.openCourse.OpenCourseAssignmentInfo;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.school.CommonResponse;

public class OpenCourseAssignmentRequest extends BaseRequest<CommonResponse, OpenCourseService> {

    private OpenCourseAssignmentInfo assignment;
    private String lessonId;

    public OpenCourseAssignmentRequest(String lessonId, OpenCourseAssignmentInfo assignment) {
        // Registers the reply type and the service interface with the base request.
        super(CommonResponse.class, OpenCourseService.class);
        this.assignment = assignment;
        this.lessonId = lessonId;
    }

    @Override
    public CommonResponse loadDataFromNetwork() throws Exception {
        return getService().submitAssignment(lessonId, assignment);
    }

}
