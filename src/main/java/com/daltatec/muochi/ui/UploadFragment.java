/*
 * Shows the posts waiting to be published and moves each one through two steps: first the scaled
 * image is uploaded and its URL is stored on the post's database row, then the post itself is
 * sent. On success the row's view goes, the chosen share targets run and a job on the app's job
 * manager takes the large image. Each post is a PublishModel row kept through ORMLite, and its
 * on-screen row is a view whose id is the model's _id; progress, failure and removal all find a
 * row by that id. New posts arrive as a PublishEvent on EventBus, and UploadStateEvent updates
 * rows from outside; rows without a server ID are rebuilt in the failed state whenever the view is
 * created. The database helper is opened on demand, reopened when closed and released in
 * onDestroy, after which pending success callbacks return early.
 */
package com.daltatec.muochi.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.event.PublishEvent;
import com.daltatec.muochi.event.PostPublishedEvent;
import com.daltatec.muochi.network.FileUploader;
import com.daltatec.muochi.network.post.PublishRequest;
import com.daltatec.muochi.orm.DatabaseHelper;
import com.daltatec.muochi.orm.PublishModel;
import com.daltatec.muochi.ui.share.ShareUtils;
import com.daltatec.muochi.utils.CrashReporter;
import com.daltatec.muochi.utils.FileUtils;
import com.daltatec.muochi.utils.ImageLoader;
import com.daltatec.muochi.utils.UploadImageJob;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both onEvent methods receive events only while the fragment is registered on the default
 * EventBus, which runs from onViewCreated until onDestroy.
 */
public class UploadFragment extends BaseFragment {

    /**
     * Holds one child view per pending post, and each child's id is set to its model's _id, so
     * every lookup walks the children and compares ids.
     */
    private LinearLayout uploadDataLinear;


    /**
     * Read when a publish succeeds, not when it starts, so it holds the type from the most recent
     * setOnPublish call.
     */
    private int publishType;
    /**
     * Null until first needed and again after onDestroy; the upload and publish success callbacks
     * test for null so that no more work runs once the fragment is destroyed.
     */
    private DatabaseHelper databaseHelper = null;
    private Dao<PublishModel, Integer> publishDao;
    /**
     * Every stored row as read in onViewCreated, published or not.
     */
    private List<PublishModel> toPublishModels = null;

    /**
     * Share flags from the most recent PublishEvent; the per-post copy that is read on success
     * lives in sharesByModel.
     */
    private boolean[] savedShares;
    /**
     * Share flags per pending post, put in setOnPublish and removed only on publish success, so
     * each stored set of flags is acted on at most once; lookup uses PublishModel's equals and
     * hashCode.
     */
    private final Map<PublishModel, boolean[]> sharesByModel = new HashMap<PublishModel, boolean[]>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.upload_list, container, false);
        // Only the list container is looked up here; rows are added in onViewCreated after the
        // database has been read.
        initView(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A view made again (its host's page came back) finds the fragment still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        try {
            // Also reopens a helper that exists but has been closed, not only a null one.
            if (databaseHelper == null || !databaseHelper.isOpen()) {
                databaseHelper = OpenHelperManager.getHelper(getActivityContext(), DatabaseHelper.class);
            }
            publishDao = databaseHelper.getDao(PublishModel.class);
            toPublishModels = publishDao.queryForAll();
            // The server ID is set only when the publish request succeeds, so a row with 0 has not
            // been published yet.
            if (toPublishModels.size() > 0) {
                uploadDataLinear.setVisibility(View.VISIBLE);
                for (PublishModel publishModel : toPublishModels) {
                    if (publishModel.getServerID() == 0) {
                        // Restored rows start in the failed state, so the user has to press retry
                        // to upload them again.
                        addLinearItemView(publishModel, true);
                    }
                }
            } else {
                uploadDataLinear.setVisibility(View.GONE);
            }
        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
    }

    private void initView(View view) {
        uploadDataLinear = (LinearLayout) view.findViewById(R.id.upload_post_listLinear);
    }

    /**
     * Builds one row for a post and appends it to the container. With error false the row shows
     * the uploading text with both buttons hidden; with error true it shows the red bar, the
     * failure text and both buttons. The listeners capture this row's widgets, so retry and delete
     * act only on this post.
     */
    private void addLinearItemView(final PublishModel publishModel, boolean error) {
        LayoutInflater inflater = (LayoutInflater) getActivityContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View uploadItem = inflater.inflate(R.layout.upload_item, null);
        final TextView status = (TextView) uploadItem.findViewById(R.id.upload_item_status);
        final ImageButton refreshBtn = (ImageButton) uploadItem.findViewById(R.id.upload_item_refresh);
        final ImageButton deleteBtn = (ImageButton) uploadItem.findViewById(R.id.upload_item_delete);
        final ProgressBar progressBar = (ProgressBar) uploadItem.findViewById(R.id.upload_item_progressBar);
        ImageView upImg = (ImageView) uploadItem.findViewById(R.id.upload_item_img);

        // The thumbnail comes from the local scaled file, which is deleted only after a successful
        // publish, case 4 of UploadStateEvent or a confirmed delete.
        ImageLoader.loadImage(getActivityContext(), new File(publishModel.getScaledImgPath()), upImg);

        status.setText("正在上传图片...");
        refreshBtn.setVisibility(View.GONE);
        deleteBtn.setVisibility(View.GONE);
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_drawable_blue));
        progressBar.setProgress(0);
        // This id is the key every other method uses to find the row; setOnPublish creates the
        // database row before calling here.
        uploadItem.setId(publishModel.get_id());

        if (error) {
            refreshBtn.setVisibility(View.VISIBLE);
            deleteBtn.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_drawable_red));
            status.setText("提交失败");
        }

        // Retry resets the row to the blue uploading state and restarts from the scaled image
        // upload, even if a scaled image URL was already stored.
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status.setText("正在上传图片...");
                status.setTextColor(Color.parseColor("#009ee7"));
                refreshBtn.setVisibility(View.GONE);
                deleteBtn.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_drawable_blue));
                progressBar.setProgress(0);

                upLoadScaledImg(publishModel, status, refreshBtn, deleteBtn, progressBar);
            }
        });

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示删除确认对话框
                final LayoutInflater layoutInflater = getActivityContext().getLayoutInflater();

                View popupView = layoutInflater.inflate(R.layout.delete_dialog, null);

                // Delete asks for confirmation in a popup that fills the window and is anchored at
                // the bottom of the decor view.
                final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                //初始化对话框视图
                Button deleteBtn = (Button) popupView.findViewById(R.id.deleteDialog_commitDeleteBtn);
                Button cancelBtn = (Button) popupView.findViewById(R.id.deleteDialog_cancelBtn);

                // A tap on the popup's own view outside its buttons only dismisses it; nothing is
                // deleted.
                popupView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                deleteBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Confirming removes the row view, the database record and both image
                        // files.
                        removeLinearItemView(publishModel, true, true);
                        popupWindow.dismiss();
                    }
                });
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                ShapeDrawable bgdrawable = new ShapeDrawable(new OvalShape());

                bgdrawable.getPaint().setColor(getActivityContext().getResources().getColor(android.R.color.transparent));
                popupWindow.setBackgroundDrawable(bgdrawable);
                popupWindow.setFocusable(true);
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAtLocation(getActivityContext().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

            }

        });
        // Appending keeps the newest row last, which setOnPublish relies on when it takes the last
        // child.
        uploadDataLinear.addView(uploadItem);
        uploadDataLinear.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the first child whose id equals the model's _id, then deletes the model's database
     * record and, as the flags say, its scaled and large image files. A user delete passes true
     * for both, case 4 of UploadStateEvent only the scaled flag, and a successful publish neither.
     */
    private void removeLinearItemView(PublishModel publishModel, boolean deleteScaledImg, boolean deleteLargeImg) {
        int count = uploadDataLinear.getChildCount();

        for (int i = 0; i < count; i++) {
            int publishID = publishModel.get_id();
            View oldView = uploadDataLinear.getChildAt(i);
            int oldID = oldView.getId();
            if (publishID == oldID) {
                uploadDataLinear.removeView(oldView);
                break;
            }
        }

        // Requires databaseHelper to be non-null, since only its open state is checked here.
        if (!databaseHelper.isOpen()) {
            databaseHelper = OpenHelperManager.getHelper(getActivityContext(), DatabaseHelper.class);
        }
        try {
            Dao<PublishModel, Integer> publishDao = databaseHelper.getDao(PublishModel.class);
            publishDao.delete(publishModel);
        } catch (SQLException e) {
            CrashReporter.logException(e);
        } catch (IllegalStateException e) {
            CrashReporter.logException(e);
        }

        if (deleteScaledImg) {
            deleteImageFile(publishModel.getScaledImgPath());
        }

        if (deleteLargeImg) {
            deleteImageFile(publishModel.getLargeImgPath());
        }
    }

    /**
     * A plain file is deleted directly and a directory through FileUtils.deleteDir; a path that
     * does not exist is ignored.
     */
    private void deleteImageFile(String path) {
        File file = new File(path);

        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                FileUtils.deleteDir(file);
            }
        }
    }

    /**
     * Opens the helper on first use; unlike onViewCreated, it does not reopen a helper that exists
     * but is closed.
     */
    public DatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(getActivityContext(), DatabaseHelper.class);
        }
        return databaseHelper;
    }

    public boolean isWIFIConnected() {
        ConnectivityManager mConnectivity = (ConnectivityManager) getActivityContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo currentNetworkInfo = mConnectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Checks availability through isAvailable rather than isConnected.
        return currentNetworkInfo != null && currentNetworkInfo.isAvailable();
    }

    //请求发布
    private void postInfo(final PublishModel publishModel, final TextView status, final ImageButton refreshBtn, final ImageButton deleteBtn, final ProgressBar progressBar) {
        // Builds the post body from the stored model; postInfo is called only from the scaled
        // upload's success callback, so scaledImgUrl already holds the returned URL.
        Post request1 = new Post();

        request1.setContent(publishModel.getContent());
        request1.setImage(publishModel.getScaledImgUrl());
        request1.setAtUsers(publishModel.getAtUsers());

        // Font and source are only sent for the posts that carry them, the dictionary's (type 4).
        if (publishModel.getFont() != null || publishModel.getSource() != null) {
            request1.setFont(publishModel.getFont());
            request1.setSource(publishModel.getSource());
        }
        Time now = new Time();
        now.setToNow();
        // ctime is in whole seconds: toMillis gives milliseconds and integer division drops the
        // remainder, so 12,345 ms becomes 12.
        request1.setCtime(now.toMillis(false) / 1000);

        PublishRequest request = new PublishRequest(request1);
        //不重试
        request.setRetryPolicy(null);
        getSpiceManager().execute(request, new com.octo.android.robospice.request.listener.RequestListener<Post>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                Log.v("upLoadFragment", "发布操作失败");
                // Returns once the fragment is detached, because getResources would then throw.
                if (!isAdded()) {
                    return;
                }

                // Restores the failed look so the user can retry or delete; the database row is
                // kept.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_drawable_red));
                status.setText("提交失败");
                refreshBtn.setVisibility(View.VISIBLE);
                deleteBtn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRequestSuccess(final Post post) {
                // A null helper means onDestroy has run, so the whole success path, including
                // sharing and the image job, is skipped.
                if (databaseHelper == null) {
                    return;
                }
                // A null body is treated as neither success nor failure, so the row stays in its
                // uploading state.
                if (post != null) {
                    final String publishID = post.getId();
                    progressBar.setProgress(100);
                    // The row view and its database record go, but both image files stay: the
                    // scaled one is deleted further down and the large one is handed to the upload
                    // job.
                    removeLinearItemView(publishModel, false, false);
                    // The server id has to parse as an int; a non-numeric id makes parseInt throw
                    // NumberFormatException out of this callback.
                    publishModel.setServerID(Integer.parseInt(publishID));
                    if (!databaseHelper.isOpen()) {
                        databaseHelper = OpenHelperManager.getHelper(getActivityContext(), DatabaseHelper.class);
                    }
                    try {
                        Dao<PublishModel, Integer> publishDao = databaseHelper.getDao(PublishModel.class);
                        publishDao.update(publishModel);
                        Log.v("upLoadFragment", "更新ID成功");
                    } catch (SQLException e) {
                        CrashReporter.logException(e);
                    }

                    postPublishedEvent(post);

                    // Flags are taken out only on success, so a post that failed and was then
                    // retried still shares once it goes through.
                    boolean[] savedShares = sharesByModel.remove(publishModel);
                    if (savedShares != null && savedShares.length > 0) {
                        UMImage image = null;
                        // Without a scaled image URL the share carries no image.
                        if (publishModel.getScaledImgUrl() != null) {
                            image = new UMImage(getActivityContext(), publishModel.getScaledImgUrl());
                        }
                        // The flag array is read by index in this order: entry 0 for SINA, 1 for
                        // WEIXIN_CIRCLE and 2 for QZONE, so a non-empty array must hold at least
                        // three entries.
                        SHARE_MEDIA shares[] = {SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE};
                        ShareUtils shareUtils = ShareUtils.newInstance(getActivityContext(), shares);
                        String content = "我在墨池分享了一张照片，快来看！";
                        String title = "墨池——让写字不再是孤单的修行。";
                        // The shared link is the share URL from the server's response.
                        String url = post.getShareUrl();
                        shareUtils.setShareContent(content, title, url, image);
                        if (savedShares[0]) {
                            shareUtils.performShare(SHARE_MEDIA.SINA);
                        }
                        if (savedShares[1]) {
                            shareUtils.performShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                        }
                        if (savedShares[2]) {
                            shareUtils.performShare(SHARE_MEDIA.QZONE);
                        }

                    }


                    // Only the scaled file is removed. The large image path goes, with the numeric
                    // server ID, into the UploadImageJob.
                    deleteImageFile(publishModel.getScaledImgPath());
                    int publishID1 = Integer.parseInt(publishID);
                    UploadImageJob task = new UploadImageJob(publishID1, 0L, publishModel.getLargeImgPath(), "");

                    // Queued on the app-wide job manager rather than on this fragment's spice
                    // manager.
                    App.getInstance().getJobManager().addJob(task);
                    // Records a publish-success analytics event.
                    Map<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("发布成功", "发布成功");
                    com.umeng.analytics.MobclickAgent.onEventValue(getActivityContext(), "publishFlow", hashMap, 10000);
                }
            }
        });
    }


    //上传小图
    private void upLoadScaledImg(final PublishModel publishModel, final TextView status, final ImageButton refreshBtn, final ImageButton deleteBtn, final ProgressBar progressBar) {

        // First step of the chain: a new FileUploader on this fragment's spice manager uploads the
        // local scaled image, and on success the URL is stored and postInfo is called with the
        // same row widgets.
        FileUploader fileUploader = new FileUploader(getSpiceManager());

        fileUploader.upload(
                FileUploader.FileType.IMAGE,
                new File(publishModel.getScaledImgPath()),
                new FileUploader.Listener() {
                    @Override
                    public void onSuccess(String url) {
                        Log.v("upLoadFragment", "小图上传成功");
                        // Stops after onDestroy, so no database write or publish request follows.
                        if (databaseHelper == null) {
                            return;
                        }
                        // The URL is set on the model before the database write, so postInfo still
                        // sends it if the update fails.
                        publishModel.setScaledImgUrl(url);
                        if (!databaseHelper.isOpen()) {
                            databaseHelper = OpenHelperManager.getHelper(getActivityContext(), DatabaseHelper.class);
                        }
                        try {
                            Dao<PublishModel, Integer> publishDao = databaseHelper.getDao(PublishModel.class);
                            publishDao.update(publishModel);
                            Log.v("upLoadFragment", "小图地址更新成功");
                        } catch (SQLException e) {
                            CrashReporter.logException(e);
                        } catch (IllegalStateException e) {
                            CrashReporter.logException(e);
                        }
                        postInfo(publishModel, status, refreshBtn, deleteBtn, progressBar);
                    }

                    @Override
                    public void onProgress(double percent) {
                        // Turns the uploader's fraction into a whole percent by truncation, so
                        // 0.427 gives 42.
                        int intPercent = (int) (percent * 100);
                        progressBar.setProgress(intPercent);
                    }

                    @Override
                    public void onFailed(Throwable cause) {
                        // Skips the update once the fragment is detached, because getResources
                        // would throw.
                        if (!isAdded()) {
                            return;
                        }
                        try {
                            // The full red bar, both buttons and the failure text mark the row for
                            // retry or delete, and the cause goes to the analytics and crash
                            // reporters; any exception raised while doing this is dropped.
                            progressBar.setVisibility(View.VISIBLE);
                            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_drawable_red));
                            progressBar.setProgress(100);
                            refreshBtn.setVisibility(View.VISIBLE);
                            deleteBtn.setVisibility(View.VISIBLE);
                            status.setText("发布失败");
                            status.setTextColor(Color.parseColor("#DADADA"));
                            com.umeng.analytics.MobclickAgent.reportError(getActivityContext(), cause);
                            CrashReporter.logException(cause);
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Broadcasts the server's Post on the default EventBus, tagged with the current publishType.
     */
    private void postPublishedEvent(Post model) {
        PostPublishedEvent e = new PostPublishedEvent();
        e.setPost(model);
        e.setType(publishType);
        EventBus.getDefault().post(e);
    }

    public void onEvent(PublishEvent event) {
        // Entry point on EventBus for new posts; passes on the event's own publish type.
        setOnPublish(event, event.getPublishType());
    }

    /**
     * Keeps the new post as a draft row in the database and on screen, then starts its publish
     * chain; a failed step leaves the row for retry or delete.
     */
    public void setOnPublish(PublishEvent event, int type) {
        // Order matters: the database row is created first, then the view is appended, and then
        // the last child is taken as that view.
        PublishModel publishModel = event.getPublishModel();
        publishType = type;
        savedShares = event.getShare();
        try {
            // A failed insert is only logged; the view and the upload still start.
            getDatabaseHelper().getDao(PublishModel.class).create(publishModel);
        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
        // Flags are kept per model, so a post that finishes later still uses its own choices.
        sharesByModel.put(publishModel, savedShares);
        addLinearItemView(publishModel, false);
        // addView appends, so the last child is the row just built; its widgets are looked up and
        // passed down the chain.
        View row = uploadDataLinear.getChildAt(uploadDataLinear.getChildCount() - 1);
        upLoadScaledImg(publishModel, (TextView) row.findViewById(R.id.upload_item_status), (ImageButton) row.findViewById(R.id.upload_item_refresh),
                (ImageButton) row.findViewById(R.id.upload_item_delete), (ProgressBar) row.findViewById(R.id.upload_item_progressBar));
    }

    //处理上传任务事件
    public void onEvent(com.daltatec.muochi.event.UploadStateEvent event) {
        // Acts on the row whose view id equals the event model's _id: 1 changes only the status
        // text, 2 sets the status and progress, 3 and 5 show the failed state, 4 removes the row
        // and 6 adds a new row.
        int type = event.getType();
        PublishModel publishModel = event.getModel();
        // count is read before the switch; case 6 adds a row whatever its value.
        int count = uploadDataLinear.getChildCount();
        switch (type) {
            case 1: {
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        View singleChild = uploadDataLinear.getChildAt(i);
                        int publishID = publishModel.get_id();
                        int oldID = singleChild.getId();
                        if (publishID == oldID) {
                            TextView statusTxt = (TextView) singleChild.findViewById(R.id.upload_item_status);
                            statusTxt.setText("正在上传");
                            break;
                        }
                    }
                }
                break;
            }
            case 2: {
                Log.v("xxxxx", "更新进度");
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        View singleChild = uploadDataLinear.getChildAt(i);
                        int publishID = publishModel.get_id();
                        int oldID = singleChild.getId();
                        if (publishID == oldID) {
                            TextView statusTxt = (TextView) singleChild.findViewById(R.id.upload_item_status);
                            statusTxt.setText("正在上传小图");
                            ProgressBar pb = (ProgressBar) singleChild.findViewById(R.id.upload_item_progressBar);
                            // Progress is applied as given with no scaling, unlike onProgress in
                            // upLoadScaledImg.
                            pb.setProgress(event.getProgress());
                            break;
                        }
                    }
                }
                break;
            }
            case 3:
            case 5: {
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        View singleChild = uploadDataLinear.getChildAt(i);
                        int publishID = publishModel.get_id();
                        int oldID = singleChild.getId();
                        if (publishID == oldID) {
                            ProgressBar pb = (ProgressBar) singleChild.findViewById(R.id.upload_item_progressBar);
                            pb.setProgress(100);
                            pb.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_drawable_red));
                            TextView statusTxt = (TextView) singleChild.findViewById(R.id.upload_item_status);
                            statusTxt.setText("提交失败");
                            final ImageButton refreshBtn = (ImageButton) singleChild.findViewById(R.id.upload_item_refresh);
                            final ImageButton deleteBtn = (ImageButton) singleChild.findViewById(R.id.upload_item_delete);
                            // The buttons are only made visible; the listeners set in
                            // addLinearItemView still apply.
                            refreshBtn.setVisibility(View.VISIBLE);
                            deleteBtn.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                }
                break;
            }
            case 4: {
                //移除view，刷新数据库
                Log.v("xxxxx", "发布成功");
                if (count > 0) {
                    // Deletes the database record and the scaled image but keeps the large image
                    // file.
                    removeLinearItemView(publishModel, true, false);
                }
                break;
            }
            case 6: {
                //添加view
                Log.v("xxxxx", "任务添加");
                // Added in the normal uploading state; no upload is started here.
                addLinearItemView(publishModel, false);
            }
        }

    }

    @Override
    public void onDestroy() {
        // The helper is released only if one was obtained, then nulled so that pending callbacks
        // which test for null stop; unregistering ends event delivery.
        super.onDestroy();
        //释放数据库助手资源
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }

        EventBus.getDefault().unregister(this);
    }

}
