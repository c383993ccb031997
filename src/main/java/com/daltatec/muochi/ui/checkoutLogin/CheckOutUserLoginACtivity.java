/*
 * Works in two modes, chosen by whether the "oauthdata" extra is present. When registering, the
 * name and introduction from the child screens stay local until the commit button sends them with
 * the OAuth openid, token and platform. When editing, a fresh OAuthData is filled from the current
 * user, the commit button is hidden, and each name change is applied at once through
 * UpdateUserInfoRequest. onActivityResult routes each result by mode and request code. A
 * successful registration stores the user and token in LocalSession and opens the recommendations;
 * a conflict response shows the conflict notice instead.
 */
package com.daltatec.muochi.ui.checkoutLogin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.OAuthController;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.event.RefreshUserInfoEvent;
import com.daltatec.muochi.network.user.RegisterRequest;
import com.daltatec.muochi.network.user.UpdateUserInfoRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.checkoutLogin.nextRecommend.RecommentBaseActivity;
import com.daltatec.muochi.utils.ActivityStack;
import com.daltatec.muochi.utils.CrashReporter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Completes a new account after an OAuth login ("oauthdata"): the face and name that the platform
 * gave, the name editable (and flagged when it is taken, "isConflict"), an optional introduction;
 * then registers the account, logs in with it and goes on to the recommended users and topics.
 * Opened without "oauthdata" (the profile's settings), it edits the current user's own name and
 * introduction instead.
 */
public class CheckOutUserLoginACtivity extends BaseActivity implements View.OnClickListener {

    /**
     * The request codes tell the name screen's result apart from the introduction screen's result
     * in onActivityResult.
     */
    private static final int REQUEST_NAME = 1;
    private static final int REQUEST_INTRODUCTION = 2;

    /**
     * When registering this is the OAuth result. When editing it is built from the current user,
     * so the name label and face loading follow one path.
     */
    private OAuthController.OAuthData data;
    /**
     * Starts from the extra, is cleared when a new name comes back, and is set again by a conflict
     * response. The name screen receives it.
     */
    private boolean isConflict;
    private boolean editing;
    /**
     * Starts empty, so registering without an introduction sends an empty description.
     */
    private String description = "";
    private TextView nameTv;
    private TextView introductionTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_user_login);
        setTitle(R.string.checkout_title);
        data = getIntent().getParcelableExtra("oauthdata");
        isConflict = getIntent().getBooleanExtra("isConflict", false);
        nameTv = (TextView) findViewById(R.id.tv_checkout_name);
        introductionTv = (TextView) findViewById(R.id.tv_checkout_introduction);
        ImageView faceIv = (ImageView) findViewById(R.id.iv_checkout_face);
        editing = data == null;
        if (editing) {
            User me = LocalSession.getInstance().getCurrentUser();
            data = new OAuthController.OAuthData();
            data.setName(me.getName());
            data.setFace(me.getFace());
            introductionTv.setText(me.getDescription());
            // Edits are saved as soon as they come back, so there is nothing to commit.
            findViewById(R.id.btn_checkout_commit).setVisibility(View.GONE);
        }
        nameTv.setText(data.getName());
        // The face is loaded only when a URL is present, leaving the image view empty otherwise.
        if (!TextUtils.isEmpty(data.getFace())) {
            Glide.with(this).load(data.getFace()).into(faceIv);
        }
        findViewById(R.id.tv_checkout_conflict).setVisibility(isConflict ? View.VISIBLE : View.GONE);
        nameTv.setOnClickListener(this);
        introductionTv.setOnClickListener(this);
        findViewById(R.id.btn_checkout_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls bracket the whole click; the exit must stay after the
        // switch.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_checkout_name:
                startActivityForResult(new Intent(this, ChangeUserNameActivity.class)
                        .putExtra("name", nameTv.getText().toString())
                        .putExtra("isConflict", isConflict), REQUEST_NAME);
                break;
            case R.id.tv_checkout_introduction:
                startActivityForResult(new Intent(this, EditPersonIntroduction.class)
                        .putExtra("isRegister", !editing), REQUEST_INTRODUCTION);
                break;
            case R.id.btn_checkout_commit:
                register();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result code 4 is the only one accepted as a new name. When editing, the name is sent to
        // the server rather than stored locally.
        if (editing && requestCode == REQUEST_NAME && resultCode == 4 && intent != null) {
            rename(intent.getStringExtra("intentResourceName"));
        } else if (editing && requestCode == REQUEST_INTRODUCTION) {
            // When editing, any result code redisplays the stored description, so a cancelled edit
            // shows the unchanged value.
            introductionTv.setText(LocalSession.getInstance().getCurrentUser().getDescription());
        } else if (requestCode == REQUEST_NAME && resultCode == 4 && intent != null) {
            // When registering, the new name is kept locally and the conflict notice is hidden
            // until register reports a conflict again.
            data.setName(intent.getStringExtra("intentResourceName"));
            nameTv.setText(data.getName());
            isConflict = false;
            findViewById(R.id.tv_checkout_conflict).setVisibility(View.GONE);
        } else if (requestCode == REQUEST_INTRODUCTION && resultCode == 101 && intent != null) {
            description = intent.getStringExtra("RegisterInfo");
            introductionTv.setText(description);
        }
    }

    private void rename(final String name) {
        UpdateUserInfoRequest request = new UpdateUserInfoRequest();
        request.setName(name);
        getSpiceManager().execute(request, new RequestListener<UpdateUserInfoRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Toast.makeText(CheckOutUserLoginACtivity.this, "请求异常,请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(UpdateUserInfoRequest.Response response) {
                // The local user and the label change only after the server accepts the name, and
                // subscribers to RefreshUserInfoEvent are told.
                if (response != null && response.isSuccess()) {
                    LocalSession.getInstance().getCurrentUser().setName(name);
                    nameTv.setText(name);
                    EventBus.getDefault().post(new RefreshUserInfoEvent());
                } else {
                    // A rejection shows the server's own message.
                    Toast.makeText(CheckOutUserLoginACtivity.this, response == null ? "修改失败" : response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void register() {
        Map<String, String> options = new HashMap<>();
        // The OAuth fields and the platform come from the login; the commit button that reaches
        // here is hidden when editing.
        options.put("openid", data.getOpenid());
        options.put("access_token", data.getAccessToken());
        options.put("platform", data.getPlatform().name());
        options.put("name", data.getName());
        options.put("face", data.getFace());
        options.put("description", description);
        getSpiceManager().execute(new RegisterRequest(options), new RequestListener<RegisterRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                CrashReporter.logException(spiceException);
                Toast.makeText(CheckOutUserLoginACtivity.this, R.string.register_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(RegisterRequest.Response response) {
                // Success also needs a user with a non-zero id, otherwise the response falls to
                // the branches below.
                if (response != null && response.isSuccess() && response.getUser().getId() != 0) {
                    // The user is set before the authorization token, in one chain on the session.
                    LocalSession.getInstance()
                            .setCurrentUser(response.getUser())
                            .setAuthorization(response.getToken());
                    LocalSession.getInstance().setLoginPlatform(data.getPlatform());
                    startActivity(new Intent(CheckOutUserLoginACtivity.this, RecommentBaseActivity.class));
                    // ActivityStack.finishTopActivity runs before this screen finishes itself.
                    ActivityStack.getInstance().finishTopActivity();
                    finish();
                } else if (response != null && response.isConflict()) {
                    isConflict = true;
                    findViewById(R.id.tv_checkout_conflict).setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(CheckOutUserLoginACtivity.this, response == null ? getString(R.string.register_failed) : response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
