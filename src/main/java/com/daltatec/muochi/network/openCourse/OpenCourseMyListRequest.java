/*
 * Requests one page of the my-course listing through OpenCourseService.myCourse and returns the
 * parsed Response. The page counter is kept between calls. resetPage sets it back to 0 for a fresh
 * load, and nextPage adds one before each further load. This lets one instance serve a whole paged
 * list.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.core.openCourse.OpenCourseCategoryInfo;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class OpenCourseMyListRequest extends BaseRequest<OpenCourseMyListRequest.Response, OpenCourseService> {
    /**
     * Starts at 0, the int default, so a new request fetches page 0 until nextPage is called.
     */
    private int page;
    private String tagId;

    public OpenCourseMyListRequest() {
        super(Response.class, OpenCourseService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().myCourse(page);
    }

    public void resetPage() {
        page = 0;
    }

    public void nextPage() {
        page++;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public static class Response extends BaseResponse {
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        /**
         * Starts as an empty list rather than null.
         */
        private List<OpenCourseCategoryInfo> courses = new ArrayList<>();

        public List<OpenCourseCategoryInfo> getCourses() {
            return courses;
        }
    }
}
