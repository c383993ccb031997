/*
 * Asks the server for the payment configuration of one lesson recording and returns it as
 * OpenCoursePay. The lesson id from the constructor is put into a string map, which is posted as
 * the body of recordPay.
 */
package com.daltatec.muochi.network.openCourse;

import android.text.TextUtils;

import com.daltatec.muochi.core.openCourse.OpenCoursePay;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.HashMap;
import java.util.Map;

public class OpenCourseRecordPayRequest extends BaseRequest<OpenCourseRecordPayRequest.Response, OpenCourseService> {
    private String lessonId;

    public OpenCourseRecordPayRequest(String lessonId) {
        super(Response.class, OpenCourseService.class);
        this.lessonId = lessonId;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        Map<String, String> body = new HashMap<>();
        // lesson_id is added only when the id is neither null nor empty. With a null or "" id, an
        // empty map is posted instead of a blank key.
        if (!TextUtils.isEmpty(lessonId)) {
            body.put("lesson_id", lessonId);
        }
        return getService().recordPay(body);
    }

    public static class Response extends BaseResponse {
        private OpenCoursePay data;

        public OpenCoursePay getData() {
            return data;
        }
    }
}
