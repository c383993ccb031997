/*
 * Enrolls in a course by id through the service's enroll call and reads back a Data holding a
 * discount amount as text, a gold amount as an int and a list of lessons.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.core.openCourse.OpenCourseLessonInfo;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.ArrayList;

public class OpenCourseEnrollRequest extends BaseRequest<OpenCourseEnrollRequest.Response, OpenCourseService> {

    private String courseId;

    public OpenCourseEnrollRequest(String courseId) {
        super(OpenCourseEnrollRequest.Response.class, OpenCourseService.class);
        this.courseId = courseId;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().enroll(courseId);
    }

    public static class Response extends BaseResponse {

        private Data data;

        public Data getData() {
            return data;
        }

    }

    public static class Data {

        private String discount_money;

        private int gold_amount;

        /**
         * Starts empty so getLessons does not return null unless the field is replaced.
         */
        private ArrayList<OpenCourseLessonInfo> lessons = new ArrayList<>();

        public String getDiscount_money() {
            return discount_money;
        }

        public ArrayList<OpenCourseLessonInfo> getLessons() {
            return lessons;
        }

        /**
         * Reads the gold_amount field; the getter's name differs from the field it returns.
         */
        public int getGold_number() {
            return gold_amount;
        }
    }
}
