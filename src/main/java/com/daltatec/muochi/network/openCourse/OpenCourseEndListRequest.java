/*
 * Pages through ended lessons: page starts at 0, resetPage and nextPage move it, and
 * loadDataFromNetwork passes its current value to endLessons. The reply's Data holds the returned
 * lessons and also has a setter so callers can swap the list.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.core.openCourse.OpenCourseLessonInfo;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class OpenCourseEndListRequest extends BaseRequest<OpenCourseEndListRequest.Response, OpenCourseService> {

    private int page;

    public OpenCourseEndListRequest() {
        super(Response.class, OpenCourseService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().endLessons(page);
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
         * Starts empty so getLessons gives an empty list rather than null until replaced;
         * setLessons can still put null back.
         */
        private List<OpenCourseLessonInfo> lessons = new ArrayList<>();

        public List<OpenCourseLessonInfo> getLessons() {
            return lessons;
        }

        public void setLessons(List<OpenCourseLessonInfo> lessons) {
            this.lessons = lessons;
        }
    }
}
