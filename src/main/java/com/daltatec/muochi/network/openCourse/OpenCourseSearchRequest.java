/*
 * Searches open courses by a name set through setName, keeping the page number inside the request:
 * resetPage goes back to page 0 for a new search, and nextPage moves on for the next load.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.core.openCourse.OpenCourseSearchInfo;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

/**
 * Searches the open courses by name, a page at a time from page 0.
 */
public class OpenCourseSearchRequest extends BaseRequest<OpenCourseSearchRequest.Response, OpenCourseService> {

    private String name;
    private int page = 0;

    public OpenCourseSearchRequest() {
        super(Response.class, OpenCourseService.class);
    }

    /**
     * Changing the name does not reset the page; call resetPage too when starting a new search.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void resetPage() {
        page = 0;
    }

    public void nextPage() {
        page++;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().search(name, page);
    }

    public static class Response extends BaseResponse {
        private Data data;

        public Data getData() {
            return data;
        }
    }

    /**
     * The reply's data object; the matching courses are in its courses list.
     */
    public static class Data {
        private List<OpenCourseSearchInfo> courses;

        public List<OpenCourseSearchInfo> getCourses() {
            return courses;
        }
    }
}
