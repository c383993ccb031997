/*
 * Wraps one paged fetch of a course's assignments as a request object. The constructor keeps the
 * course id and page number, and loadDataFromNetwork hands both to CourseService.otherAssignments.
 * The reply is read into Response, and getData returns its assignment list.
 */
package com.daltatec.muochi.network.school;

import com.daltatec.muochi.core.school.CourseAssignment;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

/**
 * Loads one page of the other students' assignments of a course.
 */
public class GetOtherAssignmentRequest extends BaseRequest<GetOtherAssignmentRequest.Response, CourseService> {

    private String course_id;
    private int page;

    public GetOtherAssignmentRequest(String course_id, int page) {
        super(Response.class, CourseService.class);
        this.course_id = course_id;
        this.page = page;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        // Runs the service call directly and returns its reply unchanged; any exception it throws
        // passes up to the caller, as the throws clause allows.
        return getService().otherAssignments(course_id, page);
    }

    public static class Response extends BaseResponse {
        private List<CourseAssignment> data;

        public List<CourseAssignment> getData() {
            return data;
        }
    }
}
