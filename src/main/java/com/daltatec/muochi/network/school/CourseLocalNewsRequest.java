/*
 * Pages through local news for one city: the constructor fixes the city, page starts at 0 and is
 * moved with resetPage and nextPage, and each load passes both to CourseService.localNews.
 */
package com.daltatec.muochi.network.school;

import com.daltatec.muochi.core.school.CourseLocalInfo;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class CourseLocalNewsRequest extends BaseRequest<CourseLocalNewsRequest.Response, CourseService> {

    private String city;
    private int page;

    public CourseLocalNewsRequest(String city) {
        super(Response.class, CourseService.class);
        this.city = city;
    }

    public void resetPage() {
        page = 0;
    }

    public void nextPage() {
        page++;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().localNews(city,page);
    }

    public static class Response extends BaseResponse {

        /**
         * No initializer and no setter here, unlike the lists in some other responses.
         */
        private List<CourseLocalInfo> data;

        public List<CourseLocalInfo> getData() {
            return data;
        }
    }
}
