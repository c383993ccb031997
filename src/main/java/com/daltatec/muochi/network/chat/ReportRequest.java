/*
 * Collects the fields of a chat-user report in a map and posts that map as the body when the
 * request runs.
 */
package com.daltatec.muochi.network.chat;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.HashMap;

/**
 * Reports a chat user with a type and an optional reason.
 */
public class ReportRequest extends BaseRequest<BaseResponse, ChatService> {

    /**
     * Filled by the constructor and by setReason and read only in loadDataFromNetwork, so
     * setReason must be called before the request is executed.
     */
    private HashMap<String, String> params = new HashMap<>();

    public ReportRequest(String userName, int type) {
        super(BaseResponse.class, ChatService.class);
        params.put("user_name", userName);
        // The int type is sent as text, for example 2 becomes "2".
        params.put("type", String.valueOf(type));
    }

    public void setReason(String reason) {
        // A second call replaces the earlier reason, since it writes the same key.
        params.put("reason", reason);
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().report(params);
    }
}
