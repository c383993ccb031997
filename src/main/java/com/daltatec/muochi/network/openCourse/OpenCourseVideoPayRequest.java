/*
 * Sends a videoPay call for one video and returns the OpenCoursePay found in the response data.
 * The id is wrapped in a Params body only when the request runs, so calling setVideoId between
 * runs changes which video the next run targets.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.core.openCourse.OpenCoursePay;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class OpenCourseVideoPayRequest extends BaseRequest<OpenCourseVideoPayRequest.Response, OpenCourseService> {
    private String videoId;

    public OpenCourseVideoPayRequest(String videoId) {
        super(OpenCourseVideoPayRequest.Response.class, OpenCourseService.class);
        this.videoId = videoId;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        // A fresh Params is built on every run, carrying the id current at that moment.
        Params params = new Params();
        params.setId(videoId);
        return getService().videoPay(params);
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public static class Response extends BaseResponse {
        private OpenCoursePay data;

        public OpenCoursePay getData() {
            return data;
        }

    }


    public static class Params{
        private String id;

        public void setId(String id) {
            this.id = id;
        }
    }
}
