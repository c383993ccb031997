/*
 * Shows a user's topics in two tabs, each hosting a TopicFragment in the same container; one tab
 * is for topics taken part in, the other for favourites. onCreate reads the user from the
 * launching Intent, sets the action bar title, and opens the first tab. Each tab switch runs
 * through setTabSelection, which dims both tab headers, hides every existing fragment in one
 * transaction, then shows the chosen fragment or creates it on first use. Fragments are tagged so
 * they can be found again when the activity is recreated.
 */
package com.daltatec.muochi.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import com.daltatec.muochi.R;

public class MyTopicsActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Stays null until its tab is first opened or the fragment is found by tag, so null means "not
     * yet added".
     */
    private TopicFragment participateFragment;
    private TopicFragment favorFragment;
    private FragmentManager fragmentManager;

    private View participateTopic;
    private View favorTopic;

    private ImageView participateImage;
    private ImageView favorImage;

    private TextView participateText;
    private TextView favorText;

    private int userID;
    private String userName;

    private ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_topics);
        actionBar = getSupportActionBar();
        initViews();

        Intent intent = getIntent();
        // A flag of 1 gets a fixed title; any other value, including a missing extra (0), builds
        // the title from userName. userID defaults to 0 in both branches.
        int flag = intent.getIntExtra("flag", 0);
        if (flag == 1) {
            userID = intent.getIntExtra("userID", 0);
            if (actionBar != null) {
                actionBar.setTitle("我的话题");
            }
        } else {
            userID = intent.getIntExtra("userID", 0);
            userName = intent.getStringExtra("userName");
            if (actionBar != null) {
                actionBar.setTitle(userName + "的话题");
            }
        }

        // This lookup must run before setTabSelection; after recreation the manager already holds
        // tagged fragments, and leaving the fields null would add a second copy to the container.
        fragmentManager = getSupportFragmentManager();
        participateFragment = (TopicFragment) fragmentManager.findFragmentByTag("participate");
        favorFragment = (TopicFragment) fragmentManager.findFragmentByTag("favor");
        setTabSelection(0);
    }

    private void initViews() {
        participateTopic = findViewById(R.id.my_topic_participatedLL);
        favorTopic = findViewById(R.id.my_topic_favorLL);
        participateImage = (ImageView) findViewById(R.id.my_topic_participatedImg);
        favorImage = (ImageView) findViewById(R.id.my_topic_favorImg);
        participateText = (TextView) findViewById(R.id.my_topic_participatedText);
        favorText = (TextView) findViewById(R.id.my_topic_favorText);
        participateTopic.setOnClickListener(this);
        favorTopic.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_topic_participatedLL:
                setTabSelection(0);
                break;
            case R.id.my_topic_favorLL:
                setTabSelection(1);
                break;
            default:
                break;
        }
    }

    /**
     * Index 0 selects the participated tab and 1 the favourites tab. Any other index still clears
     * both headers and hides both fragments, but never commits the transaction.
     */
    private void setTabSelection(int index) {
        clearSelection();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        Bundle bundle = new Bundle();
        switch (index) {
            case 0:
                participateImage.setVisibility(View.VISIBLE);
                // The selected header is drawn fully opaque, while clearSelection uses a
                // translucent white for unselected ones.
                participateText.setTextColor(Color.parseColor("#FFFFFF"));
                // On the first selection the fragment is added with its tag, so later switches
                // only toggle visibility instead of rebuilding it.
                if (participateFragment == null) {
                    participateFragment = new TopicFragment();
                    transaction.add(R.id.my_topic_grid, participateFragment, "participate");
                    transaction.commit();
                    // The fragment receives flag 1 for participated topics, plus the user, through
                    // its arguments.
                    bundle.putInt("flag", 1);
                    bundle.putInt("userID", userID);
                    participateFragment.setArguments(bundle);
                } else {
                    transaction.show(participateFragment);
                    transaction.commit();
                }
                break;
            case 1:
                favorImage.setVisibility(View.VISIBLE);
                favorText.setTextColor(Color.parseColor("#FFFFFF"));
                if (favorFragment == null) {
                    favorFragment = new TopicFragment();
                    transaction.add(R.id.my_topic_grid, favorFragment, "favor");
                    transaction.commit();
                    // Flag 2 marks the favourites list. For example, a first tap on this tab hides
                    // the participated fragment and adds this one with flag 2 and the current
                    // userID.
                    bundle.putInt("flag", 2);
                    bundle.putInt("userID", userID);
                    favorFragment.setArguments(bundle);
                } else {
                    transaction.show(favorFragment);
                    transaction.commit();
                }
                break;
        }
    }

    private void clearSelection() {
        participateImage.setVisibility(View.GONE);
        participateText.setTextColor(Color.parseColor("#4DFFFFFF"));
        favorImage.setVisibility(View.GONE);
        favorText.setTextColor(Color.parseColor("#4DFFFFFF"));
    }

    /**
     * Only fragments that already exist are hidden; one that has not been created has nothing to
     * hide.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (participateFragment != null) {
            transaction.hide(participateFragment);
        }
        if (favorFragment != null) {
            transaction.hide(favorFragment);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my_topics_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home button closes the activity. Every item, handled or not, returns true, so
            // the selection counts as consumed.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return true;
    }

}
