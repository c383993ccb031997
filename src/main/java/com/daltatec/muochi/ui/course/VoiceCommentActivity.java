/*
 * Records a short voice clip with MediaRecorder, shows its length and sends it as a review. The
 * touch listener drives startRecording on press and stopRecording on release or cancel.
 * stopRecording sets seconds, which gates both playback and send. send uploads the file first and
 * calls publish only when a url comes back; publish posts the review and finishes on success. The
 * recorder field is non-null only while a recording runs, and onDestroy releases it if the screen
 * closes before stopRecording has run.
 */
package com.daltatec.muochi.ui.course;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.school.CourseReview;
import com.daltatec.muochi.network.post.UploadRequest;
import com.daltatec.muochi.network.school.AddReviewRequest;
import com.daltatec.muochi.network.school.CommonResponse;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.utils.MediaPlayerManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.io.File;

/**
 * A tutor's voice review of the assignment "assignment_id": hold the button to record, tap the
 * clip to hear it, send to upload it and post it as a review of type 1 with its audio url. A sent
 * review returns RESULT_OK, so TutorCourseReviewDetailActivity reloads.
 */
public class VoiceCommentActivity extends BaseActivity {
    private String assignmentId;
    private File voiceFile;
    /**
     * Non-null only between a successful start and the matching stop; the failure path of
     * startRecording and stopRecording both set it back to null.
     */
    private MediaRecorder recorder;
    private long startTime;
    /**
     * Length of the last kept recording in whole seconds; 0 means there is nothing to play or
     * send.
     */
    private int seconds;
    private TextView voiceTimeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_comment);
        assignmentId = getIntent().getStringExtra("assignment_id");
        // One cache file per assignment, so each new recording overwrites the previous one for
        // that assignment.
        voiceFile = new File(getCacheDir(), "review_" + assignmentId + ".amr");
        voiceTimeTv = (TextView) findViewById(R.id.tv_voiceTime);
        final ImageView voiceIv = (ImageView) findViewById(R.id.iv_voice);
        voiceIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping before any kept recording does nothing.
                if (seconds > 0) {
                    MediaPlayerManager.getInstance().play(VoiceCommentActivity.this, voiceIv, voiceFile.getAbsolutePath(), null);
                }
            }
        });
        findViewById(R.id.voice_record).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startRecording();
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    stopRecording();
                }
                // Returning true for ACTION_DOWN is what lets the later UP and CANCEL events reach
                // this listener.
                return true;
            }
        });
        findViewById(R.id.voice_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void startRecording() {
        // Stops any clip that is playing before its file is rewritten.
        MediaPlayerManager.getInstance().stop();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // Taken only after start() succeeds, so the measured length counts from when recording
            // began.
            startTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            // prepare or start can throw after the recorder exists; releasing it here frees the
            // microphone, and the null field makes the coming stopRecording return at once.
            if (recorder != null) {
                recorder.release();
            }
            recorder = null;
            App.getInstance().showToast("无法录音");
        }
    }

    private void stopRecording() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // Stopped right after starting: nothing was recorded.
        }
        recorder.release();
        recorder = null;
        // Whole seconds, rounded down: 1999 ms gives 1, while 900 ms gives 0 and counts as too
        // short.
        int length = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        if (length < 1) {
            // Resetting to 0 blocks play and send, because the short take has already overwritten
            // the file of any earlier clip.
            seconds = 0;
            voiceTimeTv.setText("");
            App.getInstance().showToast("录音时间太短");
            return;
        }
        seconds = length;
        voiceTimeTv.setText(seconds + "\"");
    }

    private void send() {
        // Needs both a kept length and the file; the length alone would pass if the cache file had
        // been removed.
        if (seconds <= 0 || !voiceFile.exists()) {
            App.getInstance().showToast("请先录音");
            return;
        }
        UploadRequest upload = new UploadRequest(voiceFile);
        upload.setType("audio");
        getSpiceManager().execute(upload, new RequestListener<UploadRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast("发布失败");
            }

            @Override
            public void onRequestSuccess(UploadRequest.Response response) {
                // An upload that returns no url counts as a failure, and no review is posted.
                if (response == null || TextUtils.isEmpty(response.url)) {
                    App.getInstance().showToast("发布失败");
                    return;
                }
                CourseReview review = new CourseReview();
                review.setType(1);
                review.setAudio_url(response.url);
                // The metadata holds the length as shown on screen, for example 5 followed by a
                // double quote.
                review.setMetadata(seconds + "\"");
                publish(review);
            }
        });
    }

    private void publish(CourseReview review) {
        getSpiceManager().execute(new AddReviewRequest(assignmentId, review), new RequestListener<CommonResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast("发布失败");
            }

            @Override
            public void onRequestSuccess(CommonResponse response) {
                // Only a response carrying data counts as published; RESULT_OK is set before
                // finish so the caller receives it.
                if (response != null && response.getData() != null) {
                    App.getInstance().showToast("发布成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // Shows the server's message when there is one, otherwise a generic error
                    // text.
                    App.getInstance().showToast(response == null || TextUtils.isEmpty(response.message) ? "未知错误" : response.message);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Covers the screen closing while the record button is still held, when stopRecording may
        // not have run.
        if (recorder != null) {
            recorder.release();
        }
        MediaPlayerManager.getInstance().stop();
        super.onDestroy();
    }
}
