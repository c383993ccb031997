/*
 * Collects type-to-text log entries in a map and posts them through the config service's log call,
 * always with the fixed level "info".
 */
package com.daltatec.muochi.network.misc;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.config.ConfigService;

import java.util.HashMap;

public class LogRequest extends BaseRequest<BaseResponse, ConfigService> {
    /**
     * Keyed by type, so setting the same type twice keeps only the later value.
     */
    private HashMap<String, String> data = new HashMap<>();

    public LogRequest() {
        super(BaseResponse.class, ConfigService.class);
    }

    public void setLog(String type, String log) {
        data.put(type, log);
    }

    /**
     * Stores the number as its decimal text, so 42 becomes "42".
     */
    public void setLog(String type, int log) {
        data.put(type, String.valueOf(log));
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return data == null ? null : getService().log("info", data);
    }
}
