/*
 * Asks the system camera app to record up to five minutes of video into a new timestamped mp4
 * under the app's storage directory, and keeps that path across recreation. When the camera
 * returns OK and the file exists, it opens VideoPreprocessActivity on the file as a non-imported
 * video. In every case this activity then finishes.
 */
package com.daltatec.muochi.ui.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.daltatec.muochi.AppConstants;
import com.daltatec.muochi.ui.BaseActivity;

import java.io.File;

/**
 * Records a video with the device's camera app, then hands the recording on to
 * VideoPreprocessActivity like a video picked from the device; nothing recorded closes it.
 */
public class VideoRecordActivity extends BaseActivity {
    private static final int REQUEST_RECORD = 1;
    private String recordPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the capture is already under way, so only the path is restored; starting a
        // capture here too would launch the camera a second time.
        if (savedInstanceState != null) {
            recordPath = savedInstanceState.getString("record_path");
            return;
        }
        // The file name is the current epoch milliseconds, such as 1234567890123.mp4.
        File outFile = new File(AppConstants.STORAGE_DIR + "/Video/", System.currentTimeMillis() + ".mp4");
        // The Video folder has to exist before the camera app can write into it.
        outFile.getParentFile().mkdirs();
        recordPath = outFile.getPath();
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outFile));
        // The limit is in seconds: 5 * 60 = 300 s.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 5 * 60);
        startActivityForResult(intent, REQUEST_RECORD);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onActivityResult still knows the file after the activity is recreated.
        outState.putString("record_path", recordPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The exists check skips a result that reports OK but left nothing at the path.
        if (requestCode == REQUEST_RECORD && resultCode == RESULT_OK && new File(recordPath).exists()) {
            Intent intent = new Intent(this, VideoPreprocessActivity.class);
            intent.putExtra("key_video_editer_import", false);
            intent.putExtra("key_video_editer_path", recordPath);
            startActivity(intent);
        }
        // Runs for cancel, failure and success alike, so this activity never stays on screen.
        finish();
    }
}
