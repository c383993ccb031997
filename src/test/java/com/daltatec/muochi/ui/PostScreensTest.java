/*
 * Robolectric tests of the post screens beyond the detail page's basics: the image viewer, the
 * timeline and hot lists, topic lists and topic picking, topics and mentions in a post's text,
 * editing, and publishing a new post or a stored draft. publish logs in and posts a given JSON
 * body, and results are read back from the server through NewsApi.call. Screens are opened with
 * IntentFactory intents, or fragments are placed in a bare FragmentActivity through host. A result
 * between two activities is handed back through receiveResult. The editing tests share editor,
 * which loads the server's post into the edit screen, and save, which submits it.
 */
package com.daltatec.muochi.ui;

import static com.daltatec.muochi.ui.news.NewsApi.call;
import static com.daltatec.muochi.ui.news.NewsApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.orm.DatabaseHelper;
import com.daltatec.muochi.orm.PublishModel;
import com.daltatec.muochi.ui.news.NewsApi;
import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/** Viewing a post's images, the timelines and topic lists, editing and publishing posts. */
@RunWith(RobolectricTestRunner.class)
public class PostScreensTest {

    @BeforeClass
    public static void server() throws Exception {
        NewsApi.start();
    }

    /**
     * Takes the whole JSON body, so tests can add several images, topics or mentions; returns the
     * new id as a string.
     */
    private static String publish(String json) throws Exception {
        NewsApi.logIn();
        return call("POST", "/post/publish", json).getAsJsonObject().get("id").getAsString();
    }

    private static boolean shows(Activity a, String text) {
        return AppRunner.visibleText(a.getWindow().getDecorView()).contains(text);
    }

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's views exist as soon as this
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** The post's page, as a post row opens it. */
    private static PostDetailActivityNew openPost(String id) {
        return Robolectric.buildActivity(PostDetailActivityNew.class,
                IntentFactory.createPostDetailIntent(RuntimeEnvironment.getApplication(), Integer.parseInt(id))).setup().get();
    }

    /** The edit screen of the post as the server has it. */
    private static PublishActivity editor(String id) throws Exception {
        // The post is fetched and mapped into Post with Gson, so the edit screen starts from the
        // server's current copy.
        return Robolectric.buildActivity(PublishActivity.class, IntentFactory.createEditPostIntent(
                RuntimeEnvironment.getApplication(), new Gson().fromJson(call("GET", "/post/" + id, null), Post.class))).setup().get();
    }

    /** Saves the edit screen and waits for it to close. */
    private static void save(PublishActivity edit) throws Exception {
        // The publish button lives in the action bar's custom view, not in the content view, so it
        // is found through getSupportActionBar.
        edit.getSupportActionBar().getCustomView().findViewById(R.id.activity_publish_pBtn).performClick();
        waitFor(() -> edit.isFinishing());
    }

    @Test
    public void aPostImageOpensTheViewerOverItsImages() throws Exception {
        // Two images give the viewer more than one page, so the tapped index can be checked.
        String id = publish("{\"content\":\"两张\",\"images\":[{\"image\":\"http://x/a.jpg\"},{\"image\":\"http://x/b.jpg\"}]}");
        PostDetailActivityNew detail = openPost(id);
        waitFor(() -> shows(detail, "两张"));
        GridView grid = detail.findViewById(R.id.gv_viewholder_gridView);
        // Taps the second image, at grid position 1; the viewer must open on that same index with
        // both images in its pager.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.imageView).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), next.getComponent().getClassName());

        ImageViewerActivity viewer = (ImageViewerActivity) AppRunner.launch(next);
        assertTrue(shows(viewer, "墨池导师"));
        assertEquals(2, ((android.support.v4.view.ViewPager) viewer.findViewById(R.id.image_viewer_imagePager)).getAdapter().getCount());
        assertEquals(1, ((android.support.v4.view.ViewPager) viewer.findViewById(R.id.image_viewer_imagePager)).getCurrentItem());
    }

    @Test
    public void timelineAndHotListsShowPosts() throws Exception {
        publish("{\"content\":\"关注的动态\",\"image\":\"http://x/p.jpg\"}");
        // The same post must show both in the timeline fragment and in the hot list fragment, each
        // in its own host.
        FragmentActivity timeline = host(new TimelineFragment());
        waitFor(() -> shows(timeline, "关注的动态"));
        FragmentActivity hot = host(new FeedHotFragment());
        waitFor(() -> shows(hot, "关注的动态"));
    }

    @Test
    public void myTopicsShowParticipatedAndFavouriteTopics() throws Exception {
        // A topic is taken from the text between # marks, so this post makes the user take part in
        // 每日一字, while 兰亭序临摹 is only favourited.
        publish("{\"content\":\"今天写 #每日一字# 永\",\"image\":\"http://x/p.jpg\"}");
        call("POST", "/topic/addFav?topic=" + java.net.URLEncoder.encode("兰亭序临摹", "UTF-8"), null);
        Activity topics = Robolectric.buildActivity(MyTopicsActivity.class,
                new Intent().putExtra("flag", 1).putExtra("userID", 1)).setup().get();
        waitFor(() -> shows(topics, "每日一字"));
        // Switching to the favourites list must show the favourited topic and no longer the one
        // from the post.
        topics.findViewById(R.id.my_topic_favorLL).performClick();
        waitFor(() -> shows(topics, "兰亭序临摹") && !shows(topics, "每日一字"));
    }

    @Test
    public void editTopicOffersRecentAndMatchingTopicsAndHandsBackTheChoice() throws Exception {
        String id = publish("{\"content\":\"#每日一字# 之\",\"image\":\"http://x/p.jpg\"}");
        PublishActivity publish = editor(id);
        publish.findViewById(R.id.activity_publish_editTopicBtn).performClick();
        // The intent is kept so the topic screen's result can be handed back to the editor later.
        Intent asked = shadowOf(publish).getNextStartedActivityForResult().intent;
        PublishEditTopicActivity edit = (PublishEditTopicActivity) AppRunner.launch(asked);
        waitFor(() -> shows(edit, "每日一字"));
        ((EditText) edit.findViewById(R.id.activity_publish_editTopicText)).setText("兰亭");
        // Typing filters the list to topics matching the text, so the recent topic that does not
        // match drops out.
        waitFor(() -> shows(edit, "兰亭序临摹") && !shows(edit, "每日一字"));
        shadowOf(edit).clickMenuItem(R.id.action_confirm);
        ShadowActivity shadow = shadowOf(edit);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        shadowOf(publish).receiveResult(asked, shadow.getResultCode(), shadow.getResultIntent());
        // The chosen topic is appended to the post text between # marks, giving #兰亭#.
        assertTrue(((EditText) publish.findViewById(R.id.activity_publish_text)).getText().toString().endsWith("#兰亭#"));
    }

    @Test
    public void aPostsTopicShowsOnceOpensThatTopicAndSurvivesAnUnchangedEdit() throws Exception {
        String id = publish("{\"content\":\"#每日一字# 永\",\"image\":\"http://x/p.jpg\"}");
        PostDetailActivityNew detail = openPost(id);
        waitFor(() -> shows(detail, "#每日一字#"));
        // The topic shows with one # on each side and never as a doubled ##.
        assertFalse(shows(detail, "##"));
        android.widget.TextView topic = detail.findViewById(R.id.tv_topic);
        ((android.text.Spanned) topic.getText()).getSpans(0, topic.length(), android.text.style.ClickableSpan.class)[0].onClick(topic);
        // The click starts the topic's page with the name, without # marks, in topicStr.
        assertEquals("每日一字", shadowOf(detail).getNextStartedActivity().getStringExtra("topicStr"));

        PublishActivity edit = editor(id);
        // An unchanged save must not double the # marks in the stored content.
        save(edit);
        String content = call("GET", "/post/" + id, null).getAsJsonObject().get("content").getAsString();
        assertTrue(content, content.contains("#每日一字#") && !content.contains("##"));
    }

    /** Taps the link over text in the first shown TextView that has one; whether one was found. */
    private static boolean tapLink(View view, String text) {
        // Only a shown TextView with spanned text is checked; indexOf finds the first occurrence,
        // and only spans over that range are taken.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText() instanceof Spanned) {
            Spanned shown = (Spanned) ((TextView) view).getText();
            int at = shown.toString().indexOf(text);
            ClickableSpan[] links = at < 0 ? new ClickableSpan[0] : shown.getSpans(at, at + text.length(), ClickableSpan.class);
            if (links.length > 0) {
                links[0].onClick(view);
                return true;
            }
        }
        // Children are searched depth first in order, and the first tapped link ends the whole
        // search; for a view that is not a ViewGroup the loop does not run.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tapLink(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aMentionOpensThatUserAndSurvivesAnUnchangedEdit() throws Exception {
        // The mention uses the full-width ＠ and names user 2 in atUsers, so the text links to that
        // user.
        String id = publish("{\"content\":\"请＠墨池小编 指正\",\"image\":\"http://x/p.jpg\",\"atUsers\":[{\"id\":2,\"name\":\"墨池小编\"}]}");
        PostDetailActivityNew detail = openPost(id);
        waitFor(() -> shows(detail, "＠墨池小编"));
        // the comment bar's @ button shows its mark
        assertTrue(((android.widget.ImageButton) detail.findViewById(R.id.atButton)).getDrawable() != null);
        assertTrue(tapLink(detail.getWindow().getDecorView(), "＠墨池小编"));
        // Tapping the mention must open that user's page with userID 2.
        assertEquals(2, shadowOf(detail).getNextStartedActivity().getIntExtra("userID", 0));

        PublishActivity edit = editor(id);
        save(edit);
        // After an unchanged save the server's atUsers must still hold the mentioned user.
        assertTrue(call("GET", "/post/" + id, null).getAsJsonObject().get("atUsers").toString().contains("墨池小编"));
    }

    @Test
    public void editingAPublishedPostUpdatesIt() throws Exception {
        String id = publish("{\"content\":\"初稿\",\"image\":\"http://x/p.jpg\"}");
        PublishActivity edit = editor(id);
        EditText text = edit.findViewById(R.id.activity_publish_text);
        assertEquals("初稿", text.getText().toString());
        text.setText("改稿");
        save(edit);
        assertEquals("改稿", call("GET", "/post/" + id, null).getAsJsonObject().get("content").getAsString());
    }

    private static File jpeg(String name) throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Writes a real 8 by 8 JPEG into the cache directory so the image paths given to the
            // screens point at a readable file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return image;
    }

    @Test
    public void aNewPostWithItsImageAndTopicIsPublished() throws Exception {
        NewsApi.logIn();
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // the upload rows live in the bar of the square's 关注 page
        MainActivityNew uploads = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, new Intent()
                .putExtra("imagePath", jpeg("new.jpg").getPath()).putExtra("topicName", "每日一字")).setup().get();
        EditText text = publish.findViewById(R.id.activity_publish_text);
        // With a topicName extra the text starts as that topic between # marks.
        assertEquals("#每日一字#", text.getText().toString());
        text.append(" 新作一幅");
        publish.getSupportActionBar().getCustomView().findViewById(R.id.activity_publish_pBtn).performClick();
        waitFor(() -> publish.isFinishing());
        // The new post must be listed under its topic, looked up by the URL-encoded name with a
        // limit of 100.
        waitFor(() -> call("GET", "/topic/posts?topic=" + java.net.URLEncoder.encode("每日一字", "UTF-8") + "&limit=100", null).toString().contains("新作一幅"));
        // and it shows in the feed of newest posts
        com.daltatec.muochi.ui.square.NewPublishActivity newest =
                Robolectric.buildActivity(com.daltatec.muochi.ui.square.NewPublishActivity.class).setup().get();
        waitFor(() -> shows(newest, "新作一幅"));
    }

    /** Whether the 关注 page's upload bar (shown or not) holds a row marked 提交失败. */
    private static boolean failedRow(MainActivityNew main) {
        ArrayList<View> rows = new ArrayList<>();
        // Matches any view in that subtree whose text contains the label, ignoring case.
        main.findViewById(R.id.timeline_post_uploadfragment).findViewsWithText(rows, "提交失败", View.FIND_VIEWS_WITH_TEXT);
        return !rows.isEmpty();
    }

    @Test
    public void aDraftLeftUnsentIsPublishedOnRetry() throws Exception {
        NewsApi.logIn();
        PublishModel draft = new PublishModel();
        draft.setContent("未发出的草稿");
        draft.setScaledImgPath(jpeg("draft.jpg").getPath());
        draft.setLargeImgPath(jpeg("draft-large.jpg").getPath());
        // Stored straight into the local database through the ORMLite helper, so on start the main
        // screen finds it as an upload that was not sent.
        OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class).getDao(PublishModel.class).create(draft);

        MainActivityNew host = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        waitFor(() -> failedRow(host));
        // The row's refresh button retries the upload; the draft's text must then reach the server
        // under author id 1 and the failed row must go away.
        host.findViewById(R.id.timeline_post_uploadfragment).findViewById(R.id.upload_item_refresh).performClick();
        waitFor(() -> call("GET", "/post/listByAuthor?author_id=1&lastid=0", null).toString().contains("未发出的草稿"));
        waitFor(() -> !failedRow(host));
    }
}
