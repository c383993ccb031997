/*
 * Resets an account password with a phone verification code. The phone and new password come in
 * through the constructor and the code through setVerifyCode, and all three are sent to
 * updatePassword as a form map.
 */
package com.daltatec.muochi.network.user;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.HashMap;

public class UpdatePasswordRequest extends BaseRequest<UpdatePasswordRequest.Response,UserService> {

    private String phone;
    private String password;
    private String code;

    public UpdatePasswordRequest(String phone,String password) {
        super(Response.class,UserService.class);
        this.phone = phone;
        this.password = password;
    }

    public void setVerifyCode(String code) {
        this.code = code;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        HashMap<String,String> map = new HashMap<>();

        // Uses the same openid and access_token keys as registration, holding the phone and the
        // password.
        map.put("openid",phone);
        map.put("access_token",password);
        map.put("verification_code",code);

        return getService().updatePassword(map);
    }

    /**
     * Reads the code inherited from BaseResponse: -1 means verification failed and -2 means not
     * found.
     */
    public static class Response extends BaseResponse{

        public boolean isVerifiedFailed(){
            return code == -1;
        }

        public boolean hasNotFound(){
            return code == -2;
        }
    }
}
