/*
 * Fetches the dynamic configuration with a GET and returns it inside a BaseResponse subclass.
 */
package com.daltatec.muochi.network.config;

import com.daltatec.muochi.core.DynamicConfig;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class ConfigUpdateRequest extends BaseRequest<ConfigUpdateRequest.Response, ConfigService> {

    public ConfigUpdateRequest() {
        super(Response.class, ConfigService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().update();
    }

    public static class Response extends BaseResponse {
        /**
         * Filled by the converter from the reply; getData returns it as is, without a null check.
         */
        public DynamicConfig data;

        public DynamicConfig getData() {
            return data;
        }
    }
}
