/*
 * Performs the check-in call and maps the reply into a plain Response of public fields: visitor
 * counts and wording, progress, check-in total, medal image and text, and the visiting users.
 */
package com.daltatec.muochi.network.misc;

import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.BaseRequest;

import java.util.List;

public class CheckinRequest extends BaseRequest<CheckinRequest.Response, MiscService> {

    public CheckinRequest() {
        super(Response.class, MiscService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().checkin();
    }

    public static class Response {
        public boolean checkin_success;
        public int visitor_number;
        public int yesterday_visitor_number;
        public String visitor_wording;

        public int progress;
        public int progress_total;

        public int checkin_times;

        public String medal_image;
        public String medal_wording;

        public List<User> visitors;

        /**
         * True once progress reaches or passes progress_total: 5 of 5 and 6 of 5 are complete, 4
         * of 5 is not, and 0 of 0 also counts as complete.
         */
        public boolean isComplete() {
            return progress >= progress_total;
        }
    }
}
