/*
 * Lets the user move between two tabs of recommendations, then submits the collected picks and
 * moves on to the main screen. Tab clicks go through selected, which swaps the visible fragment
 * with a slide whose direction depends on the tab index. Favourites arrive through a ListEvent
 * into arrCollect and follows through a SetEvent into hash. The save item reads both, queues one
 * batch request for each non-empty set without waiting for replies, and finishes this screen.
 */
package com.daltatec.muochi.ui.checkoutLogin.nextRecommend;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import com.daltatec.muochi.R;
import com.daltatec.muochi.event.SetEvent;
import com.daltatec.muochi.network.topic.BatchAddFavRequest;
import com.daltatec.muochi.network.user.BatchFollowRequest;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.MainActivityNew;
import com.daltatec.muochi.utils.ActivityStack;
import com.daltatec.muochi.utils.TabPairStyle;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Hosts two fragments: recommended users at index 0 and topics at index 1. Save sends the
 * collected favourites and follows, then opens MainActivityNew.
 */
public class RecommentBaseActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView tv_recomment_user;
    private TextView tv_recomment_topic;
    /**
     * Holds this activity itself; every transaction goes through its support fragment manager.
     */
    private FragmentActivity fragmentManager;
    private Resources resources;
    private List<Fragment> fragments;
    /**
     * Index of the tab to show, 0 for users and 1 for topics; changeFragment reads it.
     */
    private int fragmentIndex = 0;
    private RecommentTopic recommentTopic;
    private RecommentUser recommentUser;
    /**
     * Index shown by the last changeFragment run; it is compared with the target index to choose
     * the slide direction.
     */
    private int lastIndexFragment;
    //记录最近两次点击的时间
    long[] mHits = new long[2];
    /**
     * Filled from the SetEvent and null until the first such event arrives.
     */
    HashSet<Integer> hash;
    ArrayList<String> arrCollect;
    ArrayList<Integer> arrAttention;
    /**
     * True until the topic fragment has been added to the container; it is added once and
     * afterwards only shown or hidden.
     */
    boolean isFristClick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_recomment);
        fragmentManager = this;
        resources = getResources();
        fragments = new ArrayList<>();
        arrCollect = new ArrayList<>();
        arrAttention = new ArrayList<>();
        arrCollect.clear();
        arrAttention.clear();
        recommentTopic = new RecommentTopic();
        recommentUser = new RecommentUser();
        fragments.add(recommentUser);
        fragments.add(recommentTopic);
        // Only the user fragment is placed at start; the topic fragment enters the container on
        // its first selection.
        fragmentManager.getSupportFragmentManager().beginTransaction().replace(R.id.rl_recomment_content, fragments.get(0)).commit();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        tv_recomment_user = (TextView) findViewById(R.id.tv_recomment_user);
        tv_recomment_topic = (TextView) findViewById(R.id.tv_recomment_topic);
        tv_recomment_user.setOnClickListener(this);
        tv_recomment_topic.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Shifts the older time down and stores the newest, so mHits[0] and mHits[1] hold the
        // times of the last two tab clicks.
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        switch (v.getId()) {
            case R.id.tv_recomment_user:
                selected(0);
                break;
            case R.id.tv_recomment_topic:
                selected(1);
                break;
        }
    }

    private void selected(int index) {
        if (index == 1) {
            fragmentIndex = 1;
            TabPairStyle.select(tv_recomment_topic, tv_recomment_user, false,resources);
            replaceRankingFragment(fragments.get(1));
        } else {
            fragmentIndex = 0;
            TabPairStyle.select(tv_recomment_user, tv_recomment_topic, true,resources);
            changeFragment();
        }
    }

    private void replaceRankingFragment(Fragment fragment) {
        if (isFristClick) {
            fragmentManager.getSupportFragmentManager().beginTransaction().add(R.id.rl_recomment_content, fragment).commit();
            isFristClick = false;
        }
        changeFragment();
    }

    private void changeFragment() {
        // Each fragment gets its own transaction and commit, showing the target and hiding the
        // other. Going from users to topics, both transactions slide left, since 1 is above
        // lastIndexFragment 0. Going back, 0 is not above 1, nor above the updated 0, so both
        // slide right.
        for (int i = 0; i < fragments.size(); i++) {
            FragmentTransaction fragmentTransaction = obtainFragmentTransaction(fragmentIndex);
            if (i == fragmentIndex) {
                fragmentTransaction.show(fragments.get(i)).commit();
                lastIndexFragment = i;
            } else {
                fragmentTransaction.hide(fragments.get(i)).commit();
            }
        }
    }

    private FragmentTransaction obtainFragmentTransaction(int index) {
        FragmentTransaction fragmentTransaction = fragmentManager.getSupportFragmentManager().beginTransaction();
        // An equal index, as when the current tab is clicked again, takes the right slide.
        if (index > lastIndexFragment) {
            fragmentTransaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
        } else {
            fragmentTransaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);
        }
        return fragmentTransaction;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.checkout_user_save_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isSave = false;
        switch (item.getItemId()) {
            case R.id.user_save:
                //提交数据处理事件

                if (arrCollect != null && arrCollect.size() > 0) {
                    // Sent only when favourites were collected; both callbacks are empty, so the
                    // screen neither waits for nor reports the outcome.
                    BatchAddFavRequest batchAddFavRequest = new BatchAddFavRequest(arrCollect);
                    getSpiceManager().execute(batchAddFavRequest, new RequestListener<BatchAddFavRequest.Response>() {
                        @Override
                        public void onRequestFailure(SpiceException e) {

                        }

                        @Override
                        public void onRequestSuccess(BatchAddFavRequest.Response response) {

                        }
                    });

                }
                // The ids in hash are appended to arrAttention, which starts empty in onCreate,
                // and the list goes out as one follow request whose outcome is ignored.
                if ( hash != null && hash.size() > 0) {
                    for (Integer aHash : hash) {
                        arrAttention.add(aHash);
                    }
                    BatchFollowRequest batchFollowRequest = new BatchFollowRequest(arrAttention);
                    getSpiceManager().execute(batchFollowRequest, new RequestListener<BatchFollowRequest.Response>() {
                        @Override
                        public void onRequestFailure(SpiceException e) {
                        }

                        @Override
                        public void onRequestSuccess(BatchFollowRequest.Response response) {

                        }
                    });

                }
                // Opens MainActivityNew right after queueing the requests, then finishes the top
                // activity through ActivityStack and this one.
                startActivity(new Intent(RecommentBaseActivity.this, MainActivityNew.class));
                ActivityStack.getInstance().finishTopActivity();
                RecommentBaseActivity.this.finish();
                isSave = true;
                break;
        }
        // Save reports true; any other item, such as home, goes to BaseFragmentActivity's handler.
        return isSave ? isSave : super.onOptionsItemSelected(item);
    }

    /**
     * Replaces arrCollect with the event's list rather than merging, so a null list is caught by
     * the null check in the save action.
     */
    public void onEvent(com.daltatec.muochi.event.ListEvent event) {
        arrCollect = event.getEntries();
    }

    /**
     * Whatever set was made here, hash ends up as the event's tag set, so the last SetEvent
     * decides which follows are sent.
     */
    public void onEvent( SetEvent event) {
        if (hash == null){
            hash = new HashSet<>();
        }
        hash = event.getTags();
    }

}
