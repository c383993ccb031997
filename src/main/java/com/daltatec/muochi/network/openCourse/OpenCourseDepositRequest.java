/*
 * Fetches the deposit list; the request takes no parameters and the reply's Data holds a list of
 * deposit entries.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.core.openCourse.OpenCourseDepositInfo;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class OpenCourseDepositRequest extends BaseRequest<OpenCourseDepositRequest.Response, OpenCourseService> {

    public OpenCourseDepositRequest() {
        super(OpenCourseDepositRequest.Response.class, OpenCourseService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().deposit();
    }

    public static class Response extends BaseResponse {

        private Data data;

        public Data getData() {
            return data;
        }

    }

    public static class Data {

        private List<OpenCourseDepositInfo> deposit;

        /**
         * The getter name is plural while the field is deposit; it returns null if the reply
         * leaves that field unset, since no default list is assigned.
         */
        public List<OpenCourseDepositInfo> getDeposits() {
            return deposit;
        }
    }
}
