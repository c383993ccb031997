/*
 * Shows one lesson's record as a paged message list with pull-to-refresh and load-more, plus a
 * comment list fetched once and toggled under it. Every page of messages is matched against the
 * lesson's Realm download task so stored files are used, and the same task drives the header's
 * cache state. A cache click either pauses a running download or fetches cache data, stores the
 * task and its messages in one transaction and hands the media URLs to the downloader. A gold
 * payment reported by the adapter, or an OK result from the choose screen, reloads the record.
 */
package com.daltatec.muochi.ui.openCourse;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.openCourse.OpenCourseLessonInfo;
import com.daltatec.muochi.core.openCourse.OpenCourseMessage;
import com.daltatec.muochi.network.openCourse.OpenCourseCacheRequest;
import com.daltatec.muochi.network.openCourse.OpenCourseRecordCommentRequest;
import com.daltatec.muochi.network.openCourse.OpenCourseRecordRequest;
import com.daltatec.muochi.realm.objects.DownloadTask;
import com.daltatec.muochi.realm.objects.LessonRecord;
import com.daltatec.muochi.realm.objects.OpenCourseMessageCache;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.openCourse.apapter.OpenCourseCommentAdapter;
import com.daltatec.muochi.ui.openCourse.apapter.OpenCourseRecordAdapter;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.share.CustomShareBoard;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.daltatec.muochi.utils.LessonDownloader;
import com.daltatec.muochi.utils.MediaPlayerManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import io.realm.Realm;
import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The record of a lesson ("lessonId"): its text, image, voice and video messages page by page, the
 * students' comments and the way to the next lesson. An enrolled user caches the lesson for
 * offline viewing; cached files play from the phone.
 */
public class OpenCourseRecordActivity extends BaseFragmentActivity implements Handler.Callback {
    PullToRefreshLayout mPullToRefreshLayout;
    NoneView mEmptyView;
    PullableListView mListView;
    TextView nextTv;
    TextView commentTv;
    ListView commentLv;
    TextView titleTv;
    RelativeLayout backRl;
    RelativeLayout moreRl;
    Button enrollBtn;

    private String lessonId;
    private OpenCourseRecordHeaderView headerView;
    private OpenCourseRecordAdapter mAdapter;
    private OpenCourseCommentAdapter commentAdapter;
    private OpenCourseRecordRequest mRequest;
    /**
     * Holds the data from the latest full load. The next, share and enroll handlers read it and do
     * nothing while it is null.
     */
    private OpenCourseRecordRequest.Data data;
    /**
     * One Realm instance for this screen, shared with the adapter. It is opened in onCreate and
     * closed in onDestroy, so no Realm object read through it should be used after that.
     */
    private Realm realm;
    /**
     * Counts the extra pages loaded since the last full load. It is counted only on success, so a
     * failed page can be undone by replaying.
     */
    private int pagesLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OpenCourseActionBar.setUp(this);
        setContentView(R.layout.activity_open_course_record);
        ButterKnife.bind(this);
        lessonId = getIntent().getStringExtra("lessonId");
        AnalyticsEvents.logWeixinCourseRecordClick(this, lessonId);
        realm = Realm.getDefaultInstance();
        headerView = new OpenCourseRecordHeaderView(this);
        headerView.setOnCacheClickListener(new OpenCourseRecordHeaderView.OnCacheClickListener() {
            @Override
            public void onCacheClickListener() {
                onCacheClick();
            }
        });
        mListView.addHeaderView(headerView);
        mAdapter = new OpenCourseRecordAdapter(this);
        mAdapter.setLessonId(lessonId);
        // The adapter gets the list, this activity as its Handler callback, and the shared Realm;
        // handleMessage receives what it sends.
        mAdapter.setListView(mListView);
        mAdapter.setCallback(this);
        mAdapter.setRealm(realm);
        mListView.setAdapter(mAdapter);
        commentAdapter = new OpenCourseCommentAdapter(this);
        commentLv.setAdapter(commentAdapter);
        // The next-lesson link and enroll button stay hidden until the first load decides. The
        // comment list stays hidden until the comment label is tapped.
        commentLv.setVisibility(View.GONE);
        nextTv.setVisibility(View.GONE);
        enrollBtn.setVisibility(View.GONE);
        mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                load();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadNextPage();
            }
        });
        mRequest = new OpenCourseRecordRequest(lessonId);
        load();
        loadComments();
    }

    private DownloadTask findTask() {
        // Looks up the lesson's download task by lessonId; null means no cache entry exists for
        // this lesson.
        return realm.where(DownloadTask.class).equalTo("lessonId", lessonId).findFirst();
    }

    /** Points each message at its downloaded copy, when the lesson's cache holds one. */
    private void useLocalFiles(List<OpenCourseMessage> messages) {
        DownloadTask task = findTask();
        // The cache flag follows whether the task exists, even when the task holds no messages.
        mAdapter.setCache(task != null);
        if (task == null || task.getMessages() == null) {
            return;
        }
        mAdapter.setCacheStatus(task.getStatus());
        // Every page message is compared with every cached message by id, so the cost grows with
        // their product. A match counts only if its file still exists on disk; otherwise the
        // message's local path is left as it was.
        for (OpenCourseMessage message : messages) {
            for (OpenCourseMessageCache cached : task.getMessages()) {
                if (TextUtils.equals(cached.getId(), message.getId()) && cached.getLocalPath() != null
                        && new File(cached.getLocalPath()).exists()) {
                    message.setLocalPath(cached.getLocalPath());
                }
            }
        }
    }

    private void load() {
        mRequest.resetPage();
        // Resetting the counter together with the request keeps the replay in loadNextPage in step
        // with the request's page.
        pagesLoaded = 0;
        getSpiceManager().execute(mRequest, new RequestListener<OpenCourseRecordRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                mPullToRefreshLayout.refreshFinish(1);
                mEmptyView.setText("抱歉, 加载数据失败");
                mEmptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRequestSuccess(OpenCourseRecordRequest.Response response) {
                mPullToRefreshLayout.refreshFinish(0);
                // A success without data is shown as a missing lesson; the list and header are
                // left as they were.
                if (response == null || response.getData() == null) {
                    mEmptyView.setText("该课程不存在");
                    mEmptyView.setVisibility(View.VISIBLE);
                    return;
                }
                mEmptyView.setVisibility(View.GONE);
                data = response.getData();
                OpenCourseLessonInfo lesson = data.getLesson();
                if (lesson != null) {
                    titleTv.setText(lesson.getName());
                    mAdapter.setEnroll_price(lesson.getEnroll_price());
                }
                // The header gets the watch flag and lesson first, then the cache state, but only
                // when a download task exists.
                headerView.setData(data.is_enable_watch(), lesson);
                DownloadTask task = findTask();
                if (task != null) {
                    headerView.setCache(task, data.is_enable_watch());
                }
                mAdapter.setEnableWatch(data.is_enable_watch());
                // Enrolling is offered only when watching is not enabled, and the next link
                // appears only when a next lesson id is present.
                enrollBtn.setVisibility(data.is_enable_watch() ? View.GONE : View.VISIBLE);
                nextTv.setVisibility(TextUtils.isEmpty(data.getNext_lesson_id()) ? View.GONE : View.VISIBLE);
                mAdapter.clear();
                if (data.getMessages() != null) {
                    // Local paths are attached before the messages reach the adapter, so the first
                    // render already sees cached files.
                    useLocalFiles(data.getMessages());
                    mAdapter.addAll(data.getMessages());
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void loadNextPage() {
        mRequest.nextPage();
        getSpiceManager().execute(mRequest, new RequestListener<OpenCourseRecordRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                mPullToRefreshLayout.loadmoreFinish(1);
                // Rewind and replay pagesLoaded steps. With three extra pages loaded, a failure
                // leaves the request three steps past the first page, on the last page that
                // arrived, so the next load-more retries the failed one.
                mRequest.resetPage();
                for (int i = 0; i < pagesLoaded; i++) {
                    mRequest.nextPage();
                }
            }

            @Override
            public void onRequestSuccess(OpenCourseRecordRequest.Response response) {
                mPullToRefreshLayout.loadmoreFinish(0);
                pagesLoaded++;
                if (response != null && response.getData() != null && response.getData().getMessages() != null) {
                    // Each appended page is matched against the cache just like the first page.
                    useLocalFiles(response.getData().getMessages());
                    mAdapter.addAll(response.getData().getMessages());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void loadComments() {
        // Comments are fetched once per screen. Pull-to-refresh does not reload them, and a
        // failure leaves the list and label unchanged.
        getSpiceManager().execute(new OpenCourseRecordCommentRequest(lessonId), new RequestListener<OpenCourseRecordCommentRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
            }

            @Override
            public void onRequestSuccess(OpenCourseRecordCommentRequest.Response response) {
                commentAdapter.clear();
                if (response != null && response.getData() != null && response.getData().getComments() != null) {
                    commentAdapter.addAll(response.getData().getComments());
                }
                // The label shows how many comments the adapter holds, which is 0 when the
                // response had none.
                commentTv.setText("学员评论(" + commentAdapter.getCount() + ")");
            }
        });
    }

    void onNextClick() {
        if (data != null && !TextUtils.isEmpty(data.getNext_lesson_id())) {
            startActivity(IntentFactory.createOpenCourseRecord(this, data.getNext_lesson_id()));
            // finish removes this lesson from the back stack, so pressing back from the next
            // lesson skips it.
            finish();
        }
    }

    void onCommentClick() {
        commentLv.setVisibility(commentLv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void onMoreClick(View view) {
        if (data != null && data.getShare() != null) {
            new CustomShareBoard(this).setSharable(data.getShare()).show();
        }
    }

    void onEnrollClick() {
        if (data != null && data.getLesson() != null) {
            // Opens the choose screen for the lesson's course with request code 1, which
            // onActivityResult turns into a reload.
            startActivityForResult(IntentFactory.createOpenCourseChoose(this, data.getLesson().getCourse_id()), 1);
        }
    }

    /** Status 2 (caching) pauses; otherwise the lesson is fetched for the cache and downloaded. */
    private void onCacheClick() {
        DownloadTask task = findTask();
        // A missing task, or any status other than 2, falls through to a fresh cache fetch. That
        // fetch also restarts a task that was paused.
        if (task != null && task.getStatus() == 2) {
            // Realm allows changing a managed object only inside a write transaction, so the
            // status change is wrapped in one before the downloader is told to pause.
            realm.beginTransaction();
            task.setStatus(1);
            realm.commitTransaction();
            LessonDownloader.getInstance().pauseLessonDownload(lessonId);
            headerView.setCache(task, true);
            return;
        }
        // What gets stored and downloaded is the cache request's data, not the record already
        // shown.
        getSpiceManager().execute(new OpenCourseCacheRequest(lessonId), new RequestListener<OpenCourseCacheRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                Toast.makeText(OpenCourseRecordActivity.this, "缓存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(OpenCourseCacheRequest.Response response) {
                if (response != null && response.getData() != null) {
                    startCache(response.getData());
                }
            }
        });
    }

    private void startCache(OpenCourseCacheRequest.Data cacheData) {
        // One transaction covers finding or creating the task and all message copies, so the task
        // and its messages are committed together.
        realm.beginTransaction();
        DownloadTask task = findTask();
        if (task == null) {
            // The task is created with lessonId passed as the primary key value.
            task = realm.createObject(DownloadTask.class, lessonId);
        }
        task.setIsEnableWatch(cacheData.is_enable_watch());
        task.setNextLessonId(cacheData.getNext_lesson_id());
        task.setStatus(2);
        OpenCourseLessonInfo lesson = cacheData.getLesson();
        if (lesson != null) {
            LessonRecord record = new LessonRecord();
            record.setId(lesson.getId());
            record.setName(lesson.getName());
            record.setBanner(lesson.getBanner());
            record.setCourseId(lesson.getCourse_id());
            task.setLessonInfo(realm.copyToRealmOrUpdate(record));
        }
        // urls, ids and types are parallel lists: entry i of each describes the same downloadable
        // message.
        RealmList<OpenCourseMessageCache> messages = new RealmList<>();
        List<String> urls = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        List<String> types = new ArrayList<>();
        if (cacheData.getMessages() != null) {
            for (OpenCourseMessage message : cacheData.getMessages()) {
                OpenCourseMessageCache cached = new OpenCourseMessageCache();
                cached.setId(message.getId());
                cached.setType(message.getType());
                cached.setText(message.getText());
                cached.setImage(message.getImage());
                cached.setVideo(message.getVideo());
                if (message.getVoice_message() != null) {
                    cached.setVoiceUrl(message.getVoice_message().getVoice_url());
                    cached.setVoiceLength(message.getVoice_message().getVoice_length());
                }
                messages.add(realm.copyToRealmOrUpdate(cached));
                // The URL is picked by type: image and video use the message's own fields, voice
                // uses the URL copied into the cache, and any other type gives null. A voice
                // message without voice data has no URL and is skipped. For text, image and voice
                // messages in that order, the lists get two entries, the image's and then the
                // voice's.
                String url = "image".equals(message.getType()) ? message.getImage()
                        : "voice".equals(message.getType()) ? cached.getVoiceUrl()
                        : "video".equals(message.getType()) ? message.getVideo() : null;
                if (url != null) {
                    urls.add(url);
                    ids.add(message.getId());
                    types.add(message.getType());
                }
            }
        }
        task.setMessages(messages);
        // The commit comes before the download starts, so the task and its messages are stored by
        // the time the downloader begins.
        realm.commitTransaction();
        headerView.setCache(task, true);
        LessonDownloader.getInstance().startLessonDownload(urls, lessonId, ids, types);
    }

    /** The adapter reports a lesson paid with gold (what 1): the record reloads. */
    @Override
    public boolean handleMessage(Message msg) {
        // Only what 1 reloads; returning true marks every message as handled.
        if (msg.what == 1) {
            load();
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            load();
        }
    }

    @Override
    public void onBackPressed() {
        // JCVideoPlayer.backPress returns true when the player has used the back press itself, and
        // in that case the activity stays.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops voice playback and releases all video players.
        MediaPlayerManager.getInstance().stop();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Realm instance opened in onCreate is closed after super.onDestroy. The adapter
        // shares it, so nothing may use it afterwards.
        realm.close();
    }
}
