/*
 * Fetches the lessons of a course by id through the service's lessons call; there is no paging, so
 * one load returns everything the reply holds.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.core.openCourse.OpenCourseLessonInfo;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.ArrayList;

public class OpenCourseLessonsRequest extends BaseRequest<OpenCourseLessonsRequest.Response, OpenCourseService> {

    private String courseId;

    public OpenCourseLessonsRequest(String courseId) {
        super(OpenCourseLessonsRequest.Response.class, OpenCourseService.class);
        this.courseId = courseId;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().lessons(courseId);
    }

    public static class Response extends BaseResponse {

        private Data data;

        public Data getData() {
            return data;
        }

    }

    public static class Data {

        /**
         * Starts as an empty ArrayList so getLessons returns an empty list rather than null unless
         * the field is replaced.
         */
        private ArrayList<OpenCourseLessonInfo> lessons = new ArrayList<>();

        public ArrayList<OpenCourseLessonInfo> getLessons() {
            return lessons;
        }

    }
}
