/*
 * Pages through the courses of a category. The tag id is set with setTagId and the page with
 * resetPage and nextPage, and loadDataFromNetwork sends whatever both hold at the moment it runs.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.core.openCourse.OpenCourseCategoryInfo;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class OpenCourseCategoryListRequest extends BaseRequest<OpenCourseCategoryListRequest.Response, OpenCourseService> {

    private int page;
    /**
     * Null until setTagId is called, and passed to categoryList as it stands.
     */
    private String tagId;

    public OpenCourseCategoryListRequest() {
        super(OpenCourseCategoryListRequest.Response.class, OpenCourseService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().categoryList(tagId, page);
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
         * Starts as an empty list, so getCourses returns an empty list rather than null unless the
         * field is replaced.
         */
        private List<OpenCourseCategoryInfo> courses = new ArrayList<>();

        public List<OpenCourseCategoryInfo> getCourses() {
            return courses;
        }

    }
}
