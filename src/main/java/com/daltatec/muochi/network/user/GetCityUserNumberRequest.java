/*
 * Asks how many users a city has, by passing the city name to getCityUserNumber, and exposes the
 * count through getNumber.
 */
package com.daltatec.muochi.network.user;

import com.daltatec.muochi.network.BaseRequest;

public class GetCityUserNumberRequest extends BaseRequest<GetCityUserNumberRequest.Response,UserService> {

    private String city;

    public GetCityUserNumberRequest(String city) {
        super(Response.class, UserService.class);
        // The retry policy is set to null, replacing whatever BaseRequest provides by default.
        setRetryPolicy(null);
        this.city = city;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().getCityUserNumber(city);
    }

    public static class Response{
        /**
         * Starts at 0, which getNumber returns if the reply gives no number.
         */
        int number = 0;

        public int getNumber() {
            return number;
        }
    }
}
