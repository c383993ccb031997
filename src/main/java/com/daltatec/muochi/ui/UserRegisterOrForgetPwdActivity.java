/*
 * Registers a new account by phone, or resets the password of a registered phone, on one form
 * chosen by the "isRegist" extra. Sending a code goes through sendVerifyCode, which disables the
 * send button until the server answers. A success starts a countdown whose end listener turns the
 * button back on. An answer asking for a captcha reveals the captcha field and image, so the next
 * send includes the captcha. submit checks the form and sends a register or password request; a
 * successful registration goes on to login, which stores the session and hands over to
 * PhoneLoginActivity. The countTimer field is shared with onDestroy, which cancels it.
 */
package com.daltatec.muochi.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.OAuthController;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.misc.SendPhoneVerifyNumberRequest;
import com.daltatec.muochi.network.user.LoginRequest;
import com.daltatec.muochi.network.user.PhoneRegisterRequest;
import com.daltatec.muochi.network.user.UpdatePasswordRequest;
import com.daltatec.muochi.ui.checkoutLogin.MyCountTimer;
import com.daltatec.muochi.utils.CrashReporter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * Registers by phone ("isRegist" true) or sets a new password for a registered phone (false).
 * Both ask the server to send a verification code first; the code may be resent after a minute,
 * and the server may ask for a picture captcha before it sends one.
 */
public class UserRegisterOrForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read once in onCreate; it picks the title, the submit label and which request submit sends.
     */
    private boolean isRegist;
    private EditText phoneEt;
    private EditText codeEt;
    private EditText passwordEt;
    private EditText captchaEt;
    private ImageView captchaIv;
    private Button sendCodeBtn;
    /**
     * Set only when a send succeeds and null until then, so onDestroy checks it before cancelling.
     */
    private MyCountTimer countTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_register);
        // A missing extra counts as registration.
        isRegist = getIntent().getBooleanExtra("isRegist", true);
        setTitle(isRegist ? R.string.register_title : R.string.forget_pwd_title);
        phoneEt = (EditText) findViewById(R.id.et_phone);
        codeEt = (EditText) findViewById(R.id.et_verify_code);
        passwordEt = (EditText) findViewById(R.id.et_password);
        captchaEt = (EditText) findViewById(R.id.et_captcha);
        captchaIv = (ImageView) findViewById(R.id.iv_captcha);
        sendCodeBtn = (Button) findViewById(R.id.btn_send_code);
        Button submitBtn = (Button) findViewById(R.id.btn_submit);
        submitBtn.setText(isRegist ? R.string.register_submit : R.string.forget_pwd_submit);
        sendCodeBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        // The captcha image also triggers a send; see onClick.
        captchaIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The trace engine's enter and exit calls bracket the whole handler, and every case ends
        // in break so the exit call is always reached.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_send_code:
            // A tap on the captcha image sends a new code request, whose answer loads a fresh
            // captcha image if the server still wants one. The enabled check drops taps while a
            // request is pending or the countdown runs.
            case R.id.iv_captcha:
                if (sendCodeBtn.isEnabled()) {
                    sendVerifyCode();
                }
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Trimmed, so a phone of only spaces counts as empty in both sendVerifyCode and submit.
     */
    private String phone() {
        return phoneEt.getText().toString().trim();
    }

    private void toast(int res) {
        Toast.makeText(this, res, Toast.LENGTH_SHORT).show();
    }

    private void sendVerifyCode() {
        if (TextUtils.isEmpty(phone())) {
            toast(R.string.phone_empty);
            return;
        }
        SendPhoneVerifyNumberRequest request = new SendPhoneVerifyNumberRequest(phone());
        // The captcha field becomes visible only after a server answer asked for it, so the first
        // send goes without a captcha.
        if (captchaEt.getVisibility() == View.VISIBLE) {
            request.setCaptcha(captchaEt.getText().toString().trim());
        }
        // Disabled before sending so repeated taps cannot send twice. Each failure path below
        // turns it back on; a success leaves it off for the countdown.
        sendCodeBtn.setEnabled(false);
        getSpiceManager().execute(request, new RequestListener<SendPhoneVerifyNumberRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                CrashReporter.logException(spiceException);
                sendCodeBtn.setEnabled(true);
                toast(R.string.send_code_failed);
            }

            @Override
            public void onRequestSuccess(SendPhoneVerifyNumberRequest.Response response) {
                // On success the server's own message is shown, and the button stays disabled
                // until the countdown ends.
                if (response != null && response.isSuccess()) {
                    Toast.makeText(UserRegisterOrForgetPwdActivity.this, response.getMessage(), Toast.LENGTH_LONG).show();
                    startCountDown();
                    return;
                }
                sendCodeBtn.setEnabled(true);
                // A wrong captcha also reveals the field and reloads the image, so the user can
                // try again with a new one. A null response falls through to the generic failure
                // toast.
                if (response != null && (response.isNeedShowCaptcha() || response.isVerifyCaptchaFailed())) {
                    if (response.isVerifyCaptchaFailed()) {
                        toast(R.string.captcha_wrong);
                    }
                    captchaEt.setVisibility(View.VISIBLE);
                    captchaIv.setVisibility(View.VISIBLE);
                    Glide.with(UserRegisterOrForgetPwdActivity.this).load(response.getCaptchaUrl()).into(captchaIv);
                } else {
                    Toast.makeText(UserRegisterOrForgetPwdActivity.this, response == null ? getString(R.string.send_code_failed) : response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** The send button stays off for a minute and counts the seconds down. */
    private void startCountDown() {
        // Replaces any earlier timer in the field; only one can run, because the button stays
        // disabled until the previous countdown ends.
        countTimer = new MyCountTimer(60000, 1000);
        // Each tick writes the remaining seconds into the resend_code_after text.
        countTimer.setOnchangeLister(new MyCountTimer.ChangeLister() {
            @Override
            public void onChange(int second) {
                sendCodeBtn.setText(getString(R.string.resend_code_after, second));
            }
        });
        // The end listener restores the normal send label and enables the button again.
        countTimer.setEndListener(new MyCountTimer.EndListener() {
            @Override
            public void onEnd() {
                sendCodeBtn.setEnabled(true);
                sendCodeBtn.setText(R.string.send_code);
            }
        });
        countTimer.start();
    }

    /**
     * Checks run in the order phone, code, password, and stop at the first failure with its own
     * toast.
     */
    private void submit() {
        final String phone = phone();
        final String code = codeEt.getText().toString().trim();
        // Not trimmed, unlike the other fields, so spaces count toward the six-character minimum:
        // "12345" is refused, while "123456" or "12345 " passes.
        final String password = passwordEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            toast(R.string.phone_empty);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            toast(R.string.code_empty);
            return;
        }
        if (password.length() < 6) {
            toast(R.string.password_short);
            return;
        }
        // Registration sends phone, password and code, and on success logs in with the same phone
        // and password. The reset path sends them in an UpdatePasswordRequest and closes the
        // screen when done.
        if (isRegist) {
            PhoneRegisterRequest request = new PhoneRegisterRequest(phone);
            request.setPassword(password);
            request.setVerifyCode(code);
            getSpiceManager().execute(request, new RequestListener<BaseResponse>() {
                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    CrashReporter.logException(spiceException);
                    toast(R.string.register_failed);
                }

                @Override
                public void onRequestSuccess(BaseResponse response) {
                    if (response != null && response.isSuccess()) {
                        login(phone, password);
                    } else {
                        // Shows the server's message when there is a response, otherwise the
                        // generic failure text.
                        Toast.makeText(UserRegisterOrForgetPwdActivity.this, response == null ? getString(R.string.register_failed) : response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            UpdatePasswordRequest request = new UpdatePasswordRequest(phone, password);
            request.setVerifyCode(code);
            getSpiceManager().execute(request, new RequestListener<UpdatePasswordRequest.Response>() {
                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    CrashReporter.logException(spiceException);
                    toast(R.string.forget_pwd_failed);
                }

                @Override
                public void onRequestSuccess(UpdatePasswordRequest.Response response) {
                    if (response != null && response.isSuccess()) {
                        toast(R.string.forget_pwd_done);
                        finish();
                    } else if (response != null && response.isVerifiedFailed()) {
                        toast(R.string.code_wrong);
                    } else if (response != null && response.hasNotFound()) {
                        toast(R.string.phone_not_registered);
                    } else {
                        toast(R.string.forget_pwd_failed);
                    }
                }
            });
        }
    }

    /** A new account logs in at once with the phone and password it was registered with. */
    private void login(String phone, String password) {
        OAuthController.OAuthData data = new OAuthController.OAuthData();
        // The phone and password travel in the OAuth fields under the PHONE platform: the phone as
        // openid and the password as access token.
        data.setPlatform(OAuthController.Platform.PHONE);
        data.setOpenid(phone);
        data.setAccessToken(password);
        LoginRequest request = new LoginRequest(data);
        // With no retry policy the login request carries no rule for retrying; a failure only
        // shows a toast.
        request.setRetryPolicy(null);
        getSpiceManager().execute(request, new RequestListener<LoginRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                CrashReporter.logException(spiceException);
                toast(R.string.phone_login_failed);
            }

            @Override
            public void onRequestSuccess(LoginRequest.Response response) {
                // A success whose user id is 0 is treated as a failed login, and nothing is
                // stored.
                if (response == null || !response.isSuccess() || response.getUser().getId() == 0) {
                    toast(R.string.phone_login_failed);
                    return;
                }
                // The user and token go into the shared session before onLoginSuccess runs with
                // this activity.
                LocalSession.getInstance()
                        .setCurrentUser(response.getUser())
                        .setAuthorization(response.getToken());
                LocalSession.getInstance().setLoginPlatform(OAuthController.Platform.PHONE);
                PhoneLoginActivity.onLoginSuccess(UserRegisterOrForgetPwdActivity.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelled here so a running countdown stops updating the button after the screen is
        // gone.
        if (countTimer != null) {
            countTimer.cancel();
        }
        super.onDestroy();
    }
}
