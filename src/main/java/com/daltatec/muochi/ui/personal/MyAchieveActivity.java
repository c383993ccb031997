/*
 * Fetches the current user's achievement rankings once and shows them in five RankView rows.
 * onCreate shows a progress dialog, binds the views in init and then starts the request in load.
 * Either callback dismisses the dialog, and success hands the response to setData. init has to run
 * before load, because setData writes to the fields that init fills.
 */
package com.daltatec.muochi.ui.personal;

import android.os.Bundle;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.network.user.UserAchievementRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class MyAchieveActivity extends BaseActivity {

    private RankView albumRank;
    private RankView followerRank;
    private RankView gotPraiseRank;
    private RankView giveRank;
    private RankView topicRank;
    private MyProgressDialog mProgressDialog;
    /**
     * Taken from the session when the activity is constructed and passed to every setRank call
     * with its ranking list.
     */
    private int mUserId = LocalSession.getInstance().getUserId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        mProgressDialog = new MyProgressDialog(this);
        mProgressDialog.show();
        init();
        load();
    }

    private void load() {
        UserAchievementRequest request = new UserAchievementRequest();
        // Passes no cache key, so RoboSpice neither stores nor reuses a cached response and each
        // visit fetches fresh data.
        getSpiceManager().execute(request,null, -1L, new RequestListener<UserAchievementRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                // On failure the rows stay unfilled and only the toast reports the error.
                Toast.makeText(MyAchieveActivity.this, "请求失败,请稍后重试", Toast.LENGTH_SHORT).show();
                mProgressDialog.dismiss();
            }

            @Override
            public void onRequestSuccess(UserAchievementRequest.Response response) {
                setData(response);
                mProgressDialog.dismiss();
            }
        });
    }

    private void init() {
        albumRank = (RankView) findViewById(R.id.person_rankAlbum);
        followerRank = (RankView) findViewById(R.id.person_rankFollower);
        gotPraiseRank = (RankView) findViewById(R.id.person_rankGotPraise);
        giveRank = (RankView) findViewById(R.id.person_rankGive);
        topicRank = (RankView) findViewById(R.id.person_rankTopic);
    }

    private void setData(UserAchievementRequest.Response data) {
        // A null response leaves all five rows unfilled, though the dialog is still dismissed by
        // the caller.
        if (data != null) {
            albumRank.setRank(data.getPostsRanks(),mUserId);
            albumRank.setTitle("发布作品：");
            albumRank.setTitleUnit("幅");

            followerRank.setRank(data.getFollowedNumberRanks(),mUserId);
            followerRank.setTitle("拥有粉丝：");
            followerRank.setTitleUnit("人");

            gotPraiseRank.setRank(data.getLikedNumberRank(),mUserId);
            gotPraiseRank.setTitle("总共获得过的赞：");
            gotPraiseRank.setTitleUnit("个");

            // This row shows the comments the user has written, taken from the commented-number
            // rankings.
            giveRank.setRank(data.getCommentedNumberRanks(),mUserId);
            giveRank.setTitle("发出评论：");
            giveRank.setTitleUnit("次");

            topicRank.setRank(data.getParticipatedTopicRanks(),mUserId);
            topicRank.setTitle("参与话题：");
            topicRank.setTitleUnit("个");
        }
    }

}
