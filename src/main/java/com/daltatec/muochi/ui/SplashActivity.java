package com.daltatec.muochi.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Route;
import com.daltatec.muochi.core.feed.SystemNote;
import com.daltatec.muochi.network.config.ConfigUpdateRequest;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.File;

/**
 * The launcher. The first start shows the user agreement and privacy prompt and waits for the
 * user to agree; later starts count down three seconds (the count can be skipped) over the splash
 * image that the server's config names, then open the main screen. Tapping the splash image opens
 * the config's splash target on top of the main screen.
 */
public class SplashActivity extends BaseActivity {

    private static final long COUNTDOWN_MILLIS = 3000;

    SharedPreferences preferences;
    /** Where a tap on the splash image leads; set by the config reply. */
    Route route;
    PromptCountDownTimer timer;
    TextView timeTv;
    CheckBox agreedCheckBox;
    Button openBtn;
    private ImageView splashImage;
    private boolean configRequested;
    private boolean leaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_splash);
        preferences = getSharedPreferences("splash", MODE_PRIVATE);
        splashImage = (ImageView) findViewById(R.id.iv_splash);
        timeTv = (TextView) findViewById(R.id.tv_time);
        agreedCheckBox = (CheckBox) findViewById(R.id.cb_agreed);
        openBtn = (Button) findViewById(R.id.btn_open);
        View prompt = findViewById(R.id.ll_prompt);

        // Uploads that were running when the app last stopped are marked to be sent again.
        new Thread(new ResetUploadStatusRunnable(this)).start();
        showSplashImage();

        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("has_prompt_experience", false)) {
            prompt.setVisibility(View.GONE);
            timeTv.setOnClickListener(new SkipClickListener(this));
            timer = new PromptCountDownTimer(this, COUNTDOWN_MILLIS, 1000);
            timer.start();
        } else {
            timeTv.setVisibility(View.GONE);
            prompt.setVisibility(View.VISIBLE);
            openBtn.setEnabled(false);
            agreedCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
            openBtn.setOnClickListener(new AgreeClickListener(this));
            findViewById(R.id.tv_user_agreement).setOnClickListener(new UserAgreementClickListener(this));
            findViewById(R.id.tv_privacy_policy).setOnClickListener(new PrivacyPolicyClickListener(this));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!configRequested) {
            configRequested = true;
            getSpiceManager().execute(new ConfigUpdateRequest(), new ConfigUpdateListener(this));
        }
    }

    private void showSplashImage() {
        File splash = new File(getFilesDir() + "/splash.9.png");
        if (splash.exists()) {
            splashImage.setImageBitmap(BitmapFactory.decodeFile(splash.getPath()));
        }
    }

    /**
     * The cached splash image is current: show it, and let a tap on it open the splash target.
     */
    void clickImageEvent() {
        showSplashImage();
        splashImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (route != null && timer != null) {
                    timer.cancel();
                    Route target = route;
                    intentToNext();
                    SystemNote note = new SystemNote();
                    note.setType(target.type);
                    note.setParam(target.param);
                    note.runAction(SplashActivity.this);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Leaves the splash for the main screen, once.
     */
    void intentToNext() {
        if (leaving) {
            return;
        }
        leaving = true;
        startActivity(new Intent(this, MainActivityNew.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
