/*
 * Robolectric tests of a post's detail page, run against the server that NewsApi.start brings up
 * once for the class. Each test creates a post through publish, which logs in and posts over
 * NewsApi.call. It then opens PostDetailActivityNew for the returned id with the intent
 * IntentFactory builds. Actions are clicks on the page's views, popups and dialogs, and their
 * effects are read back from the server through call, or from the page's text and toasts.
 * NewsApi.waitFor wraps each check that depends on work done after a click.
 */
package com.daltatec.muochi.ui;

import static com.daltatec.muochi.ui.news.NewsApi.call;
import static com.daltatec.muochi.ui.news.NewsApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.news.NewsApi;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A post's page: the post and its comments from the API stand-in, and what the user does there. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailActivityNewTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before the first test; every call in the class goes to this server.
        NewsApi.start();
    }

    /**
     * Logs in before posting, so the post belongs to the logged-in user, which the delete flow
     * below needs; returns the id the server assigns.
     */
    private static int publish(String content) throws Exception {
        NewsApi.logIn();
        // The content is spliced into the JSON as it stands, so it must not hold quotes or
        // backslashes.
        return call("POST", "/post/publish", "{\"content\":\"" + content + "\",\"image\":\"http://x/p.jpg\"}")
                .getAsJsonObject().get("id").getAsInt();
    }

    private static PostDetailActivityNew open(int id) {
        return (PostDetailActivityNew) Robolectric.buildActivity(PostDetailActivityNew.class,
                IntentFactory.createPostDetailIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
    }

    private static boolean shows(PostDetailActivityNew a, String text) {
        return AppRunner.visibleText(a.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void showsThePostAndItsCommentsAndRepliesToOne() throws Exception {
        int id = publish("临帖一幅");
        // The comment's id is kept as a string so it can be matched against reply_id in the post's
        // raw JSON at the end.
        String first = call("POST", "/comments/create", "{\"postid\":" + id + ",\"comment\":\"笔力遒劲\"}")
                .getAsJsonObject().get("id").getAsString();
        PostDetailActivityNew detail = open(id);
        waitFor(() -> shows(detail, "临帖一幅") && shows(detail, "笔力遒劲"));

        EditText input = detail.findViewById(R.id.commentInputView);
        ListView comments = detail.findViewById(R.id.listView);
        // The row comes straight from the adapter; position getHeaderViewsCount() skips the header
        // views, so it is the first comment, the one just created.
        View row = comments.getAdapter().getView(comments.getHeaderViewsCount(), null, comments);
        assertEquals("笔力遒劲", ((TextView) row.findViewById(R.id.commentContentView)).getText().toString());
        // Clicking a comment's text turns the input into a reply to that comment's author, which
        // shows in the hint.
        row.findViewById(R.id.commentContentView).performClick();
        assertEquals("回复 墨池导师:", input.getHint().toString());
        input.setText("再临一遍");
        detail.findViewById(R.id.sendCommentButton).performClick();
        waitFor(() -> shows(detail, "再临一遍"));
        // Once the reply is sent, the hint returns to the plain comment prompt, so the next
        // comment is not a reply.
        assertEquals("发表评论", input.getHint().toString());
        // The server's copy of the post must hold the new comment as a reply to the first
        // comment's id.
        assertTrue(call("GET", "/post/" + id, null).toString().contains("\"reply_id\":" + first));
    }

    @Test
    public void onlyAPostThatTheServerNoLongerHasClosesItsPage() throws Exception {
        int id = publish("隶书习作");
        // failNext on this post's path makes the page's first load fail.
        AppRunner.startServer().failNext("/post/" + id);
        PostDetailActivityNew failed = open(id);
        // A failed load only shows a toast and leaves the page open.
        waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(failed.isFinishing());

        // Once the post is gone from the server, opening it must close the page with the deleted
        // message.
        call("POST", "/post/delete?postid=" + id, null);
        PostDetailActivityNew deleted = open(id);
        waitFor(deleted::isFinishing);
        assertEquals("此作品已被删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void likesFavouritesSharesAndDeletesOnesOwnPost() throws Exception {
        int id = publish("楷书习作");
        PostDetailActivityNew detail = open(id);
        waitFor(() -> shows(detail, "楷书习作"));

        detail.findViewById(R.id.likeBtn).performClick();
        detail.findViewById(R.id.collectBtn).performClick();
        // The like and the favourite are clicked back to back and checked together on the server's
        // liked and favourite lists.
        waitFor(() -> call("GET", "/post/liked?page=0", null).toString().contains("楷书习作")
                && call("GET", "/post/getFavouritePost?page=0", null).toString().contains("楷书习作"));

        detail.findViewById(R.id.shareBtn).performClick();
        PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Grid position 4 on the share board must pick SINA, as read back through
        // ShareAction.getLast.
        shadowOf((GridView) board.getContentView().findViewById(R.id.sbare_custom_board_gv)).performItemClick(4);
        assertEquals(SHARE_MEDIA.SINA, ShareAction.getLast().getPlatform());

        detail.findViewById(R.id.bt_more).performClick();
        // The more menu is a dialog; its delete entry raises a confirm alert whose positive button
        // removes the post.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rt_dialog_more_clean).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The post must drop out of the server's list for author id 1, the id this check expects
        // the logged-in user to have.
        waitFor(() -> !call("GET", "/post/listByAuthor?author_id=1&lastid=0", null).toString().contains("楷书习作"));
    }
}
