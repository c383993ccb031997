package com.daltatec.muochi.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Config;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.PushInfo;
import com.daltatec.muochi.core.UnreadHintManager;
import com.daltatec.muochi.ui.main.AuctionSquareFragment;
import com.daltatec.muochi.ui.main.CourseListFragment;
import com.daltatec.muochi.ui.main.MyInfoFragment;
import com.daltatec.muochi.ui.main.NewsTabCenterFragment;
import com.daltatec.muochi.ui.notificationFragment.activity.ActivityAssist;
import com.daltatec.muochi.ui.notificationFragment.activity.ActivityNotification;
import com.daltatec.muochi.ui.square.MainFragment;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.daltatec.muochi.utils.BadgeHelper;
import com.daltatec.muochi.utils.CrashReporter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * The main screen: five tabs (square, news, courses, auctions, me) over one fragment container,
 * the unread badge of the "me" tab, and the one-time request to rate the app when the server's
 * config asks for it. The "notification" extra (1 likes, 2 system notes) opens that list over the
 * "me" tab, and a tapped push notification ("pushInfo") opens what it points to.
 */
public class MainActivityNew extends BaseFragmentActivity implements View.OnClickListener {

    private static final int[] TAB_IDS = {R.id.tab_square, R.id.tab_news, R.id.tab_course, R.id.tab_auction, R.id.tab_my};
    private static final UnreadHintManager.Event.Type[] MY_UNREAD_TYPES = {
            UnreadHintManager.Event.Type.LIKE, UnreadHintManager.Event.Type.NOTIFICATION,
            UnreadHintManager.Event.Type.AT, UnreadHintManager.Event.Type.AUCTION,
            UnreadHintManager.Event.Type.PRIVATE_CHAT, UnreadHintManager.Event.Type.SCHOOL,
            UnreadHintManager.Event.Type.FEEDBACK};

    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private int currentTab = -1;
    private TextView myBadge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_main_new);
        myBadge = (TextView) findViewById(R.id.tv_my_badge);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        selectTab(0);
        updateMyBadge();
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // A tapped push notification carries its PushInfo; its note says where to go.
        Object push = intent.getSerializableExtra("pushInfo");
        if (push instanceof PushInfo && ((PushInfo) push).getParam() != null) {
            AnalyticsEvents.logEvent(getApplicationContext(), AnalyticsEvents.OPEN_PUSH);
            ((PushInfo) push).getParam().runAction(this);
        }
        int notification = intent.getIntExtra("notification", 0);
        if (notification == 1) {
            selectTab(TAB_IDS.length - 1);
            startActivity(new Intent(this, ActivityAssist.class));
        } else if (notification == 2) {
            selectTab(TAB_IDS.length - 1);
            startActivity(new Intent(this, ActivityNotification.class));
        }
    }

    /**
     * The news tab's city list starts the city picker from this activity, so its result is handed
     * on to the news tab.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && fragments[1] != null) {
            fragments[1].onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showVoteDialog();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                if (i == 1) {
                    AnalyticsEvents.logEvent(getApplicationContext(), AnalyticsEvents.CLICK_MAIN_NEWS);
                } else if (i == 3) {
                    AnalyticsEvents.logEvent(getApplicationContext(), AnalyticsEvents.CLICK_MAIN_AUCTION);
                }
                // The "me" tab is one's own page: a guest is asked to log in instead.
                if (i == TAB_IDS.length - 1 && !LocalSession.getInstance().hasLogin()) {
                    App.showLoginPrompt(this);
                } else {
                    selectTab(i);
                }
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Shows the fragment of tab index, creating it on first use, and hides the one shown before.
     */
    void selectTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0 && fragments[currentTab] != null) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            transaction.add(R.id.main_content, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        currentTab = index;
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return MainFragment.newInstance();
            case 1:
                return NewsTabCenterFragment.newInstance();
            case 2:
                return CourseListFragment.newInstance();
            case 3:
                // As a tab it has no title bar of its own: its back arrow would close the app.
                AuctionSquareFragment auction = AuctionSquareFragment.newInstance();
                auction.setShowNav(false);
                return auction;
            default:
                return MyInfoFragment.newInstance();
        }
    }

    /**
     * The "me" tab's badge counts every unread message kind that its page lists.
     */
    private void updateMyBadge() {
        int count = 0;
        for (UnreadHintManager.Event.Type type : MY_UNREAD_TYPES) {
            count += UnreadHintManager.getInstance().get(type);
        }
        BadgeHelper.setBadgeCount(this, count, myBadge);
    }

    public void onEventMainThread(UnreadHintManager.Event event) {
        updateMyBadge();
    }

    /**
     * Asks once, when the server's config turns request_vote on, whether the user will rate the
     * app in the market.
     */
    private void showVoteDialog() {
        SharedPreferences preferences = getSharedPreferences("main", MODE_PRIVATE);
        if (!Config.request_vote || preferences.getBoolean("vote_asked", false) || isFinishing()) {
            return;
        }
        preferences.edit().putBoolean("vote_asked", true).apply();
        AnalyticsEvents.logEvent(getApplicationContext(), AnalyticsEvents.VOTE);
        new AlertDialog.Builder(this)
                .setMessage(R.string.vote_message)
                .setPositiveButton(R.string.vote_ok, new RequestVoteListener(this))
                .setNegativeButton(R.string.vote_cancel, new CancelVoteListener(this))
                .show();
    }

    /**
     * Only records the cancel_vote event; nothing else changes when this button is pressed.
     */
    private static class CancelVoteListener
        implements DialogInterface.OnClickListener
    {
        final MainActivityNew mainActivity;

        CancelVoteListener(MainActivityNew paramMainActivityNew)
        {
            this.mainActivity = paramMainActivityNew;
        }

        public void onClick(DialogInterface paramDialogInterface, int paramInt)
        {
            AnalyticsEvents.logEvent(this.mainActivity.getApplicationContext(), "cancel_vote");
        }
    }

    private static class RequestVoteListener
        implements DialogInterface.OnClickListener
    {
        final MainActivityNew mainActivity;

        RequestVoteListener(MainActivityNew paramMainActivityNew)
        {
            this.mainActivity = paramMainActivityNew;
        }

        public void onClick(DialogInterface paramDialogInterface, int paramInt)
        {
            // The event is logged before the intent starts, so it is recorded even if no activity can open
            // the market intent.
            try
            {
                AnalyticsEvents.logEvent(this.mainActivity.getApplicationContext(), "request_vote");
                this.mainActivity.startActivity(IntentFactory.createMarketVoteIntent(this.mainActivity.getApplicationContext()));
                return;
            }
            catch (Exception localException)
            {
                // Any failure in building or starting the intent is reported here instead of crashing the
                // click.
                CrashReporter.logException(localException);
            }
        }
    }
}
