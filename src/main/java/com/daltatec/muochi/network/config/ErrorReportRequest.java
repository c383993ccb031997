/*
 * Posts an error report whose fields come from a map supplied by the caller.
 */
package com.daltatec.muochi.network.config;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.Map;

public class ErrorReportRequest extends BaseRequest<BaseResponse, ConfigService> {
    /**
     * Holds the caller's map itself rather than a copy, so any changes made before the request
     * runs are sent too.
     */
    private Map<String, String> params;

    public ErrorReportRequest(Map<String, String> params) {
        super(BaseResponse.class, ConfigService.class);
        this.params = params;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().report(params);
    }
}
