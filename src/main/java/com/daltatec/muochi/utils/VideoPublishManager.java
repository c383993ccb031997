/*
 * Runs queued video posts, stored as ChapterCache rows in Realm, through compression, video
 * upload, cover upload and a publish request, one task at a time. The head of the static queue is
 * the current task. Each stage reads that task again, writes its status, message and progress
 * inside a Realm transaction, and on success calls the next stage. A failure or the final success
 * ends in finishCurrentTask, which releases the editor, drops the head and starts the next task.
 * Status 2 to 5 marks the stage reached, 0 a published post, -1 to -4 a failure at a stage, and -5
 * a rejected file.
 */
package com.daltatec.muochi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.daltatec.muochi.App;
import com.daltatec.muochi.AppConstants;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Config;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.event.PublishSuccessEvent;
import com.daltatec.muochi.network.FileUploader;
import com.daltatec.muochi.network.RoboSpiceService;
import com.daltatec.muochi.network.post.PublishRequest;
import com.daltatec.muochi.realm.objects.ChapterCache;
import com.daltatec.muochi.ui.share.ShareUtils;
import com.daltatec.muochi.ui.view.notificationView.Configuration;
import com.daltatec.muochi.ui.view.notificationView.Effects;
import com.daltatec.muochi.ui.view.notificationView.NotificationCustomView;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.demo.ugccommon.TCEditerUtil;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;
import io.realm.Realm;
import io.realm.Sort;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.UUID;

public class VideoPublishManager {
    private static VideoPublishManager instance;
    private static final String TAG = VideoPublishManager.class.getSimpleName();

    /**
     * Static, so it is shared by every call. Its first element is the task being worked on, and
     * only finishCurrentTask, removeTask and clearTasks take elements out.
     */
    private static LinkedList<ChapterCache> taskQueue = new LinkedList<>();

    /**
     * Stays true from startNextTask until finishCurrentTask, across the whole pipeline, so a
     * second start while a task runs returns at once.
     */
    private boolean compressing;
    /**
     * True only while the editor is generating the compressed file; stopCompressVideo cancels only
     * then.
     */
    private boolean uploading;

    /**
     * Used only to show the publish banner. Without an activity, no banner appears.
     */
    private Activity activity;

    private Realm realm;
    private TXVideoEditer videoEditor;
    private TXVideoEditConstants.TXVideoInfo videoInfo;
    private SpiceManager requestManager;

    /**
     * -1 skips compression and uploads the source file; any other value goes to generateVideo.
     */
    private int resolution = 0;
    /**
     * Generated once per manager, so every compression writes to the same path. The file is
     * deleted after its upload.
     */
    private String outputPath = TCEditerUtil.generateVideoPath();

    /**
     * Passed to setVideoBitrate before each compression.
     */
    private int bitrate = 600;

    private VideoPublishManager() {
        // This manager's own request manager carries both uploads and the publish request. It is
        // started per task and stopped in releaseEditor.
        requestManager = new SpiceManager(RoboSpiceService.class);
    }

    public static VideoPublishManager getInstance() {
        if (instance == null) {
            instance = new VideoPublishManager();
        }

        // Bitrate and resolution are reloaded from preferences on every call, so a setting changed
        // since the last call applies to the next compression.
        SharedPreferences sharedPreferences = App.getInstance().getSharedPreferences(AppConstants.PREF_SESSION_PREFIX, Context.MODE_PRIVATE);
        instance.bitrate = sharedPreferences.getInt("video_bitrate", 600);
        instance.resolution = sharedPreferences.getInt("video_resolution", 0);

        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    private void removeFirstTask() {
        if (!taskQueue.isEmpty()) {
            taskQueue.removeFirst();
        }
    }

    private void removeTask(ChapterCache task) {
        if (!taskQueue.isEmpty() && task != null) {
            taskQueue.remove(task);
        }
    }

    public ChapterCache getCurrentTask() {
        // Null once the queue is empty. Every stage reads its task from here.
        return !taskQueue.isEmpty() ? taskQueue.getFirst() : null;
    }

    public void addTask(ChapterCache task) {
        if (task != null) {
            // Re-queried by id through this manager's Realm before queueing. A task added twice is
            // queued twice.
            task = getRealm().where(ChapterCache.class).equalTo("id", task.getId()).findFirst();
            if (taskQueue == null)
                taskQueue = new LinkedList<>();

            taskQueue.add(task);
        }
    }

    public void clearTasks() {
        if (!taskQueue.isEmpty()) {
            taskQueue.clear();
        }
    }

    public TXVideoEditer getVideoEditor() {
        // Created lazily on the application context. While AppUtils.isDisabled() is true and no
        // editor exists yet, null is returned.
        if (videoEditor == null && !AppUtils.isDisabled())
            videoEditor = new TXVideoEditer(App.getInstance());

        return videoEditor;
    }

    /**
     * Status picks the resume point. 1 (waiting) starts at the compression, -1, -2, 2 and 3
     * restart at the video upload, -3 and 4 at the cover upload, and -4 and 5 at the publish
     * request.
     */
    public void startNextTask() {
        // Only one pipeline runs at a time: the flag stays set until finishCurrentTask clears it.
        if (compressing) {
            return;
        }

        ChapterCache task = getCurrentTask();
        if (task != null) {
            compressing = true;
            // The info read from the source file gives compression its duration and the cover
            // upload its cover image.
            videoInfo = TXVideoInfoReader.getInstance().getVideoFileInfo(task.getVideoPath());
            this.requestManager.start(App.getInstance());
            // checkAndPrepareTask points the shared editor at each file it checks, so the path is
            // set again to the head task's file.
            getVideoEditor().setVideoPath(task.getVideoPath());

            int status = task.getStatus();
            switch (status) {
                case 1:
                    compressVideo();
                    break;
                case -1:
                case -2:
                    uploadVideo();
                    break;
                case -3:
                    uploadCover();
                    break;
                case -4:
                    publishPost();
                    break;
                case 2:
                    uploadVideo();
                    break;
                case 3:
                    uploadVideo();
                    break;
                case 4:
                    uploadCover();
                    break;
                case 5:
                    publishPost();
                    break;
            }
        }
    }

    private void finishCurrentTask() {
        // The flag is cleared before startNextTask, which would otherwise return at once. A next
        // task that fails right away comes back here, so failing tasks are worked off one after
        // another.
        compressing = false;
        releaseEditor();
        removeFirstTask();
        startNextTask();
    }

    private void releaseEditor() {
        // The listener is detached before cancelling, so this editor's callbacks no longer reach
        // the finished task. The next getVideoEditor call builds a new editor.
        getVideoEditor().setVideoGenerateListener(null);
        getVideoEditor().cancel();
        getVideoEditor().release();
        videoEditor = null;

        // Stopped between tasks; startNextTask starts it again.
        if (requestManager.isStarted()) {
            requestManager.shouldStop();
        }
    }

    /**
     * A task is accepted only if it lasts 5 s to 5 min (5000 to 300000 ms) and the editor accepts
     * its path; only then is it queued. A rejected task gets status -5 and a message and is
     * removed from the queue.
     */
    public void checkAndPrepareTask(ChapterCache task) {
        if (task != null && !TextUtils.isEmpty(task.getVideoPath())) {
            // Uses a local info object. The field videoInfo is set only when a task starts.
            TXVideoEditConstants.TXVideoInfo videoInfo = TXVideoInfoReader.getInstance().getVideoFileInfo(task.getVideoPath());
            if (videoInfo == null) {
                rejectTask(task, "视频文件无效");

            } else if (videoInfo.duration < 5 * 1000) {
                rejectTask(task, "视频文件过小");

            } else if (videoInfo.duration > 5 * 60 * 1000) {
                rejectTask(task, "视频不能大于5分钟");

            } else {
                // 0 means the editor accepted the file. -100003 and -1004 get messages of their
                // own; any other code rejects the file as invalid.
                int result = getVideoEditor().setVideoPath(task.getVideoPath());
                if (result != 0) {
                    if (result == -100003) {
                        rejectTask(task, "不支持的视频格式");

                    } else if (result == -1004) {
                        rejectTask(task, "暂不支持非单双声道的视频格式");

                    } else {
                        rejectTask(task, "视频文件无效");
                    }

                } else {
                    addTask(task);
                }
            }

        } else {
            // A task with no video path is rejected the same way as an unreadable file.
            rejectTask(task, "视频文件无效");
        }
    }

    /** Marks a task that can't be published (status -5, with the reason) and keeps it out of the queue. */
    private void rejectTask(ChapterCache task, String message) {
        getRealm().beginTransaction();
        task.setStatus(-5);
        task.setMessage(message);
        getRealm().commitTransaction();
        removeTask(task);
    }

    private void compressVideo() {
        final ChapterCache task = getCurrentTask();
        if (task != null && videoInfo != null) {
            // With compression off, the source file becomes the output path and the upload starts
            // directly.
            if (resolution == -1) {
                getRealm().beginTransaction();
                task.setOutputPath(task.getVideoPath());
                getRealm().commitTransaction();
                uploadVideo();

            } else {
                getVideoEditor().setVideoBitrate(bitrate);
                // The cut spans the whole clip, from 0 to its duration in ms.
                getVideoEditor().setCutFromTime(0, videoInfo.duration);
                getVideoEditor().generateVideo(resolution, outputPath);
                uploading = true;

                getRealm().beginTransaction();
                task.setStatus(2);
                // Status 2 marks compression under way. A restart from 2 goes to uploadVideo.
                task.setMessage("视频压缩中");
                getRealm().commitTransaction();

                TXVideoEditer.TXVideoGenerateListener listener = new TXVideoEditer.TXVideoGenerateListener() {
                    public void onGenerateProgress(final float progress) {
                        TXCLog.i(TAG, "onGenerateProgress = " + progress);
                        getRealm().beginTransaction();
                        // Generation progress runs from 0 to 1 and fills the first half of the
                        // bar: 0.4 gives 20.
                        task.setProgress(50 * progress);
                        getRealm().commitTransaction();
                    }

                    public void onGenerateComplete(final TXVideoEditConstants.TXGenerateResult result) {
                        TXCLog.i(TAG, "onGenerateComplete result retCode = " + result.retCode);
                        uploading = false;

                        // retCode 0 means success. Any other code stores the editor's descMsg with
                        // status -1 and moves on to the next task.
                        if (result.retCode == 0) {
                            getRealm().beginTransaction();
                            task.setOutputPath(outputPath);
                            getRealm().commitTransaction();

                            // 上传视频
                            uploadVideo();

                        } else {
                            getRealm().beginTransaction();
                            task.setStatus(-1);
                            task.setMessage(result.descMsg);
                            getRealm().commitTransaction();
                            finishCurrentTask();
                        }
                    }
                };
                getVideoEditor().setVideoGenerateListener(listener);
            }

        } else {
            // Reached when the queue is empty or the start read no video info. Status -1 marks the
            // task as failed.
            getRealm().beginTransaction();
            task.setStatus(-1);
            task.setMessage("无效视频");
            getRealm().commitTransaction();
            finishCurrentTask();
        }
    }

    private void stopCompressVideo() {
        ChapterCache task = getCurrentTask();
        getRealm().beginTransaction();
        // Status 1 sends the task back to compression on its next start, whether or not generation
        // was running.
        task.setStatus(1);
        getRealm().commitTransaction();
        if (!uploading) {
            TXCLog.e(TAG, "stopCompressVideo, mCompressing is false, ignore");
            return;
        }
        getVideoEditor().cancel();
    }

    private void uploadVideo() {
        final ChapterCache task = getCurrentTask();

        // An empty output path fails the task with -2.
        if (task != null && !TextUtils.isEmpty(task.getOutputPath())) {
            getRealm().beginTransaction();
            // Upload progress restarts at 0 and can fill the bar up to 80.
            task.setStatus(3);
            task.setProgress(0);
            task.setMessage("上传视频中");
            getRealm().commitTransaction();
            final File file = new File(task.getOutputPath());

            FileUploader uploader = new FileUploader(requestManager);
            uploader.upload(FileUploader.FileType.VIDEO, file, new FileUploader.Listener() {
                @Override
                public void onSuccess(String url) {
                    LogUtils.log(TAG, "视频上传成功");
                    getRealm().beginTransaction();
                    task.setVideoUrl(url);
                    getRealm().commitTransaction();
                    // The cover upload is started before the local video is deleted. Deletion runs
                    // once uploadCover has returned.
                    uploadCover();

                    // When compression was skipped, the output path is the source video, which is
                    // kept.
                    if (file.getPath().hashCode() != file.hashCode() && !file.equals(new File(task.getVideoPath())) && file.exists() && file.isFile()) {
                        if (file.delete()) {
                            LogUtils.log(TAG, "视频删除成功");
                        }
                    }
                }

                @Override
                public void onProgress(double percent) {
                    Log.d("percent", percent + "");
                    getRealm().beginTransaction();
                    // Progress only grows: a percent of 0.5 writes 40 unless a higher value is
                    // already stored.
                    if (task.getProgress() < (float) percent * 80) {
                        task.setProgress((float) percent * 80);
                    }
                    getRealm().commitTransaction();
                }

                @Override
                public void onFailed(Throwable error) {
                    // Status -2 resumes at the video upload. The error is also reported through
                    // MobclickAgent.
                    getRealm().beginTransaction();
                    task.setStatus(-2);
                    task.setMessage("视频上传失败");
                    getRealm().commitTransaction();
                    finishCurrentTask();

                    LogUtils.log(TAG, "视频上传失败");
                    MobclickAgent.reportError(App.getInstance().getApplicationContext(), error);
                }
            });

        } else {
            getRealm().beginTransaction();
            task.setStatus(-2);
            task.setMessage("输出视频错误");
            getRealm().commitTransaction();
            finishCurrentTask();
        }
    }

    private void uploadCover() {
        final ChapterCache chapterCache = getCurrentTask();
        getRealm().beginTransaction();
        // Progress 80 marks the video as done; the cover fills 80 to 90.
        chapterCache.setProgress(80);
        chapterCache.setStatus(4);
        chapterCache.setMessage("上传图片中");
        getRealm().commitTransaction();

        // The random file name keeps covers of different tasks apart in the storage directory.
        final File file = new File(AppConstants.getStorageDir() + "/" + UUID.randomUUID() + ".jpg");
        if (videoInfo != null && videoInfo.coverImage != null) {

            File dir = new File(AppConstants.getStorageDir());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // If the cover can't be written, the task ends with status 4 and its own message.
            if (!saveBitmap(file.getAbsolutePath(), videoInfo.coverImage)) {
                getRealm().beginTransaction();
                chapterCache.setStatus(4);
                chapterCache.setMessage("图片保存失败");
                getRealm().commitTransaction();
                finishCurrentTask();
                return;
            }
        }

        FileUploader uploader = new FileUploader(requestManager);
        uploader.upload(FileUploader.FileType.IMAGE, file, new FileUploader.Listener() {
            @Override
            public void onSuccess(String url) {
                LogUtils.log(TAG, "图片上传成功");
                getRealm().beginTransaction();
                chapterCache.setCoverUrl(url);
                getRealm().commitTransaction();

                publishPost();

                // The temporary JPEG is deleted only after the publish request has been issued.
                if (file.getPath().hashCode() != file.hashCode() && file.exists() && file.isFile()) {
                    if (file.delete()) {
                        LogUtils.log(TAG, "图片删除成功");
                    }
                }
            }

            @Override
            public void onProgress(double percent) {
                Log.d("percent", percent + "");
                getRealm().beginTransaction();
                // A percent of 0.5 gives 85.
                chapterCache.setProgress((float) percent * 10 + 80);
                getRealm().commitTransaction();
            }

            @Override
            public void onFailed(Throwable error) {
                getRealm().beginTransaction();
                // Status -3 resumes at the cover upload on the next start.
                chapterCache.setStatus(-3);
                chapterCache.setMessage("上传图片失败");
                getRealm().commitTransaction();
                finishCurrentTask();

                LogUtils.log(TAG, "图片上传失败");
                MobclickAgent.reportError(App.getInstance().getApplicationContext(), error);
            }
        });
    }

    /**
     * Writes the bitmap as a JPEG at quality 100. It returns true once compress and close return
     * without throwing, and false for an empty path or a null bitmap. The finally block closes the
     * stream again and ignores any failure there.
     */
    public boolean saveBitmap(String imagePath, Bitmap bitmap) {
        boolean saveResult = false;
        if (!TextUtils.isEmpty(imagePath) && null != bitmap) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(new File(imagePath));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
                saveResult = true;

            } catch (Exception e) {
                CrashReporter.logException(e);
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        return saveResult;
    }

    private void publishPost() {
        // Needs both URLs from the earlier stages. If either one is missing, the task fails with
        // -4, which resumes at this step.
        final ChapterCache task = getCurrentTask();
        if (task == null) {
            getRealm().beginTransaction();
            task.setStatus(-4);
            task.setMessage("无效视频");
            getRealm().commitTransaction();
            finishCurrentTask();

        } else if (TextUtils.isEmpty(task.getVideoUrl())) {
            getRealm().beginTransaction();
            task.setStatus(-4);
            task.setMessage("无效视频地址");
            getRealm().commitTransaction();
            finishCurrentTask();

        } else if (TextUtils.isEmpty(task.getCoverUrl())) {
            getRealm().beginTransaction();
            task.setStatus(-4);
            task.setMessage("无效缩略图地址");
            getRealm().commitTransaction();
            finishCurrentTask();

        } else {
            getRealm().beginTransaction();
            task.setStatus(5);
            task.setMessage("发布中");
            // 90 is the last progress value written before the publish result arrives.
            task.setProgress(90);
            getRealm().commitTransaction();

            final Post post = new Post();
            post.setContent(task.getContent());
            if (!TextUtils.isEmpty(task.getAtUsers())) {
                // Mentioned users are stored as a JSON array string and parsed into a list.
                post.setAtUsers(JsonUtils.fromJson(task.getAtUsers(), ArrayList.class));
            }

            CustomEvent event = new CustomEvent("publish-try");
            // Answers logs the attempt with the current user's id; a matching publish-ok event
            // follows a success.
            event.putCustomAttribute("user_id", LocalSession.getInstance().getCurrentUser().getId());
            Answers.getInstance().logCustom(event);

            PublishRequest request = new PublishRequest(post);
            request.setRetryPolicy(null);
            // Duration is stored in ms and sent in whole seconds, rounded: 12600 ms gives 13.
            request.setVideo(task.getCoverUrl(), task.getVideoUrl(), Math.round(task.getDuration() / 1000f));
            requestManager.execute(request, new RequestListener() {
                @Override
                public void onRequestSuccess(Object o) {
                    // A null response is stored as a publish failure with status -4.
                    Post publishedPost = (Post) o;

                    if (publishedPost == null) {
                        getRealm().beginTransaction();
                        task.setStatus(-4);
                        task.setMessage("发布失败");
                        getRealm().commitTransaction();
                        finishCurrentTask();

                    } else {
                        getRealm().beginTransaction();
                        // Status 0 keeps the task out of resumeTasks.
                        task.setStatus(0);
                        task.setMessage("发布成功");
                        getRealm().commitTransaction();

                        showPublishNotification(publishedPost);

                        finishCurrentTask();

                        // PublishSuccessEvent goes out on the default EventBus with the task id,
                        // after the next task has already been started.
                        PublishSuccessEvent publishEvent = new PublishSuccessEvent();
                        publishEvent.setId(task.getId());
                        EventBus.getDefault().post(publishEvent);

                        AnalyticsEvents.logEvent(App.getInstance().getApplicationContext(), "publish_success");

                        CustomEvent event1 = new CustomEvent("publish-ok");
                        event1.putCustomAttribute("user_id", LocalSession.getInstance().getCurrentUser().getId());
                        Answers.getInstance().logCustom(event1);
                    }
                }

                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    getRealm().beginTransaction();
                    // A request failure is stored with -4 and its own message, and resumes at the
                    // publish step.
                    task.setStatus(-4);
                    task.setMessage("网络不给力");
                    getRealm().commitTransaction();
                    finishCurrentTask();
                }
            });
        }
    }

    private void showPublishNotification(final Post post) {
        // Needs an activity from setActivity. Without one, or without a post, nothing is shown.
        if (post != null && activity != null) {
            View rootView = LayoutInflater.from(App.getInstance()).inflate(R.layout.notification_publish, null);
            ImageView civ = (ImageView) rootView.findViewById(R.id.civ_image);
            View wxCircle = rootView.findViewById(R.id.tv_share_wx_circle);
            View weixin = rootView.findViewById(R.id.tv_share_weixin);
            View close = rootView.findViewById(R.id.btn_colse);

            com.daltatec.muochi.utils.ImageLoader.loadImage(activity, post.getImage(), civ);

            // Passed to ShareUtils by both buttons. Each button then shares only to its own
            // platform, WEIXIN_CIRCLE or WEIXIN.
            final SHARE_MEDIA[] platforms = {
                    SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE
            };

            wxCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareUtils shareUtils = ShareUtils.newInstance(activity, platforms);
                    shareUtils.setShareContent(post.getShareTitle(SHARE_MEDIA.WEIXIN_CIRCLE), post.getShareContent(SHARE_MEDIA.WEIXIN_CIRCLE),
                            Config.getShareAppUrl(), null);
                    shareUtils.performShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
            });

            weixin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareUtils shareUtils = ShareUtils.newInstance(activity, platforms);
                    shareUtils.setShareContent(post.getShareTitle(SHARE_MEDIA.WEIXIN), post.getShareContent(SHARE_MEDIA.WEIXIN),
                            Config.getShareAppUrl(), null);
                    shareUtils.performShare(SHARE_MEDIA.WEIXIN);
                }
            });

            // The banner slides in over 700 ms and stays for 5000 ms unless the close button hides
            // it first.
            Configuration configuration = new Configuration.Builder()
                    .setAnimDuration(700)
                    .setDispalyDuration(5000)
                    .setCustomView(rootView)
                    .build();
            final NotificationCustomView customView = NotificationCustomView.build(activity, "", Effects.slideInto, configuration);
            customView.show();

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customView.hide();
                }
            });
        }
    }

    public Realm getRealm() {
        // A missing or closed Realm is replaced with the default instance, so callers get an open
        // one.
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }

        return realm;
    }

    public SpiceManager getRequestManager() {
        return requestManager;
    }

    /**
     * Checks every stored task matched by the query, newest ctime first, then starts the queue
     * head. Each rejected task is kept out of the queue.
     */
    public void resumeTasks() {
        if (!AppUtils.isDisabled()) {
            // Status 0 means published. Every other row, failed and rejected ones included, is
            // checked again.
            RealmResults<ChapterCache> tasks = getRealm().where(ChapterCache.class)
                    .notEqualTo("status", 0)
                    .findAll()
                    .sort("ctime", Sort.DESCENDING);

            if (tasks != null && tasks.size() > 0) {
                for (final ChapterCache task : tasks) {
                    // Each check either queues the task or marks it -5, so the queue follows
                    // ctime, newest first.
                    checkAndPrepareTask(task);
                }
                // Started once after all checks. startNextTask then resets the editor path that
                // the checks left behind.
                startNextTask();
            }
        }
    }
}
