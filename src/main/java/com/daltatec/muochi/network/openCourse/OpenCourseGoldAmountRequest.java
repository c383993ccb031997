/*
 * Fetches the user's gold amount with no parameters; the reply's Data exposes a single int through
 * getGold_number.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class OpenCourseGoldAmountRequest extends BaseRequest<OpenCourseGoldAmountRequest.Response, OpenCourseService> {

    public OpenCourseGoldAmountRequest() {
        super(OpenCourseGoldAmountRequest.Response.class, OpenCourseService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().goldAmount();
    }

    public static class Response extends BaseResponse {

        private Data data;

        public Data getData() {
            return data;
        }

    }

    public static class Data {

        /**
         * Reads as 0 when the reply leaves it unset, since an int field defaults to 0.
         */
        private int gold_number;

        public int getGold_number() {
            return gold_number;
        }
    }
}
