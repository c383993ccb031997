package com.daltatec.muochi.network;

/**
 * Common reply of the API: code 0 means success, any other code is an error that message explains.
 */
public class BaseResponse {
    public int code;
    public String message;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
