/*
 * Posts one assignment for a course through CourseService.submitAssignment and returns the
 * CommonResponse.
 */
package com.daltatec.muochi.network.school;

import com.daltatec.muochi.core.school.CourseAssignment;
import com.daltatec.muochi.network.BaseRequest;

public class SubmitAssignmentRequest extends BaseRequest<CommonResponse, CourseService> {

    private CourseAssignment assignment;
    private String course_id;

    public SubmitAssignmentRequest(String course_id, CourseAssignment assignment) {
        super(CommonResponse.class, CourseService.class);
        this.assignment = assignment;
        this.course_id = course_id;
    }

    @Override
    public CommonResponse loadDataFromNetwork() throws Exception {
        // The assignment goes out as the request body and course_id as a query value; the call
        // runs even when Config.isFake is set.
        return getService().submitAssignment(course_id, assignment);
    }
}
