/*
 * Fetches one page of the open-course video home screen, returning a list of banners and a list of
 * video columns inside Response.Data. The caller moves through pages with resetPage and nextPage
 * between runs, and loadDataFromNetwork sends whatever page holds at the moment it executes.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.core.Banner;
import com.daltatec.muochi.core.openCourse.OpenCourseVideoMainInfo;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class OpenCourseVideoMainRequest extends BaseRequest<OpenCourseVideoMainRequest.Response, OpenCourseService> {
    /**
     * Starts at 0 from Java's default, so a run before any nextPage fetches page 0. Only resetPage
     * and nextPage change it.
     */
    private int page;

    public OpenCourseVideoMainRequest() {
        super(OpenCourseVideoMainRequest.Response.class, OpenCourseService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().videoMain(page);
    }


    public void resetPage() {
        page = 0;
    }

    public void nextPage() {
        page++;
    }


    public static class Data {
        private List<Banner> banners;
        private List<OpenCourseVideoMainInfo> videos;

        public List<Banner> getBanners() {
            return banners;
        }

        public List<OpenCourseVideoMainInfo> getVideos() {
            return videos;
        }
    }

    public static class Response extends BaseResponse {
        private Data data;

        public Data getData() {
            return data;
        }

    }
}
