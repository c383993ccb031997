/*
 * Fetches the enrolled-course list with no parameters. The constructor gives Response and
 * CourseService to the base request, loadDataFromNetwork returns whatever getMyCourseList yields,
 * and getData hands out the course list the reply carries.
 */
package com.daltatec.muochi.network.school;

import com.daltatec.muochi.core.school.Course;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

/**
 * Loads the courses the user has enrolled in.
 */
public class MyCourseListRequest extends BaseRequest<MyCourseListRequest.Response, CourseService> {

    public MyCourseListRequest() {
        super(Response.class, CourseService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().getMyCourseList();
    }

    public static class Response extends BaseResponse {
        private List<Course> data;

        public List<Course> getData() {
            return data;
        }
    }
}
