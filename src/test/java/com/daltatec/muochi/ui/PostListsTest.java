/*
 * Robolectric tests of the post list screens: posts the user liked or commented on, the users who
 * liked a post, and the square's follow entry leading to the followed users' timeline. Each test
 * first sets up data on the server through NewsApi.call, mostly as the user publish logs in. It
 * then opens the screen and waits until the expected post or name shows. The liked and commented
 * tests also publish a control post without that action and assert it stays absent.
 */
package com.daltatec.muochi.ui;

import static com.daltatec.muochi.ui.news.NewsApi.call;
import static com.daltatec.muochi.ui.news.NewsApi.waitFor;

import android.app.Activity;
import android.content.Intent;

import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.ui.news.NewsApi;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lists of posts one liked or commented on, of the users who liked a post, and the followed users' timeline. */
@RunWith(RobolectricTestRunner.class)
public class PostListsTest {

    @BeforeClass
    public static void server() throws Exception {
        // One server serves the whole class, so each test matches on content strings that no other
        // test publishes.
        NewsApi.start();
    }

    /**
     * Returns the new id as a string so it can go straight into query strings and JSON bodies.
     */
    private static String publish(String content) throws Exception {
        NewsApi.logIn();
        return call("POST", "/post/publish", "{\"content\":\"" + content + "\",\"image\":\"http://x/p.jpg\"}")
                .getAsJsonObject().get("id").getAsString();
    }

    private static Activity open(Class<? extends Activity> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static boolean shows(Activity a, String text) {
        return AppRunner.visibleText(a.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void likedPostsListTheLikedOnesOnly() throws Exception {
        String liked = publish("赞过的一幅");
        // The control post: published but not liked, so it must not be listed.
        publish("没赞的一幅");
        call("POST", "/post/like?postid=" + liked, null);
        Activity list = open(LikedPostListActivity.class);
        waitFor(() -> shows(list, "赞过的一幅"));
        // Asserted only after the liked post shows, so the list has loaded when the absence is
        // checked.
        org.junit.Assert.assertFalse(shows(list, "没赞的一幅"));
    }

    @Test
    public void commentedPostsListTheCommentedOnesOnly() throws Exception {
        String commented = publish("评过的一幅");
        publish("没评的一幅");
        call("POST", "/comments/create", "{\"postid\":" + commented + ",\"comment\":\"好\"}");
        // Both screens must list the commented post and leave out the other one.
        for (Class<? extends Activity> type : java.util.Arrays.asList(GetCommentedPostActivity.class, CommentedPostListActivity.class)) {
            Activity list = open(type);
            waitFor(() -> shows(list, "评过的一幅"));
            org.junit.Assert.assertFalse(shows(list, "没评的一幅"));
        }
    }

    @Test
    public void likedUsersOfAPost() throws Exception {
        String id = publish("有人赞的一幅");
        call("POST", "/post/like?postid=" + id, null);
        // Parsed back to an int because the intent factory takes a numeric post id.
        Intent intent = IntentFactory.createPostLikedUserIntent(RuntimeEnvironment.getApplication(), Integer.parseInt(id));
        Activity list = Robolectric.buildActivity(PostLikedUserListActivity.class, intent).setup().get();
        // The logged-in user liked the post, so that user's name must be in the list.
        waitFor(() -> shows(list, "墨池导师"));
    }

    @Test
    public void theSquaresFollowEntryOpensTheFollowedUsersTimeline() throws Exception {
        // Registers a second user and posts with that user's token, so the followed author is not
        // the logged-in user.
        com.google.gson.JsonObject author = AppRunner.call("POST", "/user/register", "{\"name\":\"临池者\"}", null).getAsJsonObject();
        AppRunner.call("POST", "/post/publish", "{\"content\":\"关注之作\",\"image\":\"http://x/f.jpg\"}", author.get("token").getAsString());
        NewsApi.logIn();
        // Logs back in as the main user and follows the new author by the id from the register
        // response.
        call("POST", "/user/follow?userid=" + author.getAsJsonObject("user").get("id").getAsString(), null);
        Activity square = open(SquareActivity.class);
        android.widget.GridView entries = square.findViewById(com.daltatec.muochi.R.id.gridview);
        // The first grid entry is taken as the follow entry; its click must start
        // TimeLinesActivity.
        entries.performItemClick(entries.getChildAt(0), 0, 0);
        Intent next = AppRunner.nextStarted();
        org.junit.Assert.assertEquals(TimeLinesActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is launched so the timeline loads and can show the followed author's
        // post.
        Activity timeline = AppRunner.launch(next);
        waitFor(() -> shows(timeline, "关注之作"));
    }
}
