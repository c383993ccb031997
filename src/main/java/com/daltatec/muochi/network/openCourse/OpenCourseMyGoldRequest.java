/*
 * Pages through the user's gold records: page starts at 0, resetPage and nextPage move it, and
 * loadDataFromNetwork passes its value to myGold. The reply's Data holds the list of gold entries.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.core.openCourse.OpenCourseGoldInfo;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class OpenCourseMyGoldRequest extends BaseRequest<OpenCourseMyGoldRequest.Response, OpenCourseService> {

    private int page;

    public OpenCourseMyGoldRequest() {
        super(OpenCourseMyGoldRequest.Response.class, OpenCourseService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().myGold(page);
    }

    public void resetPage() {
        page = 0;
    }

    public void nextPage() {
        page++;
    }

    public static class Response extends BaseResponse {

        private Data data;

        public Data getData() {
            return data;
        }

    }

    public static class Data {

        /**
         * No default list, so getGolds returns null if the reply leaves it unset.
         */
        private List<OpenCourseGoldInfo> golds;

        public List<OpenCourseGoldInfo> getGolds() {
            return golds;
        }
    }
}
