/*
 * Login screen offering three OAuth platforms, phone login, registration and browsing without an
 * account. A platform click runs OAuthController.auth, and a non-null result goes to login, which
 * shows a progress dialog and sends a LoginRequest. A nonzero user id in the reply stores the user
 * and token in LocalSession and leaves through onLoginSuccess. A zero id sends the OAuth data to
 * CheckOutUserLoginACtivity to complete the profile. The NEED_LOGIN flag in the session
 * preferences decides whether leaving opens MainActivityNew or only finishes the host activity.
 */
package com.daltatec.muochi.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.LoginEvent;
import com.daltatec.muochi.App;
import com.daltatec.muochi.AppConstants;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.OAuthController;
import com.daltatec.muochi.network.user.LoginRequest;
import com.daltatec.muochi.ui.checkoutLogin.CheckOutUserLoginACtivity;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.ClickListener;
import com.daltatec.muochi.utils.ActivityStack;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.daltatec.muochi.utils.CrashReporter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class LoginFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Assigned in onCreateView. The browse click handler and onLoginSuccess read it, so they
     * depend on the view having been created first.
     */
    SharedPreferences sp;

    /**
     * Created only in login and dismissed by whichever callback ends that attempt. It stays null
     * until the first login call.
     */
    private MyProgressDialog mProgressDialog;

    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        return fragment;
    }

    private OAuthController mOAuthController;

    /**
     * Guards every dismiss call. It starts true and login sets it true again each time it builds a
     * dialog.
     */
    private boolean isShowDialog = true;

    public LoginFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Uses the private preferences file named by AppConstants.PREF_SESSION_PREFIX, which holds
        // the NEED_LOGIN flag read below.
        sp=getActivityContext().getSharedPreferences(AppConstants.PREF_SESSION_PREFIX,Context.MODE_PRIVATE);

        Button weiboLoginBtn = (Button) view.findViewById(R.id.weiboLoginBtn);
        Button qqLoginBtn = (Button) view.findViewById(R.id.qqLoginBtn);
        Button weixinLoginBtn = (Button) view.findViewById(R.id.weixinLoginBtn);
        Button phoneLoginBtn = (Button) view.findViewById(R.id.phoneLoginBtn);
        TextView tv_regist_btn = (TextView)view.findViewById(R.id.tv_regist_btn);
        TextView tv_random_look = (TextView)view.findViewById(R.id.tv_random_look);
        mOAuthController = new OAuthController(getActivityContext());
        // The three OAuth buttons share this fragment's onClick, while the phone, register and
        // browse views get their own listeners.
        qqLoginBtn.setOnClickListener(this);
        weixinLoginBtn.setOnClickListener(this);
        weiboLoginBtn.setOnClickListener(this);
        // Pushes the host activity onto ActivityStack every time this view is created.
        ActivityStack.getInstance().pushActivity(this.getActivity());
        phoneLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Phone login is recorded under the PHONE platform before PhoneLoginActivity
                // opens, whatever the outcome there.
                AnalyticsEvents.logLogin(App.getInstance(), OAuthController.Platform.PHONE);
                Intent intent = new Intent(getActivityContext(), PhoneLoginActivity.class);
                startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        tv_regist_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                AnalyticsEvents.logEvent(App.getInstance(), "anonymous");
                Intent intent = new Intent(getActivityContext(), UserRegisterOrForgetPwdActivity.class);
                // Opens the shared register-or-forgot-password screen with isRegist set to true.
                intent.putExtra("isRegist",true);
                startActivity(intent);

                NBSEventTraceEngine.onClickEventExit();
            }
        });
        //随便看看
        tv_random_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // When NEED_LOGIN is set, it is cleared and only the host activity finishes.
                // Otherwise MainActivityNew is started with CLEAR_TOP before the finish.
                if(sp.getBoolean("NEED_LOGIN",false)){
                    sp.edit().putBoolean("NEED_LOGIN",false).apply();
                }else{
                    startActivity(new Intent(getActivityContext(), MainActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
                AnalyticsEvents.logEvent(App.getInstance(), "anonymous");
                getActivityContext().finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        AnalyticsEvents.logEvent(App.getInstance(), "LoginFragment");

        return view;
    }

    @SuppressWarnings("deprecation")
	@Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        OAuthController.Platform platform;
        ClickListener.setClick(v);
        // Chooses the OAuth platform from the clicked button. Any other id skips authorization
        // entirely.
        switch (v.getId()) {
            case R.id.weiboLoginBtn:
                platform = OAuthController.Platform.WEIBO;
                break;
            case R.id.qqLoginBtn:
                platform = OAuthController.Platform.QQ;
                break;
            case R.id.weixinLoginBtn:
                platform = OAuthController.Platform.WEIXIN;
                break;

            default:
            	// The early return skips the exit call at the end of the method, so it has to be
            	// made here.
            	NBSEventTraceEngine.onClickEventExit();
                return;
        }

        AnalyticsEvents.logLogin(App.getInstance(), platform);
        // Collects the method and result and is sent once, by whichever auth callback fires.
        final CustomEvent authEvent = new CustomEvent("auth");
        authEvent.putCustomAttribute("method", platform.name());
        // Final copy of platform so the anonymous listener can read it.
        final OAuthController.Platform finalPlatform = platform;
        mOAuthController.auth(platform, new OAuthController.AuthListener() {
            @Override
            public void onComplete(OAuthController.OAuthData data) {
                // A null result counts as an error. It is logged and no login request is sent.
                if (data != null) {
                    login(data);
                    authEvent.putCustomAttribute("result", "success");
                    AnalyticsEvents.logLoginResult(App.getInstance(), finalPlatform, "success");
                } else {
                    authEvent.putCustomAttribute("result", "error");
                    CrashReporter.logException(new Throwable("auth result is null"));
                    AnalyticsEvents.logLoginResult(App.getInstance(), finalPlatform, "error");
                }
                Answers.getInstance().logCustom(authEvent);
            }

            @Override
            public void onCancel() {
                authEvent.putCustomAttribute("result", "cancel");
                AnalyticsEvents.logLoginResult(App.getInstance(), finalPlatform, "cancel");
                Answers.getInstance().logCustom(authEvent);

                // Auth itself creates no dialog, so any dialog here is left over from an earlier
                // login call.
                if (mProgressDialog != null) {
                    if (isShowDialog) mProgressDialog.dismiss();

                }
            }

            @Override
            public void onError(Throwable e) {
                authEvent.putCustomAttribute("result", "error");
                Answers.getInstance().logCustom(authEvent);

                CrashReporter.logException(e);
                AnalyticsEvents.logLoginResult(App.getInstance(), finalPlatform, "error");
                if (mProgressDialog != null) {
                    if (isShowDialog) mProgressDialog.dismiss();
                }
            }
        });
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Dismisses and drops any earlier dialog first so two never stack, then builds a new one. It
     * shows the dialog only while the activity is alive and not finishing. A failure while
     * building or showing the dialog is logged, and the request is still sent.
     */
    public void login(final OAuthController.OAuthData data) {
        if (mProgressDialog != null) {
            if (isShowDialog) mProgressDialog.dismiss();

            mProgressDialog = null;
        }
        try {
            mProgressDialog = new MyProgressDialog(getActivityContext());
            mProgressDialog.setCancelable(true);
            if (getActivityContext() != null && !getActivityContext().isFinishing()) {
                mProgressDialog.show();
            }
            isShowDialog = true;
        } catch (Exception e) {
            CrashReporter.logException(e);
        }

        LoginRequest loginRequest = new LoginRequest(data);

        final LoginEvent loginEvent = new LoginEvent();
        loginEvent.putMethod(data.getPlatform().name());

        loginRequest.setRetryPolicy(null);

        getSpiceManager().execute(loginRequest, new RequestListener<LoginRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                loginEvent.putSuccess(false);
                loginEvent.putCustomAttribute("openid", data.getOpenid());
                Answers.getInstance().logLogin(loginEvent);

                // A network failure keeps the stored OAuth data, unlike the unsuccessful-response
                // branch below, which deletes it.
                Toast.makeText(getActivityContext(), "登录失败，请稍侯重试", Toast.LENGTH_LONG).show();
                CrashReporter.logException(spiceException);

                if (mProgressDialog != null) {
                    if (isShowDialog) mProgressDialog.dismiss();
                }
            }

            @Override
            public void onRequestSuccess(LoginRequest.Response response) {
                if (mProgressDialog != null) {
                    if (isShowDialog) mProgressDialog.dismiss();
                }
                // A null reply or one that is not marked successful takes the else branch. That
                // branch logs the failure, shows a toast and calls deleteOauth for the platform.
                if (response != null && response.isSuccess()) {

                    loginEvent.putSuccess(true);

                    // An id of 0 is treated as a new user who still has to finish the account
                    // setup.
                    if (response.getUser().getId() != 0) { // 登录成功
                        // Stores the user and then the token through the chained setters before
                        // onLoginSuccess runs.
                        LocalSession.getInstance()
                                .setCurrentUser(response.getUser())
                                .setAuthorization(response.getToken());

                        loginEvent.putCustomAttribute("new", "false");
                        Answers.getInstance().logLogin(loginEvent);
                        onLoginSuccess();
                    } else {
                        // Copies the server's face and name into the OAuth data so the completion
                        // screen receives them along with isConflict.
                        data.setFace(response.getUser().getFace());
                        data.setName(response.getUser().getName());

                        loginEvent.putCustomAttribute("new", "true");
                        Answers.getInstance().logLogin(loginEvent);
                        onNeedCompleteData(data, response.isConflict());
                    }

                } else {

                    loginEvent.putSuccess(false);
                    loginEvent.putCustomAttribute("openid", data.getOpenid());
                    Answers.getInstance().logLogin(loginEvent);

                    Toast.makeText(getActivityContext(), "登录失败，请稍侯重试", Toast.LENGTH_LONG).show();
                    mOAuthController.deleteOauth(data.getPlatform());
                }
            }
        });
    }

    /**
     * Applies the same NEED_LOGIN rule as the browse button, then finishes the host activity.
     */
    public void onLoginSuccess() {
        Toast.makeText(getActivityContext(), "登录成功", Toast.LENGTH_LONG).show();


        if(sp.getBoolean("NEED_LOGIN",false)){
            sp.edit().putBoolean("NEED_LOGIN",false).apply();
        }else{
            startActivity(new Intent(getActivityContext(), MainActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        getActivityContext().finish();
    }

    /**
     * Does not finish the host activity, so going back from the completion screen returns to this
     * login screen. The OAuth data travels as the "oauthdata" extra.
     */
    public void onNeedCompleteData(OAuthController.OAuthData data, boolean isConflict) {
        Toast.makeText(getActivityContext(), "获得用户信息成功", Toast.LENGTH_LONG).show();
        Intent intent = new Intent(getActivityContext(), CheckOutUserLoginACtivity.class);
        intent.putExtra("oauthdata", data);
        intent.putExtra("isConflict", isConflict);
        startActivity(intent);
    }

}
