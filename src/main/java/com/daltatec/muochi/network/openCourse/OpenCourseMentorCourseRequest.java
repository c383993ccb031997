/*
 * Fetches the courses and videos tied to a user id. The id is set with setUserId before the
 * request runs, and loadDataFromNetwork passes it to mentorCourse; the reply's Data carries a
 * video list and a course list.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.core.openCourse.OpenCourseCategoryInfo;
import com.daltatec.muochi.core.openCourse.OpenCourseVideoMainInfo;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class OpenCourseMentorCourseRequest extends BaseRequest<OpenCourseMentorCourseRequest.Response, OpenCourseService> {
    /**
     * Null until setUserId is called; whatever it holds at load time is what gets sent.
     */
    private String userId;

    public OpenCourseMentorCourseRequest() {
        super(OpenCourseMentorCourseRequest.Response.class, OpenCourseService.class);
    }


    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().mentorCourse(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    public static class Response extends BaseResponse {

        private Data data;

        public Data getData() {
            return data;
        }

    }

    public static class Data {

        /**
         * Has no default, so getVideos returns null if the reply leaves it unset, while courses
         * starts as an empty list.
         */
        private List<OpenCourseVideoMainInfo> videos;

        private List<OpenCourseCategoryInfo> courses = new ArrayList<>();

        public List<OpenCourseCategoryInfo> getCourses() {
            return courses;
        }

        public List<OpenCourseVideoMainInfo> getVideos() {
            return videos;
        }

    }
}
