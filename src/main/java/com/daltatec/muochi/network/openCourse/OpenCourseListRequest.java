/*
 * Fetches the course list through the service's list call, which takes no arguments, and the
 * reply's Data holds the courses with both a getter and a setter.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.core.openCourse.OpenCourseInfo;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class OpenCourseListRequest extends BaseRequest<OpenCourseListRequest.Response, OpenCourseService> {

    private int page;

    public OpenCourseListRequest() {
        super(OpenCourseListRequest.Response.class, OpenCourseService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().list();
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
         * Starts empty so getCourses returns an empty list until replaced; setCourses lets a
         * caller swap in another list, including null.
         */
        private List<OpenCourseInfo> courses = new ArrayList<>();

        public List<OpenCourseInfo> getCourses() {
            return courses;
        }

        public void setCourses(List<OpenCourseInfo> courses) {
            this.courses = courses;
        }
    }
}
