/*
 * Shows the posts stored in the local publish table and lets the user retry all of them at once.
 * onCreate loads every stored PublishPost through the ORMLite DAOs, turns each into a display Post
 * with initPost and fills the adapter; an empty table hides the retry button and shows a notice
 * instead. publishAll resets upStatus on every row, then compares each draft's uploaded image
 * count with its total. Drafts whose counts match are sent through PublishMulti, and the others
 * get upload jobs queued for their pending images. A successful publish rebuilds the list through
 * refresh.
 */
package com.daltatec.muochi.ui.publish;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.ImageItem;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.event.CountEvent;
import com.daltatec.muochi.event.MarkerEvent;
import com.daltatec.muochi.orm.DatabaseHelper;
import com.daltatec.muochi.orm.ImageDetail;
import com.daltatec.muochi.orm.PublishPost;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.adapter.PostListAdapter;
import com.daltatec.muochi.ui.view.notificationView.Effects;
import com.daltatec.muochi.ui.view.notificationView.NotificationView;
import com.daltatec.muochi.utils.CrashReporter;

import de.greenrobot.event.EventBus;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UnPublishedListActivity extends BaseActivity {
    private ListView unPublishedListView;

    private PostListAdapter mAdapter;

    /**
     * Both DAOs are obtained in onCreate and reused by publishAll, which does not look them up
     * again before its first queries.
     */
    private Dao<PublishPost, Integer> publishDao;
    private Dao<ImageDetail, Integer> imagesDao;
    private DatabaseHelper helper;
    /**
     * Retry-all button: hidden when the table is empty and as soon as a retry starts, and shown
     * again by a failed publish.
     */
    private TextView publishAllBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.un_published_list);
        setTitle("发布失败列表");
        publishAllBtn = (TextView) findViewById(R.id.unPublished_publishAllBtn);
        unPublishedListView = (ListView) findViewById(R.id.unPublished_list);
        mAdapter = new PostListAdapter(this);
        unPublishedListView.setAdapter(mAdapter);
        try {
            helper = DatabaseHelper.getHelper(this);
            publishDao = helper.getDao(PublishPost.class);
            imagesDao = helper.getDao(ImageDetail.class);
            List<PublishPost> postList = publishDao.queryForAll();

            // An empty result returns before the click listener is attached below, so the hidden
            // button is left without a handler.
            if(postList == null || postList.size() == 0){
                publishAllBtn.setVisibility(View.GONE);
                NotificationView.build(this, "恭喜，没有发布失败的作品", Effects.flip, R.id.notificationView).show();
                return;
            }
            for (PublishPost publishPost : postList) {
                mAdapter.add(initPost(publishPost));
            }

        } catch (SQLException e) {
            // A database error is only logged; the list keeps whatever rows were added so far, and
            // the button is still wired up below.
            CrashReporter.logException(e);
        }
        publishAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                publishAll();
            }
        });
    }

    private void publishAll() {

        // Hiding the button first stops a second tap during this run; only onPublishFailed makes
        // it visible again.
        publishAllBtn.setVisibility(View.GONE);
        try {
            // Raw SQL sets upStatus to '0' on every row of the table, so each post enters the
            // retry in the same state.
            publishDao.executeRaw("UPDATE db_publish_post SET upStatus = '0'");
        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
        EventBus.getDefault().post(new CountEvent(0));
        // Starts as an empty list, so if the query below fails the loop simply has nothing to do.
        List<PublishPost> postList = new ArrayList<>();
        try{
            postList = publishDao.queryForAll();
        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
        if(postList != null && postList.size() > 0){
            for (PublishPost publishPost : postList) {
                // draftId is the key into the images table and is also used later as the Post's
                // creation time.
                long id = publishPost.draftId;
                // The defaults -2 and -1 can never be equal, but if a count query fails, continue
                // skips the draft before any comparison.
                long id1 = -2;
                long id2 = -1;
                try {
                    // id1 counts this draft's images with isUploaded = 1, and id2 counts all of
                    // them. For example, 3 of 3 publishes now, while 2 of 3 re-queues the
                    // remaining image. A draft with no stored images gives 0 == 0 and is published
                    // too.
                    id1 = imagesDao.queryBuilder().where().eq("draftId", id).and().eq("isUploaded", 1).countOf();
                    id2 = imagesDao.queryBuilder().where().eq("draftId", id).countOf();
                } catch (SQLException e) {
                    CrashReporter.logException(e);
                    continue;
                }
                // all images of this draft are uploaded: publish the post now
                if(id1 ==  id2){
                    try {
                        // Re-reads the row by its draft_id column and replaces the loop variable
                        // with the first match.
                        publishDao = helper.getDao(PublishPost.class);
                        publishPost = publishDao.queryBuilder().where().eq("draft_id", id).queryForFirst();
                        Post post = new Post();
                        // The images come from each stored detail's uploaded smallImageUrl,
                        // whereas initPost shows the local source paths.
                        List<ImageDetail> imageDetails = helper.getDao(ImageDetail.class).queryBuilder().where().eq("draftId", id).query();
                        List<ImageItem> imageItems = new ArrayList<>();
                        for (ImageDetail imageDetail : imageDetails) {
                            ImageItem imageItem = new ImageItem();
                            imageItem.setImage(imageDetail.smallImageUrl);
                            imageItems.add(imageItem);
                        }
                        post.setImages(imageItems);
                        post.setCtime(publishPost.draftId);
                        post.setContent(publishPost.content);
                        GsonBuilder builder = new GsonBuilder();
                        builder.serializeNulls();
                        Gson gson = builder.create();
                        // atList is parsed as a JSON array of User; serializeNulls affects only
                        // Gson's output, not this parse.
                        post.setAtUsers((List<User>) gson.fromJson(publishPost.atList, new TypeToken<List<User>>() {}.getType()));
                        post.shares = new boolean[]{publishPost.isShareToWeibo, publishPost.isShareToWeixin, publishPost.isShareToQzone};
                        // On success the callback posts a MarkerEvent, rebuilds the adapter from
                        // the table, and then removes the returned Post. On failure it only shows
                        // the retry button again.
                        PublishMulti.post(this, id, post, new PublishMulti.RefreshPublishListener() {
                            @Override
                            public void onPublishSucceed(Post returnPost) {
                                EventBus.getDefault().post(new MarkerEvent());
                                refresh();
                                mAdapter.remove(returnPost);
                            }

                            @Override
                            public void onPublishFailed(com.octo.android.robospice.persistence.exception.SpiceException spiceException) {
                                publishAllBtn.setVisibility(View.VISIBLE);

                            }
                        });
                    } catch (SQLException e) {
                        CrashReporter.logException(e);
                    }
                }else{
                    // re-queue the images that are not uploaded yet
                    try {
                        // Only images still flagged isUploaded = 0 get a new ImageUploadTask on
                        // the app's job manager, built from the draftId and the image's local
                        // path.
                        List<ImageDetail> detailList = imagesDao.queryBuilder().where().eq("draftId", publishPost.draftId).and().eq("isUploaded", 0).query();
                        for (ImageDetail imageDetail : detailList) {
                            App.getInstance().getJobManager().addJob(new com.daltatec.muochi.utils.ImageUploadTask(publishPost.draftId, imageDetail.imagePath, 1000001));
                        }
                    } catch (SQLException e) {
                        CrashReporter.logException(e);
                    }
                }
            }
        }
    }

    /**
     * Builds the list entry for a stored post: a local draft (publish_type 1), status from upStatus, the current user as
     * author, and images from the local sourcePath. Expects imagesList to hold a JSON array.
     */
    private Post initPost(PublishPost publishPost) {
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        Gson gson = builder.create();
        Post post = new Post();
        post.publish_type = 1;
        post.draftId = publishPost.draftId;
        // status copies the stored upStatus, which publishAll overwrites on every row before
        // retrying.
        post.status = publishPost.upStatus;
        post.shares = new boolean[]{publishPost.isShareToWeibo, publishPost.isShareToWeixin, publishPost.isShareToQzone};
        post.setAuthor(LocalSession.getInstance().getCurrentUser());
        post.setCtime(publishPost.draftId);
        post.setContent(publishPost.content);
        post.setAtUsers((List<User>) gson.fromJson(publishPost.atList, new TypeToken<List<User>>() {}.getType()));
        // Gson fills LocalImageItem's public fields by matching JSON names; fields absent from the
        // JSON keep their defaults, and only sourcePath is read below.
        List<LocalImageItem> localImageItems = (List<LocalImageItem>) gson.fromJson(publishPost.imagesList, new TypeToken<List<LocalImageItem>>() {}.getType());
        List<ImageItem> items = new ArrayList<>();
        for (LocalImageItem localImageItem : localImageItems) {
            ImageItem image = new ImageItem();
            image.setImage(localImageItem.sourcePath);
            items.add(image);
        }
        post.setImages(items);
        return post;
    }

    /**
     * Clears the adapter and reloads it through a new DAO lookup, so rows removed from the table
     * since the last load no longer appear.
     */
    private void refresh() {
        try {
            mAdapter.clear();
            List<PublishPost> postList = DatabaseHelper.getHelper(this).getDao(PublishPost.class).queryForAll();

            // An empty table repeats onCreate's empty state: the button is hidden and the notice
            // is shown.
            if(postList == null || postList.size() == 0){
                publishAllBtn.setVisibility(View.GONE);
                NotificationView.build(this, "恭喜，没有发布失败的作品", Effects.flip, R.id.notificationView).show();
                mAdapter.clear();
                return;
            }
            for (PublishPost publishPost : postList) {
                mAdapter.add(initPost(publishPost));
            }

        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
    }

}
