/*
 * Publishes a drafted post and manages the draft's stored rows. checkPublish receives a TimedEvent
 * whose timestamp is a draft id. For two specific duration values it counts that draft's
 * ImageDetail rows, and once every row is marked uploaded it builds a Post from the stored
 * PublishPost and image rows and passes it to post. post sends a PublishRequest through the app's
 * SpiceManager. On failure it marks the draft's upStatus as 1; on success it queues one
 * UploadImageJob per stored image and deletes the draft's rows. Either outcome re-posts the event
 * on the default EventBus.
 */
package com.daltatec.muochi.ui.publish;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.birbit.android.jobqueue.CancelResult;
import com.birbit.android.jobqueue.TagConstraint;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.daltatec.muochi.App;
import com.daltatec.muochi.core.ImageItem;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.event.TimedEvent;
import com.daltatec.muochi.network.post.PublishRequest;
import com.daltatec.muochi.orm.DatabaseHelper;
import com.daltatec.muochi.orm.ImageDetail;
import com.daltatec.muochi.orm.PublishPost;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.daltatec.muochi.utils.CrashReporter;
import com.daltatec.muochi.utils.Logger;
import com.daltatec.muochi.utils.UploadImageJob;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PublishMulti {
    /**
     * Sends the post with its retry policy cleared. The listener may be null. On success it is
     * told the outcome before any database work; on failure it is told after the status update.
     */
    public static void post(final Context context , final long draftId, Post post, final RefreshPublishListener listener) {
        final DatabaseHelper helper = DatabaseHelper.getHelper(context);
        PublishRequest request = new PublishRequest(post);
        request.setRetryPolicy(null);
        App.getInstance().getSpiceManager().execute(request, new RequestListener<Post>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                spiceException.printStackTrace();
                try {
                    //upStatus  上传messsage的状态  1 失败
                    int i = helper.getDao(PublishPost.class).executeRaw("UPDATE db_publish_post SET upStatus = \"1\" WHERE draft_id = \"" + draftId + "\"");
                    Log.e("xxxxx", "发布操作失败xSQL result = " + i);
                }  catch (SQLException e) {
                    CrashReporter.logException(e);
                }
                if (listener != null) {
                    listener.onPublishFailed(spiceException);
                }
            }

            @Override
            public void onRequestSuccess(Post post) {
                if (listener != null) {
                    listener.onPublishSucceed(post);
                }
                // A null response skips the uploads, the row deletion and the analytics, although
                // the listener has already received null.
                if (post != null) {
                    String postId = post.getId();
                    try {
                        // The image jobs are queued before the deletions because uploadLargeImage
                        // reads paths from the ImageDetail rows that the next statements remove. A
                        // postId that does not parse as an int skips the uploads and both
                        // deletions.
                        uploadLargeImage(context, Integer.parseInt(postId), draftId);
                        //发布成功后 将本地数据删除
                        int i;
                        i =  helper.getDao(PublishPost.class).executeRaw("DELETE FROM db_publish_post WHERE draft_id = \"" + draftId + "\"");
                        Log.e("xxxxx", "发布成功 删除发布数据 dSQL result = " + i);
                        i =  helper.getDao(ImageDetail.class).executeRaw("DELETE FROM db_publish_image_detail WHERE draftId = \"" + draftId + "\"");
                        Log.e("xxxxx", "发布成功 删除小图数据 dSQL result = " + i);
                    }catch (NumberFormatException|SQLException e) {
                        CrashReporter.logException(e);
                    }
                    // Analytics are still logged if the database work threw, because the catch
                    // only reports the error.
                    AnalyticsEvents.logEvent(App.getInstance().getApplicationContext(), "publish_success");
                    CustomEvent event = new CustomEvent("publish-ok");
                    event.putCustomAttribute("user_id", LocalSession.getInstance().getCurrentUser().getId());
                    Answers.getInstance().logCustom(event);
                }
            }
        });
    }

    /**
     * Callback for the outcome of post; checkPublish uses it to forward its event in both cases.
     */
    public interface RefreshPublishListener {
        void onPublishSucceed(Post post);

        void onPublishFailed(SpiceException spiceException);

    }

    /**
     * Queues one UploadImageJob for each ImageDetail row of the draft, passing the post id, the
     * draft id and the row's imagePath and smallImageUrl. No rows means no jobs.
     */
    private static void uploadLargeImage(Context context, int postId, long draftId) throws SQLException {
        DatabaseHelper helper = DatabaseHelper.getHelper(context);
        Dao<ImageDetail, Integer> msgDao = helper.getDao(ImageDetail.class);
        QueryBuilder<ImageDetail, Integer> builder = msgDao.queryBuilder();
        List<ImageDetail> imageList = builder.where().eq("draftId", draftId).query();
        for (ImageDetail imageDetail : imageList) {
            App.getInstance().getJobManager().addJob(new UploadImageJob(postId, draftId, imageDetail.imagePath, imageDetail.smallImageUrl));
        }
    }

    /**
     * Asks the job manager to cancel jobs matching the draft id string under TagConstraint.ALL;
     * the callback ignores the result.
     */
    public void cancelUploadJobById(long draftId) {
        App.getInstance().getJobManager().a(new CancelResult.AsyncCancelCallback() {
            @Override
            public void onCancelled(final CancelResult cancelResult) {

            }
        }, TagConstraint.ALL, String.valueOf(draftId));
    }
    /**
     * Null events are ignored. Only the two listed duration values trigger the draft check, and
     * for those the event's timestamp is read as the draft id.
     */
    public static void checkPublish(final TimedEvent event) {
        Logger.logDebug("PublishMulti", "checkPublish");
        if (event != null) {
            if (event.duration == 1000001 || event.duration == 1000002) {
                DatabaseHelper helper = DatabaseHelper.getHelper(App.getInstance().getApplicationContext());
                long draftId = event.timestamp;
                try {
                    Dao<ImageDetail, Integer> dao = helper.getDao(ImageDetail.class);
                    // Example: a draft has 3 image rows and 2 of them have isUploaded 1, giving
                    // 2/3, so nothing is published and the event is not posted. At 3/3 the post is
                    // built. A draft with no image rows gives 0/0 and is also published.
                    long successCount = dao.queryBuilder().where().eq("draftId", draftId).and().eq("isUploaded", 1).countOf();
                    long allCount = dao.queryBuilder().where().eq("draftId", draftId).countOf();
                    Logger.logError("xxxxx", successCount + "/" + allCount);
                    if (successCount == allCount) {
                        Logger.logError("xxxxx", "组织发布对象并发布");
                        // queryForFirst gives null when no PublishPost row exists. The field reads
                        // that follow then throw into the catch, so nothing is published.
                        PublishPost publishPost = helper.getDao(PublishPost.class).queryBuilder().where().eq("draft_id", draftId).queryForFirst();
                        Post post = new Post();
                        List<ImageDetail> imageDetailList = dao.queryBuilder().where().eq("draftId", draftId).query();
                        List<ImageItem> imageItemList = new ArrayList<>();
                        // Each image contributes only its smallImageUrl, in the order the query
                        // returns the rows.
                        for (ImageDetail imageDetail : imageDetailList) {
                            ImageItem imageItem = new ImageItem();
                            imageItem.setImage(imageDetail.smallImageUrl);
                            imageItemList.add(imageItem);
                        }
                        post.setImages(imageItemList);
                        // The draft id also serves as the post's ctime.
                        post.setCtime(publishPost.draftId);
                        post.setContent(publishPost.content);
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        Type atUsersType = new TypeToken<List<User>>() {
                        }.getType();
                        // atList is stored as JSON and is parsed back into a List of User for the
                        // post's at-users.
                        List<User> atUsers = (List<User>) (!(gson instanceof Gson) ? gson.fromJson(publishPost.atList, atUsersType)
                                : NBSGsonInstrumentation.fromJson(gson, publishPost.atList, atUsersType));
                        post.setAtUsers(atUsers);
                        PublishMulti.post(App.getInstance().getApplicationContext(), draftId, post, new PublishMulti.RefreshPublishListener() {
                            @Override
                            public void onPublishSucceed(Post returnedPost) {
                                // The event is posted whether publishing succeeds or
                                // fails.
                                EventBus.getDefault().post(event);
                            }

                            @Override
                            public void onPublishFailed(SpiceException spiceException) {
                                EventBus.getDefault().post(event);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any failure in this branch, SQL or otherwise, is reported here and the event
                    // is not posted.
                    CrashReporter.logException(e);
                }
            } else {
                // Other durations skip the draft check and are posted at once.
                EventBus.getDefault().post(event);
            }
        }
    }
}
