/*
 * Fills in the version text and wires the two policy links, then reports update status in a text
 * view that takes the place of a progress bar once an update callback arrives. doChecking
 * registers a listener with c_2 before it calls c_2.c(this), and the listener's status code
 * chooses a text or a toast. For status 0, a click on the status text registers a download
 * listener whose callbacks rewrite that same text view with progress and the result. The two link
 * listeners are static nested classes that hold the activity and start an intent built by
 * IntentFactory.
 */
package com.daltatec.muochi.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.update.b_2;
import com.umeng.update.c_2;
import com.umeng.update.d_2;
import com.umeng.update.f_2;

import java.io.File;

/**
 * Shows the app version and the links to the user agreement and privacy policy, and starts an
 * update check as soon as the screen opens.
 */
public class AboutActivity extends BaseFragmentActivity {

    private TextView versionTv;
    private TextView updateStatusTv;
    private ProgressBar checkUpdateProgress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        versionTv = (TextView) findViewById(R.id.about_version);
        updateStatusTv = (TextView) findViewById(R.id.about_update_status);
        checkUpdateProgress = (ProgressBar) findViewById(R.id.about_update_progressBar);
        setTitle("关于");
        versionTv.setText(App.getInstance().getVersionName());
        findViewById(R.id.tv_user_agreement).setOnClickListener(new UserAgreementClickListener(this));
        findViewById(R.id.tv_privacy_policy).setOnClickListener(new PrivacyPolicyClickListener(this));
        doChecking();
    }

    private void doChecking(){

        c_2.d(false);

        c_2.a(new d_2() {
            @Override
            public void onUpdateReturned(int updateStatus, final f_2 updateInfo) {
                // Every status, including codes outside 0 to 3, swaps the progress bar for the
                // status text; codes the switch does not match change nothing else.
                checkUpdateProgress.setVisibility(View.GONE);
                updateStatusTv.setVisibility(View.VISIBLE);
                switch (updateStatus) {
                    case 0: // has update
                        c_2.a(AboutActivity.this, updateInfo);
                        final String version = updateInfo.c;
                        updateStatusTv.setText("立刻升级到" + version +"版");
                        // This listener stays on the text after a failed download, so tapping the
                        // retry message runs this handler again and registers a new download
                        // listener.
                        updateStatusTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                c_2.f(AboutActivity.this, updateInfo);
                                c_2.a(new b_2() {
                                    @Override
                                    public void OnDownloadUpdate(int i) {
                                        // The value i is shown as a percent; for example, 42 shows
                                        // 正在下载   42%.
                                        updateStatusTv.setText("正在下载   " + i + "%");
                                    }

                                    @Override
                                    public void OnDownloadStart() {
                                        updateStatusTv.setText("开始下载...");
                                    }

                                    @Override
                                    public void OnDownloadEnd(int i, String s) {
                                        // A null path, a path that is not a regular file, or a
                                        // zero-length file counts as a failed download. Only a
                                        // non-empty file is passed to c_2.a.
                                        File apk = s == null ? null : new File(s);
                                        if (apk == null || !apk.isFile() || apk.length() == 0) {
                                            updateStatusTv.setText("下载失败，点击重试");
                                            return;
                                        }
                                        c_2.a(AboutActivity.this, apk);
                                        updateStatusTv.setText("当前已是最新版");
                                    }
                                });
                            }
                        });
                        break;
                    case 1: // no update
                        updateStatusTv.setText("当前已是最新版");
                        break;
                    case 2: // no wifi
                        Toast.makeText(AboutActivity.this, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
                        break;
                    case 3: // timeout
                        Toast.makeText(AboutActivity.this, "超时", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });

        c_2.c(this);
    }

    /**
     * Holds the activity in a final field instead of being an inner class. The NBSEventTraceEngine
     * enter and exit calls bracket the click, so the startActivity call falls between them.
     */
    private static class UserAgreementClickListener
        implements View.OnClickListener
    {
        final AboutActivity activity;

        UserAgreementClickListener(AboutActivity activity)
        {
            this.activity = activity;
        }

        public void onClick(View v)
        {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            this.activity.startActivity(IntentFactory.createUserAgreement(this.activity));
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Follows the same pattern as UserAgreementClickListener but opens the privacy policy intent.
     */
    private static class PrivacyPolicyClickListener
        implements View.OnClickListener
    {
        final AboutActivity activity;

        PrivacyPolicyClickListener(AboutActivity activity)
        {
            this.activity = activity;
        }

        public void onClick(View v)
        {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            this.activity.startActivity(IntentFactory.createPrivacyPolicy(this.activity));
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
