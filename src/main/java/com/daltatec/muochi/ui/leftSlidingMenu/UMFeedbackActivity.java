/*
 * Hosts the Umeng feedback fragment and attaches the current user's id and name to the feedback
 * contact data. On a fresh start, onCreate creates the fragment from the intent's
 * "conversation_id" extra, titles the action bar and calls saveUser. onNewIntent asks the fragment
 * to refresh.
 */
package com.daltatec.muochi.ui.leftSlidingMenu;

import android.content.Intent;
import android.os.Bundle;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.umeng.fb.d.a_2;
import com.umeng.fb.e.d_2;

import java.util.HashMap;
import java.util.Map;

public class UMFeedbackActivity extends BaseFragmentActivity
{
    private a_2 mFeedbackFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.umeng_fb_activity);

        // After a restore the fragment manager re-adds the fragment itself, so this block is
        // skipped and mFeedbackFragment stays null until onNewIntent finds it again.
        if (savedInstanceState == null)
        {
            mFeedbackFragment = a_2.a(getIntent().getStringExtra("conversation_id"));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, mFeedbackFragment)
                    .commit();
            if (getSupportActionBar() != null)
                getSupportActionBar().setTitle("意见反馈");

            saveUser();
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        // Looks the fragment up by its container id when this instance did not create it, as
        // happens after a restore.
        if (mFeedbackFragment == null)
            mFeedbackFragment = (a_2) getSupportFragmentManager().findFragmentById(R.id.container);
        mFeedbackFragment.onRefresh();
    }

    public void saveUser()
    {
        final com.umeng.fb.a_2 agent = new com.umeng.fb.a_2(this);

        d_2 feedbackData = agent.d();
        if (feedbackData == null)
            feedbackData = new d_2();
        // A missing contact map is replaced with an empty one, so the "user" entry can always be
        // stored.
        Map<String, String> contact = feedbackData.e();
        if (contact == null)
            contact = new HashMap<String, String>();

        User user = LocalSession.getInstance().getCurrentUser();
        // The value joins id and name with a semicolon, e.g. id 42 and name "Ann" give "42;Ann".
        contact.put("user", user.getId() + ";" + user.getName());
        feedbackData.a(contact);

        agent.a(feedbackData);
        // agent.m() runs on a new thread rather than on the UI thread that called saveUser.
        new Thread(new Runnable() {
            @Override
            public void run()
            {
                agent.m();
            }
        }).start();

    }
}
