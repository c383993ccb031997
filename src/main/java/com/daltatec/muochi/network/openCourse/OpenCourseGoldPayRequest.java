/*
 * Requests a gold payment for a given amount of money and reads back an OpenCoursePay object.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.core.openCourse.OpenCoursePay;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.HashMap;

public class OpenCourseGoldPayRequest extends BaseRequest<OpenCourseGoldPayRequest.Response, OpenCourseService> {

    private float money;

    public OpenCourseGoldPayRequest(float money) {
        super(OpenCourseGoldPayRequest.Response.class, OpenCourseService.class);
        this.money = money;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {

        HashMap<String, String> map = new HashMap<>();
        // The amount is sent as text under the key money; String.valueOf on a float turns 12.5f
        // into "12.5" and 10f into "10.0".
        map.put("money", String.valueOf(money));

        return getService().goldPay(map);
    }

    public static class Response extends BaseResponse {

        private OpenCoursePay data;

        public OpenCoursePay getData() {
            return data;
        }

    }
}
