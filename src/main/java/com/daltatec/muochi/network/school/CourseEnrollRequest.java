/*
 * Enrolls in a course package: the constructor stores the course and package ids, and
 * loadDataFromNetwork sends them to CourseService.enroll, or builds a response locally when
 * Config.isFake is set. A Response counts as successful on code 0 and carries Data with weixin and
 * wording strings.
 */
package com.daltatec.muochi.network.school;

import com.daltatec.muochi.core.Config;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class CourseEnrollRequest extends BaseRequest<CourseEnrollRequest.Response, CourseService> {

    private String courseID;
    private String packageID;

    public CourseEnrollRequest(String courseID, String packageID) {
        super(Response.class, CourseService.class);
        this.courseID = courseID;
        this.packageID = packageID;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return Config.isFake ? loadFakeDataFromNetwork() : getService().enroll(courseID, packageID);
    }

    private Response loadFakeDataFromNetwork() {
        Response response = new Response();
        // Sets code 0 so that isSuccess on this local response returns true.
        response.setCode(0);
        Data data = new Data();
        data.setWeixin("22222");
        data.setWording("22222");
        response.setData(data);
        return response;
    }

    public static class Response extends BaseResponse {
        private Data data;

        @Override
        public boolean isSuccess() {
            // Only code 0 counts as success; every other value is a failure.
            return (code == 0);
        }

        public String getMessage() {
            return message;
        }

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
        /**
         * Lets the local builder set the inherited code field, which has no other setter here.
         */
        public void setCode(int code) {
            this.code = code;
        }
    }

    public static class Data {
        /**
         * Package-private fields, reached from outside the package only through the accessors
         * below.
         */
        String weixin;
        String wording;

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public String getWording() {
            return wording;
        }

        public void setWording(String wording) {
            this.wording = wording;
        }
    }
}
