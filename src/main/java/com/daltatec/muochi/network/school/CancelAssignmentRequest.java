/*
 * Cancels an assignment within a course: the two ids given to the constructor are passed, course
 * id first, to CourseService.cancelAssignment, and the reply is a bare BaseResponse.
 */
package com.daltatec.muochi.network.school;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class CancelAssignmentRequest extends BaseRequest<BaseResponse, CourseService> {

    private String course_id;
    private String assignment_id;

    public CancelAssignmentRequest(String course_id, String assignment_id) {
        super(BaseResponse.class, CourseService.class);
        this.course_id = course_id;
        this.assignment_id = assignment_id;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().cancelAssignment(course_id, assignment_id);
    }
}
