/*
 * Loads the guide for a course by id through courseGuide. The reply's Data holds two QR code
 * strings and a list of Lesson entries, each with an id, a name, an enrolled flag and an int start
 * time; getLessons reads the lesson_info field.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class OpenCourseGuideRequest extends BaseRequest<OpenCourseGuideRequest.Response, OpenCourseService> {

    private String courseId;

    public OpenCourseGuideRequest(String courseId) {
        super(OpenCourseGuideRequest.Response.class, OpenCourseService.class);
        this.courseId = courseId;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().courseGuide(courseId);
    }

    public static class Response extends BaseResponse {

        private Data data;

        public Data getData() {
            return data;
        }

    }

    public static class Data {

        private String course_qrcode;

        private List<Lesson> lesson_info;

        private String help_qrcode;

        public String getCourse_qrcode() {
            return course_qrcode;
        }

        public String getHelp_qrcode() {
            return help_qrcode;
        }

        public List<Lesson> getLessons() {
            return lesson_info;
        }
    }

    public static class Lesson {

        private String id;

        private String name;

        /**
         * False when the reply omits it, since a boolean field defaults to false.
         */
        private boolean is_enroll;

        /**
         * Held as an int and returned unchanged by getStartTime; it reads 0 when the reply omits
         * it.
         */
        private int start_time;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isEnroll() {
            return is_enroll;
        }

        public int getStartTime() {
            return start_time;
        }
    }
}
