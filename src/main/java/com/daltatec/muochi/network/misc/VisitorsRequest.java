/*
 * Loads one page of the user's visitors. The reply wraps a data object holding today's and
 * yesterday's visitor counts, the visitor list and a flag for the last page.
 */
package com.daltatec.muochi.network.misc;

import com.daltatec.muochi.core.feed.Visitor;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class VisitorsRequest extends BaseRequest<VisitorsRequest.Response, MiscService> {
    /**
     * Stays 0 unless the page constructor is used.
     */
    private int page;

    public VisitorsRequest() {
        super(VisitorsRequest.Response.class, MiscService.class);
    }

    public VisitorsRequest(int page) {
        super(VisitorsRequest.Response.class, MiscService.class);
        this.page = page;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().visitors(page);
    }

    public static class Response extends BaseResponse {
        private data data;

        /**
         * Here success means code 0, unlike the code 200 rule in
         * SendPhoneVerifyNumberRequest.Response.
         */
        @Override
        public boolean isSuccess() {
            return code == 0;
        }

        public String getMessage() {
            return message;
        }

        public VisitorsRequest.data getData() {
            return data;
        }

        public void setData(VisitorsRequest.data data) {
            this.data = data;
        }
    }

    /**
     * Payload of the visitors reply; is_last_page marks whether this page is the final one.
     */
    public static class data {
        public int visitor_number;
        public int yesterday_visitor_number;
        public List<Visitor> visitors;
        public boolean is_last_page;
    }
}
