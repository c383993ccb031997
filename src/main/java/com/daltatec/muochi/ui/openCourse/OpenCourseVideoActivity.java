/*
 * Loads one video by id and shows it, lets the user step to the previous or next period, and lets
 * them pay for the column. load sends the request for videoId. show stores the returned data and
 * chooses between the player and a thumbnail with a subscribe button. onClick uses the stored data
 * either to change videoId and load again, or to call pay, whose result returns through
 * onActivityResult and triggers another load. The player is released on pause and before each
 * period switch, and it gets the first chance at the back key.
 */
package com.daltatec.muochi.ui.openCourse;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.openCourse.OpenCourseVideoInfo;
import com.daltatec.muochi.network.openCourse.OpenCourseVideoPayRequest;
import com.daltatec.muochi.network.openCourse.OpenCourseVideoRequest;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.view.VideoPlayerStandard;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.daltatec.muochi.utils.ImageLoader;
import com.daltatec.muochi.utils.TimeFormatUtil;
import com.daltatec.muochi.wxapi.WXPayEntryActivity;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * One video of a column ("video_id"): the player, the column's name and the previous and next
 * periods. A video that needs a subscription shows its thumb and the subscribe button instead.
 */
public class OpenCourseVideoActivity extends BaseFragmentActivity {
    VideoPlayerStandard videoPlayer;
    ImageView thumbIv;
    TextView titleTv;
    TextView childrenTv;
    TextView numberTv;
    TextView nameTv;
    TextView timeTv;
    TextView beforeTv;
    TextView nextTv;
    TextView bottomBtn;
    NoneView mEmptyView;

    /**
     * Changes when the user steps to another period, so each load fetches the current one.
     */
    private String videoId;
    /**
     * Stays null until the first successful load, and onClick ignores taps until then; a failed
     * load keeps the previous data.
     */
    private OpenCourseVideoRequest.Data data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_course_video);
        setTitle("视频");
        ButterKnife.bind(this);
        videoId = getIntent().getStringExtra("video_id");
        load();
    }

    private void load() {
        // Logged on every load, including period steps and the reload after paying.
        AnalyticsEvents.logWeixinCourseVideoDetailClick(this, videoId);
        OpenCourseVideoRequest request = new OpenCourseVideoRequest();
        request.setVideoId(videoId);
        getSpiceManager().execute(request, new RequestListener<OpenCourseVideoRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                mEmptyView.setText("抱歉, 加载数据失败");
                mEmptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRequestSuccess(OpenCourseVideoRequest.Response response) {
                // A missing response, data or video info shows the not-found text and leaves the
                // rest of the screen as it was.
                if (response == null || response.getData() == null || response.getData().getVideo_info() == null) {
                    mEmptyView.setText("该视频不存在");
                    mEmptyView.setVisibility(View.VISIBLE);
                    return;
                }
                mEmptyView.setVisibility(View.GONE);
                show(response.getData());
            }
        });
    }

    private void show(OpenCourseVideoRequest.Data data) {
        this.data = data;
        OpenCourseVideoInfo info = data.getVideo_info();
        titleTv.setText(info.getName());
        numberTv.setText("第" + info.getCurrent_period() + "期");
        timeTv.setText(TimeFormatUtil.formatDateTime(info.getShow_at()));
        // Without a column, the name and period count keep whatever text they had before.
        if (data.getVideo_column() != null) {
            nameTv.setText(data.getVideo_column().getName());
            childrenTv.setText("共" + data.getVideo_column().getChildren_count() + "期");
        }
        // Each step button is enabled only when the server gave an id for that neighbouring
        // period.
        beforeTv.setEnabled(!TextUtils.isEmpty(data.getBefore_period_id()));
        nextTv.setEnabled(!TextUtils.isEmpty(data.getNext_period_id()));
        // A video plays only when the column is subscribed or it is an audition video, and it also
        // has a URL; otherwise the thumbnail and subscribe button show.
        boolean canWatch = data.isSubscription() || info.is_audition();
        if (canWatch && !TextUtils.isEmpty(info.getVideo_url())) {
            videoPlayer.setVisibility(View.VISIBLE);
            thumbIv.setVisibility(View.GONE);
            videoPlayer.setUp(info.getVideo_url(), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, info.getName());
            ImageLoader.loadImage(this, info.getThumb(), videoPlayer.thumbImageView);
            bottomBtn.setVisibility(View.GONE);
        } else {
            videoPlayer.setVisibility(View.GONE);
            thumbIv.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(this, info.getThumb(), thumbIv);
            bottomBtn.setVisibility(View.VISIBLE);
            // The price is divided by 100 as a float, so 990 shows as 9.9 and 1000 as 10.0.
            bottomBtn.setText("订阅专栏 ￥" + data.getCollection_price() / 100f);
        }
    }

    void onClick(View view) {
        if (data == null) {
            return;
        }
        if (view == beforeTv && !TextUtils.isEmpty(data.getBefore_period_id())) {
            // The playing video is released before videoId changes, so it stops while the next
            // period loads.
            JCVideoPlayer.releaseAllVideos();
            videoId = data.getBefore_period_id();
            load();
        } else if (view == nextTv && !TextUtils.isEmpty(data.getNext_period_id())) {
            JCVideoPlayer.releaseAllVideos();
            videoId = data.getNext_period_id();
            load();
        } else if (view == bottomBtn) {
            pay();
        }
    }

    private void pay() {
        if (!LocalSession.getInstance().hasLogin()) {
            App.showLoginDialog(this);
            return;
        }
        // Payment is for the column; when the data has no column, the video id is sent instead.
        String columnId = data.getVideo_column() != null ? data.getVideo_column().getId() : videoId;
        AnalyticsEvents.logWeixinCourseVideoPayClick(this, columnId);
        getSpiceManager().execute(new OpenCourseVideoPayRequest(columnId), new RequestListener<OpenCourseVideoPayRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                Toast.makeText(OpenCourseVideoActivity.this, "获取支付凭证失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(OpenCourseVideoPayRequest.Response response) {
                if (response != null && response.getData() != null) {
                    Intent intent = new Intent(OpenCourseVideoActivity.this, WXPayEntryActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("openCoursePay", response.getData());
                    // The pay data from the response goes to the pay screen as the openCoursePay
                    // extra with type 2; request code 1 brings the result back to
                    // onActivityResult.
                    startActivityForResult(intent, 1);
                } else {
                    // The server's message is shown when there is one, else a fixed error text.
                    Toast.makeText(OpenCourseVideoActivity.this, response != null && response.message != null ? response.message : "获取支付凭证错误", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Reloading after a successful payment lets show pick the player once the subscription
            // flag is set.
            load();
        }
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back key itself, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any playing video is released whenever the activity pauses, including when the pay
        // screen opens.
        JCVideoPlayer.releaseAllVideos();
    }
}
