/*
 * Hosts the three main tabs, square, timeline and topic, as fragments shown and hidden in one
 * frame layout. Fragments the manager restored after recreation are found by tag and reused; on a
 * fresh start only the square fragment is added, and the other two are added the first time their
 * tab is selected. Tab clicks recolor the labels, move the indicator and call change to show the
 * chosen fragment; a second tap within 500 ms on the already selected timeline or topic tab calls
 * that fragment's doubleClick instead. It also forwards an activity result over EventBus, switches
 * to the timeline on a tab event, may ask for a store rating, and exits on a double back press.
 */
package com.daltatec.muochi.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Config;
import com.daltatec.muochi.event.CurPositionEvent;
import com.daltatec.muochi.event.BooleanEvent;
import com.daltatec.muochi.ui.square.SquareFragment;
import com.daltatec.muochi.ui.topicFragment.MainTopicFragment;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.umeng.update.c_2;

import java.util.ArrayList;

public class MultilevelActivity extends BaseFragmentActivity implements View.OnClickListener {
    public static final String TAG = "MainActivity";
    private TimelineFragment fragment;
    private SquareFragment squareFragment;
    private MainTopicFragment mainTopicFragment;
    private TextView rl_content_comment_text;
    private TextView rl_content_topic;
    private TextView rl_content_square;
    private TextView rl_content_comment_textIndex;
    private TextView rl_content_topicIndex;
    private TextView rl_content_squareIndex;
    private long exitTime = 0;
    /**
     * The order fixes the indexes change works with: square 0, timeline 1, topic 2.
     */
    ArrayList<Fragment> fragmentArr;

    /**
     * Times of the two most recent clicks on any tab; mHits[0] is the click before the current
     * one.
     */
    long[] mHits = new long[2];
    /**
     * Each ...Frist flag is true while its tab is not the selected one; every switch sets the
     * chosen tab's flag to false and the other two to true, and the square tab starts selected.
     */
    boolean commentFrist = true;
    boolean topicFrist = true;
    boolean squareFrist = false;
    /**
     * True while that fragment has not yet been added to the frame layout, so it is added only
     * once.
     */
    boolean commentFristAdd = true;
    boolean topicFristAdd = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slidingmenu_content_frame);
        fragmentArr = new ArrayList<Fragment>();
        fragmentArr.clear();

        //评论
        fragment = (TimelineFragment) getSupportFragmentManager().findFragmentByTag("timeline");
        // When the manager restored no fragment under the tag, a new one is made; the same holds
        // for the other two tabs.
        if (fragment == null) {
            fragment = new TimelineFragment();
        }
        //话题
        mainTopicFragment = (MainTopicFragment) getSupportFragmentManager().findFragmentByTag("topic");
        if (mainTopicFragment == null) {
            mainTopicFragment = new MainTopicFragment();
        }
        //广场
        squareFragment = (SquareFragment) getSupportFragmentManager().findFragmentByTag("square");
        if (squareFragment == null) {
            squareFragment = new SquareFragment();
        }

        fragmentArr.add(squareFragment);
        fragmentArr.add(fragment);
        fragmentArr.add(mainTopicFragment);
        init();//页面的基本展示和点击事件

        /**---------------默认加载广场---------------------------------------**/
        AnalyticsEvents.logEvent(this, "maintab_timeline");
        if (savedInstanceState == null) {
            // commitAllowingStateLoss lets the commit run even after state was saved, at the cost
            // of that change being lost if the activity is then recreated.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_multi_frameLayout, squareFragment, "square").commitAllowingStateLoss();
        } else {
            // Restored fragments are already in the layout, so their add flags are set from
            // isAdded; the selection flags keep their defaults, so square counts as selected and
            // is shown while the others are hidden.
            commentFristAdd = !fragment.isAdded();
            topicFristAdd = !mainTopicFragment.isAdded();
            change(fragmentArr.indexOf(squareFragment));
        }

        c_2.c(false);
        c_2.e(true);
        c_2.c(this);
        // When the configuration asks for it, a dialog offers to open a market page for rating;
        // any exception from building or starting that intent is caught and ignored, so the dialog
        // just closes.
        if (Config.request_vote) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("亲爱的墨友，去应用市场给我们打个分吧?")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                AnalyticsEvents.logEvent(getApplicationContext(), "request_vote");
                                Intent intent = IntentFactory.createMarketVoteIntent(getApplicationContext());
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AnalyticsEvents.logEvent(getApplicationContext(), "cancel_vote");
                        }
                    });
            builder.show();
        }
    }

    private void init() {
        RelativeLayout rl_content_comment = (RelativeLayout) findViewById(R.id.rl_content_comment);
        RelativeLayout rl_topic = (RelativeLayout) findViewById(R.id.rl_topic);
        RelativeLayout rl_square = (RelativeLayout) findViewById(R.id.rl_square);

        rl_content_comment_text = (TextView) findViewById(R.id.rl_content_comment_text);
        rl_content_topic = (TextView) findViewById(R.id.rl_content_topic);
        rl_content_square = (TextView) findViewById(R.id.rl_content_square);

        rl_content_comment_textIndex = (TextView) findViewById(R.id.rl_content_comment_textIndex);
        rl_content_topicIndex = (TextView) findViewById(R.id.rl_content_topicIndex);
        rl_content_squareIndex = (TextView) findViewById(R.id.rl_content_squareIndex);

        rl_content_comment.setOnClickListener(this);
        rl_topic.setOnClickListener(this);
        rl_square.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1000 with RESULT_OK is forwarded: the returned curPosition, 0 if
        // absent, is posted on the default EventBus as a CurPositionEvent.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            final int curPosition = data.getIntExtra("curPosition", 0);
            de.greenrobot.event.EventBus.getDefault().post(new CurPositionEvent(curPosition, 1));
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any exception from JPush is caught and ignored, here and in onPause.
        try {
            JPushInterface.onResume(this);
        } catch (Exception ex) {
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        try {
            JPushInterface.onPause(this);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onClick(View v) {
        // Shifts the click window left and records this click. Example: clicks at 1000 and 1300 ms
        // leave mHits as [1000, 1300]; since 1000 is within 500 ms of 1300, the second click
        // counts as a double tap.
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();

        switch (v.getId()) {
            case R.id.rl_square:
                // The square tab has no double-tap action and only switches when another tab is
                // selected; its fragment is added in onCreate, so no add is needed here.
                if (squareFrist == true) {
                    textColorChange(rl_content_square, rl_content_comment_text, rl_content_topic);
                    textIndexShow(rl_content_squareIndex, rl_content_comment_textIndex, rl_content_topicIndex);
                    commentFrist = true;
                    topicFrist = true;
                    squareFrist = false;

                    change(fragmentArr.indexOf(squareFragment));
                }
                break;
            case R.id.rl_topic:
                // A double tap needs the topic tab already selected and the previous click, on any
                // tab, at most 500 ms ago; otherwise the click selects the tab if it is not yet
                // selected.
                if (mHits[0] >= (SystemClock.uptimeMillis() - 500) && mainTopicFragment != null && !topicFrist) {
                    mainTopicFragment.doubleClick();
                } else {
                    AnalyticsEvents.logEvent(this, "maintab_topic");
                    if (topicFrist == true) {
                        textColorChange(rl_content_topic, rl_content_comment_text, rl_content_square);
                        textIndexShow(rl_content_topicIndex, rl_content_comment_textIndex, rl_content_squareIndex);
                        commentFrist = true;
                        topicFrist = false;
                        squareFrist = true;

                        if (topicFristAdd == true) {
                            // The add is committed before the show and hide commits in change, and
                            // the manager runs them in that order.
                            getSupportFragmentManager().beginTransaction().add(R.id.fl_multi_frameLayout, mainTopicFragment, "topic").commitAllowingStateLoss();
                            topicFristAdd = false;
                        }
                        change(fragmentArr.indexOf(mainTopicFragment));
                    }
                }

                break;
            case R.id.rl_content_comment:
                // Same double-tap rule as the topic tab, applied to the timeline fragment.
                if (mHits[0] >= (SystemClock.uptimeMillis() - 500) && fragment != null && !commentFrist) {
                    fragment.doubleClick();
                } else {
                    AnalyticsEvents.logEvent(this, "maintab_timeline");
                    if (commentFrist == true) {
                        textColorChange(rl_content_comment_text, rl_content_topic, rl_content_square);
                        textIndexShow(rl_content_comment_textIndex, rl_content_topicIndex, rl_content_squareIndex);
                        commentFrist = false;
                        topicFrist = true;
                        squareFrist = true;

                        if (commentFristAdd == true) {
                            getSupportFragmentManager().beginTransaction().add(R.id.fl_multi_frameLayout, fragment, "timeline").commitAllowingStateLoss();
                            commentFristAdd = false;
                        }
                        change(fragmentArr.indexOf(fragment));
                    }
                }
                break;
            default:
                break;
        }
    }

    private void textIndexShow(TextView text1, TextView text2, TextView text3) {
        text1.setVisibility(View.VISIBLE);
        text2.setVisibility(View.GONE);
        text3.setVisibility(View.GONE);
    }

    /**
     * The first label gets the selected color and the other two the unselected one; callers pass
     * the chosen tab first.
     */
    private void textColorChange(TextView text1, TextView text2, TextView text3) {
        text1.setTextColor(getResources().getColor(R.color.selectColor));
        text2.setTextColor(getResources().getColor(R.color.unSelectColor));
        text3.setTextColor(getResources().getColor(R.color.unSelectColor));
    }

    public void onEvent(BooleanEvent event) {
        if (event.getFlag()) {
        }
    }

    /**
     * Commits one show or hide per fragment. Example: position 2 shows the topic fragment and
     * hides square and timeline.
     */
    private void change(int position) {
        for (int i = 0; i < fragmentArr.size(); i++) {
            if (i == position) {
                getSupportFragmentManager().beginTransaction().show(fragmentArr.get(i)).commitAllowingStateLoss();
            } else {
                getSupportFragmentManager().beginTransaction().hide(fragmentArr.get(i)).commitAllowingStateLoss();
            }
        }
    }

    /*双击退出*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only a back key-down is handled here; other keys get the default handling. A press more
        // than 2000 ms after the last toast shows a toast and stores the time; a closer one
        // finishes and ends the process. Example: presses at 10000 and 11500 ms exit, since 1500
        // is not over 2000; with exitTime 0 the first press always shows the toast.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Selects the timeline tab on the main thread as a click would, but without the analytics log
     * or the double-tap check; it adds the timeline fragment first if it has never been added.
     */
    public void onEventMainThread(com.daltatec.muochi.event.TimelineTabEvent event) {
		 if(event!=null){
		 textColorChange(rl_content_comment_text, rl_content_topic, rl_content_square);
		 textIndexShow(rl_content_comment_textIndex, rl_content_topicIndex,rl_content_squareIndex);
		 commentFrist = false;
		 topicFrist = true;
		 squareFrist = true;
		 
		 if(commentFristAdd == true){
			 getSupportFragmentManager().beginTransaction().add(R.id.fl_multi_frameLayout, fragment, "timeline").commitAllowingStateLoss();
			 commentFristAdd = false;
			}
		 change(fragmentArr.indexOf(fragment));
	}
}
}
