/*
 * Requests a verification code for a phone number through the user service and handles a captcha
 * round trip. A reply with code -1 asks for a captcha, and its image URL is read through
 * getCaptchaUrl(). The next request then carries the typed captcha and the session id remembered
 * from that reply. The session id lives in a static field, so it carries over to requests built
 * later.
 */
package com.daltatec.muochi.network.misc;

import android.text.TextUtils;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.user.UserService;

import java.util.HashMap;
import java.util.Map;

public class SendPhoneVerifyNumberRequest extends BaseRequest<SendPhoneVerifyNumberRequest.Response, UserService> {
    private String captcha;
    private String phone;
    /**
     * Shared by every instance; it is written only by Response.getCaptchaUrl() and read when the
     * next request builds its parameters.
     */
    private static String sess_id;

    public SendPhoneVerifyNumberRequest(String phone) {
        super(Response.class, UserService.class);
        this.phone = phone;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        Map<String, String> map = new HashMap<String, String>();
        // The phone number is sent under the key openid.
        map.put("openid", phone);
        map.put("type", "auction");

        // Both captcha and session_id are added only when non-empty, so a first request with
        // neither sends just openid and type.
        if (!TextUtils.isEmpty(captcha)) {
            map.put("captcha", captcha);
        }

        if (!TextUtils.isEmpty(sess_id)) {
            map.put("session_id", sess_id);
        }

        return getService().verifyPhone(map);
    }

    public static class Response extends BaseResponse {
        private String captcha;
        private String session_id;

        public String getCaptchaUrl() {
            if (!TextUtils.isEmpty(session_id)) {
                // Reading the captcha URL has a side effect: a non-empty session id is stored in
                // the static field for later requests, while an empty one leaves the previous
                // value in place.
                sess_id = session_id;
            }

            return captcha;
        }

        @Override
        public boolean isSuccess() {
            // Success here means code 200, replacing BaseResponse's own test.
            return code == 200;
        }

        // 显示验证码
        public boolean isNeedShowCaptcha() {
            return code == -1;
        }

        // 验证码验证失败
        public boolean isVerifyCaptchaFailed() {
            return code == -2;
        }
    }
}
