/*
 * Registers an account by phone number. The phone is given at construction, while the password and
 * verification code must be set before execution, because only loadDataFromNetwork reads them.
 */
package com.daltatec.muochi.network.user;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.HashMap;
import java.util.Map;

public class PhoneRegisterRequest extends BaseRequest<BaseResponse, UserService> {

    private String phone;
    private String password;
    private String verifyCode;

    public PhoneRegisterRequest(String phone) {
        super(BaseResponse.class, UserService.class);
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        Map<String,String> map = new HashMap<>();

        // The phone and password are sent under the same openid and access_token keys that the
        // OAuth login uses. The code goes under verification_code and is null if it was never set.
        map.put("openid",phone);
        map.put("access_token",password);
        map.put("verification_code",verifyCode);

        return getService().phoneRegister(map);
    }

}
