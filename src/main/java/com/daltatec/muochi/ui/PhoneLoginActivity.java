/*
 * requestLogin wraps the two fields as phone-platform OAuth data and sends a LoginRequest through
 * the spice manager. LoginListener checks the reply, stores the user, token and platform in
 * LocalSession, and then calls the static onLoginSuccess. That method takes any BaseActivity, so
 * it is not tied to this screen. The three link listeners only start other activities with extras.
 */
package com.daltatec.muochi.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.daltatec.muochi.AppConstants;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.OAuthController;
import com.daltatec.muochi.network.user.LoginRequest;
import com.daltatec.muochi.ui.view.WebViewActivity;
import com.daltatec.muochi.utils.ActivityStack;
import com.daltatec.muochi.utils.CrashReporter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * Login with a phone number and password. Links lead to registration, the forgotten-password
 * form and the user agreement.
 */
public class PhoneLoginActivity extends BaseActivity {

    /**
     * Both fields are looked up in onCreate, and requestLogin reads them on every tap.
     */
    private EditText phoneEt;
    private EditText passwordEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        setTitle(R.string.phone_login_title);
        phoneEt = (EditText) findViewById(R.id.et_phone);
        passwordEt = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.tv_forget_pwd).setOnClickListener(new ForgetPasswordClickListener(this));
        findViewById(R.id.tv_register).setOnClickListener(new RegisterClickListener(this));
        findViewById(R.id.tv_agreement).setOnClickListener(new AgreementClickListener(this));
        findViewById(R.id.btn_login).setOnClickListener(new LoginClickListener(this));
    }

    /**
     * Checks the form, then logs in with the phone as the openid and the password as the token.
     */
    void requestLogin() {
        // The phone is trimmed but the password is not, so spaces typed in a password are kept
        // while a phone of only spaces counts as empty.
        String phone = phoneEt.getText().toString().trim();
        String password = passwordEt.getText().toString();
        // The phone is checked first, so when both fields are empty only the phone toast appears.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.phone_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.password_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        OAuthController.OAuthData data = new OAuthController.OAuthData();
        data.setPlatform(OAuthController.Platform.PHONE);
        data.setOpenid(phone);
        data.setAccessToken(password);
        LoginRequest request = new LoginRequest(data);
        // The retry policy is cleared so a failed login is not sent again automatically; the
        // failure goes straight to LoginListener.
        request.setRetryPolicy(null);
        getSpiceManager().execute(request, new LoginListener());
    }

    /**
     * A non-static inner class, so it can show toasts on PhoneLoginActivity.this and pass it to
     * onLoginSuccess.
     */
    private class LoginListener implements RequestListener<LoginRequest.Response> {
        @Override
        public void onRequestFailure(SpiceException spiceException) {
            // The exception is logged before the user sees the generic failure toast, which gives
            // no detail.
            CrashReporter.logException(spiceException);
            Toast.makeText(PhoneLoginActivity.this, R.string.phone_login_failed, Toast.LENGTH_LONG).show();
        }

        @Override
        public void onRequestSuccess(LoginRequest.Response response) {
            // Three replies count as failure: a null reply, isSuccess false, or a user id of 0.
            // For example, a successful reply carrying user id 0 still shows the failure toast and
            // stores nothing. Short-circuiting means getUser is only reached for a non-null,
            // successful reply.
            if (response == null || !response.isSuccess() || response.getUser().getId() == 0) {
                Toast.makeText(PhoneLoginActivity.this, R.string.phone_login_failed, Toast.LENGTH_LONG).show();
                return;
            }
            // The session is filled before onLoginSuccess, so the screen opened or returned to
            // next already sees the logged-in user and token; setCurrentUser returns the session,
            // which allows the chain.
            LocalSession.getInstance()
                    .setCurrentUser(response.getUser())
                    .setAuthorization(response.getToken());
            LocalSession.getInstance().setLoginPlatform(OAuthController.Platform.PHONE);
            onLoginSuccess(PhoneLoginActivity.this);
        }
    }

    /**
     * After a login: back to where the login was asked for (NEED_LOGIN), else to the main screen;
     * the login screen below closes either way.
     */
    static void onLoginSuccess(BaseActivity activity) {
        Toast.makeText(activity, R.string.login_success, Toast.LENGTH_LONG).show();
        // NEED_LOGIN lives in the session preferences file. When it is true, the flag is cleared
        // and no screen is started, so closing returns to what lies below. When it is false, the
        // main screen is started with CLEAR_TOP, which drops any activities above an existing
        // instance of it.
        SharedPreferences sp = activity.getSharedPreferences(AppConstants.PREF_SESSION_PREFIX, MODE_PRIVATE);
        if (sp.getBoolean("NEED_LOGIN", false)) {
            sp.edit().putBoolean("NEED_LOGIN", false).apply();
        } else {
            activity.startActivity(new Intent(activity, MainActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        // Both finishes run in either branch: first the activity on top of ActivityStack, then the
        // activity passed in.
        ActivityStack.getInstance().finishTopActivity();
        activity.finish();
    }

    /**
     * A static class with an explicit activity reference, like the other listeners here; it only
     * starts UserRegisterOrForgetPwdActivity.
     */
    private static class ForgetPasswordClickListener implements View.OnClickListener {
        final PhoneLoginActivity phoneLoginActivity;

        ForgetPasswordClickListener(PhoneLoginActivity paramPhoneLoginActivity) {
            this.phoneLoginActivity = paramPhoneLoginActivity;
        }

        public void onClick(View paramView) {
            // The enter and exit trace calls bracket the whole handler, so the trace covers
            // starting the activity.
            NBSEventTraceEngine.onClickEventEnter(paramView, this);
            Intent localIntent = new Intent(this.phoneLoginActivity, UserRegisterOrForgetPwdActivity.class);
            // With isRegist false, UserRegisterOrForgetPwdActivity opens in its non-register mode;
            // this flag alone picks the mode.
            localIntent.putExtra("isRegist", false);
            this.phoneLoginActivity.startActivity(localIntent);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    private static class RegisterClickListener implements View.OnClickListener {
        final PhoneLoginActivity phoneLoginActivity;

        RegisterClickListener(PhoneLoginActivity paramPhoneLoginActivity) {
            this.phoneLoginActivity = paramPhoneLoginActivity;
        }

        public void onClick(View paramView) {
            NBSEventTraceEngine.onClickEventEnter(paramView, this);
            Intent localIntent = new Intent(this.phoneLoginActivity, UserRegisterOrForgetPwdActivity.class);
            // With isRegist true, the same activity opens in register mode; it differs from
            // ForgetPasswordClickListener only in this flag.
            localIntent.putExtra("isRegist", true);
            this.phoneLoginActivity.startActivity(localIntent);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    private static class AgreementClickListener implements View.OnClickListener {
        final PhoneLoginActivity phoneLoginActivity;

        AgreementClickListener(PhoneLoginActivity paramPhoneLoginActivity) {
            this.phoneLoginActivity = paramPhoneLoginActivity;
        }

        public void onClick(View paramView) {
            NBSEventTraceEngine.onClickEventEnter(paramView, this);
            // Starts the in-app web view on the user agreement page instead of leaving the app.
            Intent localIntent = new Intent(this.phoneLoginActivity, WebViewActivity.class);
            // The keys "url" and "title" must match the ones WebViewActivity reads. The title is the
            // user agreement label.
            localIntent.putExtra("url", "http://static.calligraphy.example/services.html");
            localIntent.putExtra("title", "用户协议");
            this.phoneLoginActivity.startActivity(localIntent);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    private static class LoginClickListener implements View.OnClickListener {
        final PhoneLoginActivity phoneLoginActivity;

        LoginClickListener(PhoneLoginActivity paramPhoneLoginActivity) {
            this.phoneLoginActivity = paramPhoneLoginActivity;
        }

        /**
         * Only forwards to requestLogin, inside the enter and exit trace calls so the tap counts as
         * one event.
         */
        public void onClick(View paramView) {
            NBSEventTraceEngine.onClickEventEnter(paramView, this);
            // Validation happens inside requestLogin, so a tap with empty fields only shows a
            // toast.
            this.phoneLoginActivity.requestLogin();
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
