/*
 * Lets the user add text to the video whose path arrives in the intent, then queues it for
 * publishing. publish() writes a new ChapterCache row, keyed by a random UUID, in one transaction
 * on the Realm that VideoPublishManager holds. It then passes the row to the manager's
 * checkAndPrepareTask, opens MyVideoActivity and finishes. The back and cancel listeners only
 * finish, so nothing is stored unless publish() runs.
 */
package com.daltatec.muochi.ui.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.realm.objects.ChapterCache;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.post.MyVideoActivity;
import com.daltatec.muochi.utils.VideoPublishManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import io.realm.Realm;

import java.util.UUID;

/**
 * Writes the words that go with the prepared video ("key_video_editer_path") and publishes it:
 * the video becomes an upload task that VideoPublishManager compresses, uploads and posts, shown
 * under "my videos" meanwhile. Back and cancel close it.
 */
public class VideoEditerActivity extends BaseActivity {
    private String videoPath;
    private EditText contentEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_editer);
        videoPath = getIntent().getStringExtra("key_video_editer_path");
        contentEt = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.btn_cancel).setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.btn_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    private void publish() {
        // An empty or missing path stops here with a toast, before any Realm write, so no task row
        // is created.
        if (TextUtils.isEmpty(videoPath)) {
            Toast.makeText(this, "选择的文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        VideoPublishManager manager = VideoPublishManager.getInstance();
        Realm realm = manager.getRealm();
        // Realm accepts writes only inside a transaction, so the row is created and filled between
        // begin and commit.
        realm.beginTransaction();
        ChapterCache task = realm.createObject(ChapterCache.class, UUID.randomUUID().toString());
        task.setUserId(LocalSession.getInstance().getUserId());
        task.setContent(contentEt.getText().toString());
        task.setVideoPath(videoPath);
        // Stored in seconds, not milliseconds. For example, 1,000,000,000,000 ms becomes
        // 1,000,000,000.
        task.setCtime(System.currentTimeMillis() / 1000);
        // Status 1 and the waiting message are the values a new task starts with before the
        // manager takes it up.
        task.setStatus(1);
        task.setMessage("等待上传");
        realm.commitTransaction();
        // Called after the commit, so the manager receives a task that is already stored.
        manager.checkAndPrepareTask(task);
        startActivity(MyVideoActivity.gotoActivity(this));
        // Finishing removes this editor from the stack, so going back from My Videos does not
        // return here.
        finish();
    }

    private static class BackClickListener implements View.OnClickListener
    {
        final VideoEditerActivity activity;

        BackClickListener(VideoEditerActivity videoeditactivity)
        {
            activity = videoeditactivity;
        }

        @Override
        public void onClick(View view)
        {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            activity.finish();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    private static class CancelClickListener implements View.OnClickListener
    {
        final VideoEditerActivity activity;

        CancelClickListener(VideoEditerActivity videoeditactivity)
        {
            activity = videoeditactivity;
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
