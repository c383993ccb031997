/*
 * Fetches the total number of famous users from getFamousNumber. It takes no input, and the count
 * comes back through getNumber.
 */
package com.daltatec.muochi.network.user;

import com.daltatec.muochi.network.BaseRequest;

public class GetFamousUserNumberRequest extends BaseRequest<GetFamousUserNumberRequest.Response,UserService> {

    public GetFamousUserNumberRequest() {
        super(Response.class, UserService.class);
        // The retry policy is set to null in place of the default one.
        setRetryPolicy(null);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().getFamousNumber();
    }

    public static class Response{
        /**
         * Defaults to 0 when the reply has no number.
         */
        int number = 0;

        public int getNumber() {
            return number;
        }
    }


}
