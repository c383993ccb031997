/*
 * Runs PublishMultiActivity end to end. open writes PNG files to the cache dir and starts the
 * screen with them and the topic 兰亭序, and send types text and presses publish. The tests then poll
 * the server's latest posts and the PublishPost drafts table. await pumps the main looper between
 * checks because the upload and publish keep running after the click.
 */
package com.daltatec.muochi.ui.publish;

import static com.daltatec.muochi.ui.news.NewsApi.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.orm.DatabaseHelper;
import com.daltatec.muochi.ui.atFriends.FollowedUser;
import com.daltatec.muochi.orm.PublishPost;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.atFriends.AtListActivity;
import com.daltatec.muochi.ui.news.NewsApi;
import com.daltatec.muochi.ui.personal.PersonalInfoActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.j256.ormlite.dao.Dao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Publishing an image post from the device: the image is uploaded and the post reaches the
 * server; a post the server refuses stays in the drafts, and a retry from there publishes it.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishMultiActivityTest {

    @Before
    public void logIn() throws Exception {
        NewsApi.start();
        NewsApi.logIn();
        // mDataList is static and holds the post's images, so it is emptied before each test
        // starts.
        PublishMultiActivity.mDataList.clear();
    }

    /** Uploads and publishing run as background jobs: waits up to half a minute. */
    private static void await(Callable<Boolean> done) throws Exception {
        // Up to 600 rounds of idling the main looper and sleeping 50 ms make the half minute.
        // Idling runs the main-thread work that background jobs post. The final assertTrue checks
        // once more, so a timeout fails the test.
        for (int i = 0; i < 600 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }

    private static Dao<PublishPost, ?> drafts() throws Exception {
        // The drafts are read through the same DatabaseHelper the app uses.
        return DatabaseHelper.getHelper(RuntimeEnvironment.getApplication()).getDao(PublishPost.class);
    }

    /** The publish screen over imageCount new images in the topic 兰亭序, as a timeline's publish opens it. */
    public static PublishMultiActivity open(int imageCount) throws Exception {
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < imageCount; i++) {
            // Real 40×30 PNG files are written, so the upload has actual bytes to send. Names
            // repeat by index, so a later call overwrites earlier files.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "work" + i + ".png");
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            images.add(file.getPath());
        }
        // The content on the server is expected to begin with #兰亭序#, the topic passed here.
        return Robolectric.buildActivity(PublishMultiActivity.class,
                IntentFactory.createPublishMultiNormal(RuntimeEnvironment.getApplication(), images, "兰亭序", 1000001, 0, null, null)).setup().get();
    }

    /** Types text and publishes, confirming off Wi-Fi. */
    public static void send(PublishMultiActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.publishMulti_text)).append(text);
        // The publish button is in the action bar's custom view, not in the content layout.
        activity.getSupportActionBar().getCustomView().findViewById(R.id.activity_publish_pBtn).performClick();
        // Off Wi-Fi the screen asks first.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog may be null or an older one, so it is confirmed only if it is showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    private static void publish(String text, int imageCount) throws Exception {
        send(open(imageCount), text);
    }

    /** The newest post on the server with that content, once: its images. */
    private static JsonArray publishedOnceWithImages(String content) throws Exception {
        await(() -> call("GET", "/post/latest", null).toString().contains(content));
        await(() -> drafts().queryForAll().isEmpty());
        // The list is scanned only after the content has appeared, the drafts are empty and
        // AppRunner.run(1000) has run. A second post with the same content then fails assertNull;
        // if none matches, null is returned.
        AppRunner.run(1000);
        JsonArray found = null;
        for (JsonElement post : call("GET", "/post/latest", null).getAsJsonArray()) {
            if (content.equals(post.getAsJsonObject().get("content").getAsString())) {
                assertNull("published once", found);
                found = post.getAsJsonObject().getAsJsonArray("images");
            }
        }
        return found;
    }

    @Test
    public void anImagePostIsUploadedAndPublished() throws Exception {
        publish("临帖第一天", 1);
        await(() -> call("GET", "/post/latest", null).toString().contains("#兰亭序#临帖第一天"));
        // A published post leaves no draft behind.
        await(() -> drafts().queryForAll().isEmpty());
        // The newest post's image URL must answer HTTP 200, which shows the file was uploaded.
        String image = call("GET", "/post/latest", null).getAsJsonArray().get(0).getAsJsonObject().get("image").getAsString();
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(image).openConnection()).getResponseCode());
    }

    @Test
    public void aPostWithTwoImagesIsPublishedOnce() throws Exception {
        publish("两张一帖", 2);
        assertEquals(2, publishedOnceWithImages("#兰亭序#两张一帖").size());
    }

    @Test
    public void aPicturePickedAgainFromTheAddCellStillMakesOnePost() throws Exception {
        PublishMultiActivity activity = open(2);
        // The fake album is given one image whose path equals the first image already on the post,
        // so the album offers a picture that is already there. Position 2 of the grid comes after
        // the two images.
        ImageChooseActivityTest.Media.rows = new String[][]{{"1", "b1", PublishMultiActivity.mDataList.get(0).sourcePath, "Works"}};
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ImageChooseActivityTest.Media());
        ((GridView) activity.findViewById(R.id.publishMulti_gv)).performItemClick(null, 2, 2);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pickPhotoContainer_getPhotoFromAlbum).performClick();
        ImageChooseActivity album = (ImageChooseActivity) AppRunner.launch(AppRunner.nextStarted());
        ((GridView) album.findViewById(R.id.image_grid)).performItemClick(null, 0, 0);
        album.findViewById(R.id.btn_choose_confirm).performClick();
        AppRunner.idle();
        // Picking the same file again adds a third entry rather than being dropped. The post must
        // still be published once, with three images.
        assertEquals(3, PublishMultiActivity.mDataList.size());
        send(activity, "同图两回");
        assertEquals(3, publishedOnceWithImages("#兰亭序#同图两回").size());
    }

    @Test
    public void aTypedAtMentionsTheFollowedUserPicked() throws Exception {
        // The name mod 100000 keeps it short while staying unique across runs.
        String name = "同窗" + System.nanoTime() % 100000;
        int id = AppRunner.call("POST", "/user/register", "{\"name\":\"" + name + "\"}", null).getAsJsonObject().getAsJsonObject("user").get("id").getAsInt();
        PersonalInfoActivity page = Robolectric.buildActivity(PersonalInfoActivity.class, IntentFactory.createPersonalPageIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
        await(() -> name.contentEquals(((TextView) page.findViewById(R.id.person_userName)).getText()));
        page.findViewById(R.id.toggleFollow).performClick();
        // the follow is kept on the phone too, where the @ list reads it
        await(() -> DatabaseHelper.getHelper(RuntimeEnvironment.getApplication()).getDao(FollowedUser.class).countOf() == 1);
        // in the database of the user logged in since the app started, which the next start opens
        assertEquals("user_" + LocalSession.getInstance().getUserId() + ".db", DatabaseHelper.getHelper(RuntimeEnvironment.getApplication()).getDatabaseName());

        PublishMultiActivity activity = open(1);
        ((EditText) activity.findViewById(R.id.publishMulti_text)).append("请");
        ((EditText) activity.findViewById(R.id.publishMulti_text)).append("＠");
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        AtListActivity at = (AtListActivity) AppRunner.launch(request.intent);
        // The user list is reached by its position under the content view.
        ListView users = (ListView) ((ViewGroup) ((ViewGroup) at.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // Row 0 is the one followed user counted above.
        users.performItemClick(null, 0, 0);
        // The picker's result code and intent are delivered back to the publish screen by hand.
        shadowOf(activity).receiveResult(request.intent, shadowOf(at).getResultCode(), shadowOf(at).getResultIntent());
        send(activity, "指正");
        // The expected content places the picked name right after ＠ and a space before the text
        // typed next.
        publishedOnceWithImages("#兰亭序#请＠" + name + " 指正");
        JsonElement post = call("GET", "/post/latest", null).getAsJsonArray().get(0);
        // The server must record the mentioned user's id in atUsers.
        assertEquals(id, post.getAsJsonObject().getAsJsonArray("atUsers").get(0).getAsJsonObject().get("id").getAsInt());
    }

    @Test
    public void backAsksBeforeLeavingThePost() throws Exception {
        ActivityController<PublishMultiActivity> screen = Robolectric.buildActivity(PublishMultiActivity.class,
                IntentFactory.createPublishMultiNormal(RuntimeEnvironment.getApplication(), new ArrayList<String>(), "兰亭序", 1000001, 0, null, null)).setup();
        PublishMultiActivity activity = screen.get();
        // A full back press, both down and up, must not finish the screen; it only shows the
        // dialog.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The finish is checked only after the main looper has run the confirm.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Destroying the controller closes the screen and the dialog it opened.
        screen.destroy();
    }

    @Test
    public void aRefusedPostStaysADraftUntilARetryPublishesIt() throws Exception {
        // An invalid authorization value makes the server refuse the publish.
        LocalSession.getInstance().setAuthorization("expired");
        publish("会话过期时发的", 1);
        // The upload goes through; the post itself is refused and its draft is marked failed.
        await(() -> drafts().queryForAll().size() == 1 && drafts().queryForAll().get(0).upStatus == 1);
        ListView list = Robolectric.buildActivity(UnPublishedListActivity.class).setup().get().findViewById(R.id.unPublished_list);
        assertEquals(1, list.getAdapter().getCount());
        // The failed draft appears in the list as a Post with status 1, carrying its full
        // topic-prefixed content.
        assertEquals(1, ((Post) list.getAdapter().getItem(0)).status);
        assertEquals("#兰亭序#会话过期时发的", ((Post) list.getAdapter().getItem(0)).getContent());

        // Logging in again restores a valid session before the retry; the publish-all button
        // resends the draft.
        NewsApi.logIn();
        UnPublishedListActivity retry = Robolectric.buildActivity(UnPublishedListActivity.class).setup().get();
        retry.findViewById(R.id.unPublished_publishAllBtn).performClick();
        await(() -> call("GET", "/post/latest", null).toString().contains("会话过期时发的"));
        await(() -> drafts().queryForAll().isEmpty());
    }
}
