/*
 * Opens PostDetailActivity with the intent IntentFactory builds from a one-post list, the way the
 * lists open it, and checks each action by querying the server. Each test publishes its own post,
 * fetches it back and converts the JSON to a Post with Gson, so the screen receives what a list
 * would hold. Results are polled with waitFor because the screen loads and sends asynchronously.
 * The @Before hook starts the server and logs in before every test.
 */
package com.daltatec.muochi.ui.post;

import static com.daltatec.muochi.ui.news.NewsApi.call;
import static com.daltatec.muochi.ui.news.NewsApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;

import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.news.NewsApi;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * A post opened in the detail pages as the lists open them: it is liked and commented on, and the
 * server holds both; its author deletes it; a video post opens in the video page, where its author
 * is followed.
 */
@RunWith(RobolectricTestRunner.class)
public class PostDetailScreenTest {

    @Before
    public void logIn() throws Exception {
        NewsApi.start();
        NewsApi.logIn();
    }

    @Test
    public void aPostTakesALikeAndAComment() throws Exception {
        final String id = call("POST", "/post/publish", "{\"content\":\"临九成宫\",\"image\":\"http://x/p.jpg\"}").getAsJsonObject().get("id").getAsString();
        ArrayList<Post> posts = new ArrayList<>();
        // Fetching the post back gives the Post the fields the server filled in, such as its id
        // and counters.
        posts.add(new Gson().fromJson(call("GET", "/post/" + id, null), Post.class));
        final PostDetailActivity activity = Robolectric.buildActivity(PostDetailActivity.class,
                IntentFactory.createPostVideoDetailsIntent(RuntimeEnvironment.getApplication(), posts, 0, 0)).setup().get();
        // The test waits until btn_like can be found before clicking it.
        waitFor(() -> activity.findViewById(R.id.btn_like) != null);
        activity.findViewById(R.id.btn_like).performClick();
        // A fresh post liked once must read exactly 1 on the server.
        waitFor(() -> call("GET", "/post/" + id, null).getAsJsonObject().get("liked_number").getAsInt() == 1);

        ((EditText) activity.findViewById(R.id.commentInputView)).setText("结体很稳");
        activity.findViewById(R.id.sendCommentButton).performClick();
        waitFor(() -> call("GET", "/comments/?postid=" + id, null).toString().contains("结体很稳"));
    }

    @Test
    public void aPostShowsItsComments() throws Exception {
        final String id = call("POST", "/post/publish", "{\"content\":\"临兰亭序\",\"image\":\"http://x/l.jpg\"}").getAsJsonObject().get("id").getAsString();
        // The comment is created through the API before the screen opens, so the screen can only
        // show it by loading it from the server.
        call("POST", "/comments/create", "{\"postid\":" + id + ",\"comment\":\"行气贯通\"}");
        ArrayList<Post> posts = new ArrayList<>();
        posts.add(new Gson().fromJson(call("GET", "/post/" + id, null), Post.class));
        final PostDetailActivity activity = Robolectric.buildActivity(PostDetailActivity.class,
                IntentFactory.createPostVideoDetailsIntent(RuntimeEnvironment.getApplication(), posts, 0, 0)).setup().get();
        // AppRunner.visibleText collects the text under the list view; the test polls until the
        // list exists and shows the comment.
        waitFor(() -> activity.findViewById(R.id.listView) != null
                && AppRunner.visibleText(activity.findViewById(R.id.listView)).contains("行气贯通"));
    }

    @Test
    public void theAuthorDeletesTheirPost() throws Exception {
        final String id = call("POST", "/post/publish", "{\"content\":\"写坏了\",\"image\":\"http://x/d.jpg\"}").getAsJsonObject().get("id").getAsString();
        ArrayList<Post> posts = new ArrayList<>();
        posts.add(new Gson().fromJson(call("GET", "/post/" + id, null), Post.class));
        final PostDetailActivity activity = Robolectric.buildActivity(PostDetailActivity.class,
                IntentFactory.createPostVideoDetailsIntent(RuntimeEnvironment.getApplication(), posts, 0, 0)).setup().get();
        waitFor(() -> activity.findViewById(R.id.btn_more) != null);
        activity.findViewById(R.id.btn_more).performClick();
        // The more button opens a dialog, and its positive button confirms the delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A finishing screen only shows that the page closed. The next wait checks that the latest
        // posts no longer contain the content.
        waitFor(activity::isFinishing);
        waitFor(() -> !call("GET", "/post/latest", null).toString().contains("写坏了"));
    }

    @Test
    public void onlyAPostThatTheServerNoLongerHasClosesItsPage() throws Exception {
        final String id = call("POST", "/post/publish", "{\"content\":\"临多宝塔\",\"image\":\"http://x/t.jpg\"}").getAsJsonObject().get("id").getAsString();
        ArrayList<Post> posts = new ArrayList<>();
        posts.add(new Gson().fromJson(call("GET", "/post/" + id, null), Post.class));
        // Only the next fetch of this post fails. The screen must show the load-failed toast and
        // stay open, so a failed request is told apart from a missing post.
        AppRunner.startServer().failNext("/post/" + id);
        final PostDetailActivity failed = Robolectric.buildActivity(PostDetailActivity.class,
                IntentFactory.createPostVideoDetailsIntent(RuntimeEnvironment.getApplication(), posts, 0, 0)).setup().get();
        waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(failed.isFinishing());

        // posts still holds the copy from before the delete, so the second screen can learn of the
        // deletion only from the server. It must close itself with the deleted toast.
        call("POST", "/post/delete?postid=" + id, null);
        final PostDetailActivity deleted = Robolectric.buildActivity(PostDetailActivity.class,
                IntentFactory.createPostVideoDetailsIntent(RuntimeEnvironment.getApplication(), posts, 0, 0)).setup().get();
        waitFor(deleted::isFinishing);
        assertEquals("此作品已被删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVideoPostOpensInTheVideoPageAndTakesALike() throws Exception {
        final String id = call("POST", "/post/publish", "{\"content\":\"运笔\",\"image\":\"http://x/c.jpg\",\"extra\":{\"video\":\"http://x/v.mp4\"}}")
                .getAsJsonObject().get("id").getAsString();
        ArrayList<Post> posts = new ArrayList<>();
        posts.add(new Gson().fromJson(call("GET", "/post/" + id, null), Post.class));
        final PostDetailActivity activity = Robolectric.buildActivity(PostDetailActivity.class,
                IntentFactory.createPostVideoDetailsIntent(RuntimeEnvironment.getApplication(), posts, 0, 0)).setup().get();
        waitFor(() -> activity.findViewById(R.id.btn_like) != null);
        // Index 0 is the single post passed in; a post with a video must get
        // PostVideoDetailFragment.
        assertTrue(activity.videoFragments.get(0) instanceof PostVideoDetailFragment);
        activity.findViewById(R.id.btn_like).performClick();
        waitFor(() -> call("GET", "/post/" + id, null).getAsJsonObject().get("liked_number").getAsInt() == 1);
    }

    @Test
    public void theVideoPageFollowsItsAuthor() throws Exception {
        // Registers a separate author; nanoTime keeps the name unique across runs. The returned
        // token is passed to AppRunner.call so that the post is published as that author.
        String painter = AppRunner.call("POST", "/user/register", "{\"name\":\"运笔者" + System.nanoTime() + "\"}", null)
                .getAsJsonObject().get("token").getAsString();
        final String id = AppRunner.call("POST", "/post/publish", "{\"content\":\"侧锋\",\"image\":\"http://x/c.jpg\",\"extra\":{\"video\":\"http://x/v.mp4\"}}", painter)
                .getAsJsonObject().get("id").getAsString();
        ArrayList<Post> posts = new ArrayList<>();
        posts.add(new Gson().fromJson(call("GET", "/post/" + id, null), Post.class));
        final PostDetailActivity activity = Robolectric.buildActivity(PostDetailActivity.class,
                IntentFactory.createPostVideoDetailsIntent(RuntimeEnvironment.getApplication(), posts, 0, 0)).setup().get();
        // The test expects the follow button to be visible before the click and hidden after it.
        // The server's copy of the post, fetched as the logged-in user, must then mark its author
        // as followed.
        waitFor(() -> activity.findViewById(R.id.btn_attention) != null && activity.findViewById(R.id.btn_attention).isShown());
        activity.findViewById(R.id.btn_attention).performClick();
        waitFor(() -> !activity.findViewById(R.id.btn_attention).isShown());
        assertTrue(call("GET", "/post/" + id, null).getAsJsonObject().getAsJsonObject("author").get("followed").getAsBoolean());
    }
}
