/*
 * Reads the video path and an import flag from the intent, opens the video in a TXVideoEditer and
 * asks it for one 320 by 320 thumbnail. The thumbnail callback is moved onto the UI thread, where
 * the frame is shown as the cover. The path and flag are then passed on to VideoEditerActivity,
 * and this screen finishes. If the editer rejects the path, the screen stays on a failure message
 * and goes no further. The editer is released in onDestroy whether or not a thumbnail arrived.
 */
package com.daltatec.muochi.ui.video;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tencent.ugc.TXVideoEditer;

/**
 * Prepares the picked video ("key_video_editer_path") for editing: takes its first frame, then
 * hands the video on to VideoEditerActivity. Back and cancel close it.
 */
public class VideoPreprocessActivity extends BaseActivity {
    private String videoPath;
    /**
     * Kept as a field so that onDestroy can release it.
     */
    private TXVideoEditer editer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preprocess);
        videoPath = getIntent().getStringExtra("key_video_editer_path");
        // Not used here except to be forwarded unchanged to the next screen.
        final boolean importVideo = getIntent().getBooleanExtra("key_video_editer_import", false);
        final ImageView coverIv = (ImageView) findViewById(R.id.iv_cover);
        final TextView progressTv = (TextView) findViewById(R.id.tv_progress);
        findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.btn_cancel).setOnClickListener(new CancelClickListener(this));
        // Shown until a thumbnail arrives or the path is refused.
        progressTv.setText("正在处理视频");
        editer = new TXVideoEditer(this);
        // A nonzero result is taken as failure.
        if (editer.setVideoPath(videoPath) != 0) {
            progressTv.setText("视频处理失败");
            return;
        }
        editer.getThumbnail(1, 320, 320, true, new TXVideoEditer.TXThumbnailListener() {
            @Override
            public void onThumbnail(int index, long timeMs, final Bitmap bitmap) {
                // The callback's work is posted with runOnUiThread, so the view changes and the
                // next activity start run on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showCover(coverIv, progressTv, bitmap, importVideo);
                    }
                });
            }
        });
    }

    private void showCover(ImageView coverIv, TextView progressTv, Bitmap bitmap, boolean importVideo) {
        // Skips the hand-off if the screen is already finishing, for example when back or cancel
        // was pressed before the thumbnail came, so VideoEditerActivity is not started then.
        if (isFinishing()) {
            return;
        }
        coverIv.setImageBitmap(bitmap);
        progressTv.setText("处理完成");
        Intent intent = new Intent(VideoPreprocessActivity.this, VideoEditerActivity.class);
        intent.putExtra("key_video_editer_path", videoPath);
        intent.putExtra("key_video_editer_import", importVideo);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so going back from the editor does
        // not return here; onDestroy then releases the editer.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Also runs when setVideoPath failed, since the editer object was still created.
        if (editer != null) {
            editer.release();
        }
        super.onDestroy();
    }

    /**
     * Click listener holding its preprocess activity. Any click finishes it, with trace enter and exit
     * around the call.
     */
    private static class BackClickListener implements View.OnClickListener
    {
        final VideoPreprocessActivity activity;

        BackClickListener(VideoPreprocessActivity videopreprocessactivity)
        {
            activity = videopreprocessactivity;
        }

        @Override
        public void onClick(View view)
        {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            activity.finish();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Click listener holding its preprocess activity. Any click finishes it, with trace enter and exit
     * around the call.
     */
    private static class CancelClickListener implements View.OnClickListener
    {
        final VideoPreprocessActivity activity;

        CancelClickListener(VideoPreprocessActivity videopreprocessactivity)
        {
            activity = videopreprocessactivity;
        }

        @Override
        public void onClick(View view)
        {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            activity.finish();
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
