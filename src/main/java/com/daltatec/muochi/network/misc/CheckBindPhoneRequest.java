/*
 * Asks the server whether the current account has a bound phone; the reply's bind flag is read
 * through hasBind().
 */
package com.daltatec.muochi.network.misc;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class CheckBindPhoneRequest extends BaseRequest<CheckBindPhoneRequest.Response, MiscService> {
    public CheckBindPhoneRequest() {
        super(Response.class, MiscService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().checkBindPhone();
    }

    public static class Response extends BaseResponse {
        /**
         * Starts as false, and hasBind() reports whatever value the parsed reply leaves here.
         */
        private boolean bind = false;

        public boolean hasBind() {
            return bind;
        }
    }
}
