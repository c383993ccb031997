package com.daltatec.muochi.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.daltatec.muochi.AppConstants;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.OAuthController;
import com.daltatec.muochi.network.user.LoginRequest;
import com.daltatec.muochi.utils.ActivityStack;
import com.daltatec.muochi.utils.CrashReporter;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * Login with a phone number and password. Links lead to registration, the forgotten-password
 * form and the user agreement.
 */
public class PhoneLoginActivity extends BaseActivity {

    private EditText phoneEt;
    private EditText passwordEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        setTitle(R.string.phone_login_title);
        phoneEt = (EditText) findViewById(R.id.et_phone);
        passwordEt = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.tv_forget_pwd).setOnClickListener(new PhoneLoginActivity$1(this));
        findViewById(R.id.tv_register).setOnClickListener(new PhoneLoginActivity$2(this));
        findViewById(R.id.tv_agreement).setOnClickListener(new PhoneLoginActivity$3(this));
        findViewById(R.id.btn_login).setOnClickListener(new PhoneLoginActivity$4(this));
    }

    /**
     * Checks the form, then logs in with the phone as the openid and the password as the token.
     */
    void requestLogin() {
        String phone = phoneEt.getText().toString().trim();
        String password = passwordEt.getText().toString();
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
        request.setRetryPolicy(null);
        getSpiceManager().execute(request, new LoginListener());
    }

    private class LoginListener implements RequestListener<LoginRequest.Response> {
        @Override
        public void onRequestFailure(SpiceException spiceException) {
            CrashReporter.logException(spiceException);
            Toast.makeText(PhoneLoginActivity.this, R.string.phone_login_failed, Toast.LENGTH_LONG).show();
        }

        @Override
        public void onRequestSuccess(LoginRequest.Response response) {
            if (response == null || !response.isSuccess() || response.getUser().getId() == 0) {
                Toast.makeText(PhoneLoginActivity.this, R.string.phone_login_failed, Toast.LENGTH_LONG).show();
                return;
            }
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
        SharedPreferences sp = activity.getSharedPreferences(AppConstants.PREF_SESSION_PREFIX, MODE_PRIVATE);
        if (sp.getBoolean("NEED_LOGIN", false)) {
            sp.edit().putBoolean("NEED_LOGIN", false).apply();
        } else {
            activity.startActivity(new Intent(activity, MainActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        ActivityStack.getInstance().finishTopActivity();
        activity.finish();
    }
}
