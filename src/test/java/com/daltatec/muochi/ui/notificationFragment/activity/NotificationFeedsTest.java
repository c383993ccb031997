/*
 * Notices are produced by switching NewsApi.token between the tutor and newly registered users;
 * NewsApi.logIn then restores the tutor as caller and app session before the likes list
 * (ActivityAssist) and mentions list (ActivityAtMe) are opened and read through
 * AppRunner.visibleText. Each test starts the server itself.
 */
package com.daltatec.muochi.ui.notificationFragment.activity;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.news.NewsApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Another user likes the user's work and mentions the user: the like shows among the likes, the
 * mention among the mentions.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationFeedsTest {

    @Test
    public void likesAndMentionsAreListed() throws Exception {
        NewsApi.start();
        NewsApi.logIn();
        String postId = NewsApi.call("POST", "/post/publish", "{\"content\":\"临帖一幅\",\"images\":[\"http://127.0.0.1/post.png\"]}").getAsJsonObject().get("id").getAsString();
        final String fan = "点赞者" + System.nanoTime() % 100000;
        // Assigning the new user's token makes the like and the mention below come from that user.
        NewsApi.token = NewsApi.call("POST", "/user/register", "{\"name\":\"" + fan + "\"}")
                .getAsJsonObject().get("token").getAsString();
        NewsApi.call("POST", "/post/like?postid=" + postId, null);
        // atUsers holds user 1, the tutor, as the mention's target.
        NewsApi.call("POST", "/post/publish", "{\"content\":\"请@墨池导师 指点\",\"atUsers\":[1]}");
        NewsApi.logIn();

        ActivityAssist assist = Robolectric.buildActivity(ActivityAssist.class).setup().get();
        final ListView likes = (ListView) assist.findViewById(R.id.pullable_listView);
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleText(likes).contains(fan), 5000));

        ActivityAtMe atMe = Robolectric.buildActivity(ActivityAtMe.class).setup().get();
        final ListView mentions = (ListView) atMe.findViewById(R.id.pullable_listView);
        // Name and phrase are expected on separate lines of the row's visible text.
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleText(mentions).contains(fan + "\n在他的作品中@了你"), 5000));
    }

    /** A vote on the user's comment stays listed after its post was deleted ("post": null). */
    @Test
    public void voteOnCommentOfDeletedPostIsListed() throws Exception {
        NewsApi.start();
        String author = NewsApi.call("POST", "/user/register", "{\"name\":\"作者" + System.nanoTime() % 100000 + "\"}")
                .getAsJsonObject().get("token").getAsString();
        // The author's token is kept in a local so the caller can be switched back to it after the
        // tutor comments.
        NewsApi.token = author;
        String postId = NewsApi.call("POST", "/post/publish", "{\"content\":\"习作\",\"images\":[\"http://127.0.0.1/w.png\"]}").getAsJsonObject().get("id").getAsString();
        NewsApi.logIn();
        String commentId = NewsApi.call("POST", "/comments/create", "{\"postid\":" + postId + ",\"comment\":\"结体稳当\"}").getAsJsonObject().get("id").getAsString();
        NewsApi.token = author;
        // The vote comes before the delete, so the notice exists when its post is removed; the
        // list must still draw a row for it.
        NewsApi.call("POST", "/comments/vote?comment_id=" + commentId, null);
        NewsApi.call("POST", "/post/delete?postid=" + postId, null);
        NewsApi.logIn();

        ActivityAssist assist = Robolectric.buildActivity(ActivityAssist.class).setup().get();
        final ListView likes = (ListView) assist.findViewById(R.id.pullable_listView);
        assertTrue(AppRunner.waitFor(() -> likes.getChildCount() > 0, 5000));
    }
}
