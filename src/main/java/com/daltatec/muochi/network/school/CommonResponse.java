package com.daltatec.muochi.network.school;

import com.daltatec.muochi.network.BaseResponse;

/**
 * Reply of the submit calls: data holds what the server stored, null when nothing was stored.
 */
public class CommonResponse extends BaseResponse {
    private Object data;

    public Object getData() {
        return data;
    }
}
