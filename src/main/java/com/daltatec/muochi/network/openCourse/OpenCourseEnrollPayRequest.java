/*
 * Starts payment for a set of lessons. Lesson ids are set with setLessonIds before the request
 * runs; loadDataFromNetwork then places that list reference in a fresh Params body and sends it to
 * enrollPay, whose reply carries an OpenCoursePay object.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.core.openCourse.OpenCoursePay;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.ArrayList;

public class OpenCourseEnrollPayRequest extends BaseRequest<OpenCourseEnrollPayRequest.Response, OpenCourseService> {

    private ArrayList<String> lessonIds;

    public OpenCourseEnrollPayRequest() {
        super(OpenCourseEnrollPayRequest.Response.class, OpenCourseService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        // A new Params is built on every load, so a changed lesson list is picked up on the next
        // run; if setLessonIds was never called, the body carries a null list.
        Params params = new Params();
        params.setLessonIds(lessonIds);
        return getService().enrollPay(params);
    }

    public void setLessonIds(ArrayList<String> lessonIds) {
        this.lessonIds = lessonIds;
    }


    public static class Response extends BaseResponse {

        private OpenCoursePay data;

        public OpenCoursePay getData() {
            return data;
        }

    }

    public static class Params {
        private ArrayList<String> lesson_ids;

        public void setLessonIds(ArrayList<String> lesson_ids) {
            this.lesson_ids = lesson_ids;
        }
    }
}
