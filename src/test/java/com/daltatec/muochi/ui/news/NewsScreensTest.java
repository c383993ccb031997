/*
 * Opens each news screen with the intent the app builds, lets it fetch from the stub server,
 * checks what it shows, then acts as a user and confirms the outcome by reading the server back
 * through NewsApi.call. The server starts once for the class and the tutor's session is set before
 * each test, so screens and direct calls both act as user 1. Fetched data arrives on background
 * threads, so checks go through NewsApi.waitFor, which idles the main looper and polls up to 200
 * times with 25 ms sleeps, about five seconds, before failing.
 */
package com.daltatec.muochi.ui.news;

import static com.daltatec.muochi.ui.news.NewsApi.call;
import static com.daltatec.muochi.ui.news.NewsApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.News;
import com.daltatec.muochi.core.NewsInfo;
import com.daltatec.muochi.core.UniformComment;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.MainActivityNew;
import com.daltatec.muochi.ui.view.CommentInputView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The article, its comments and replies, the tag list and the search, each opened as the program
 * opens it, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs once before the class's tests, so the API property already holds the server's base URL
     * when the first activity is built.
     */
    @BeforeClass
    public static void server() throws Exception {
        NewsApi.start();
    }

    /**
     * Sets both NewsApi.token, which call sends, and the app's LocalSession to the tutor before
     * every test, so direct calls and screen requests act as the same user.
     */
    @Before
    public void logIn() throws Exception {
        NewsApi.logIn();
    }

    /**
     * Reads the comments stored under a social key, as the current caller, and returns the
     * response's data array; the article tests use keys of the form news_<id>, e.g. news_2 for
     * article 2.
     */
    private static JsonArray comments(String socialKey) throws Exception {
        return call("GET", "/social/listComment?social_key=" + socialKey, null).getAsJsonObject().getAsJsonArray("data");
    }

    /**
     * Types into the bar's edit field and presses its send button, as a user would; the post goes
     * out in the background, so callers then wait on the server.
     */
    private static void send(CommentInputView input, String text) {
        input.commentEt.setText(text);
        input.findViewById(R.id.comment_input_btn_send).performClick();
    }

    @Test
    public void articleShowsItsPageAndTakesAComment() throws Exception {
        NewsDetailsActivity activity = Robolectric.buildActivity(NewsDetailsActivity.class,
                NewsDetailsActivity.gotoNewsDetailsActivity(context, "2")).setup().get();
        final TextView title = activity.findViewById(R.id.news_details_tv_title);
        // The title is empty until the fetch answers, so its first non-empty text marks the
        // article as loaded.
        waitFor(() -> title.getText().length() > 0);
        assertEquals("临帖的三个阶段", title.getText().toString());
        // The web view's last loaded URL is fetched again through AppRunner.page, so the served
        // HTML itself can be checked for the heading and the paragraph.
        String page = AppRunner.page(shadowOf((WebView) activity.findViewById(R.id.news_details_web)).getLastLoadedUrl(), null);
        assertTrue(page, page.contains("<h2>临帖的三个阶段</h2>") && page.contains("<p>先求形似，再求神似。</p>"));

        // The count is read just before sending, so the check holds whatever comments earlier
        // tests or runs left; exactly one more ties the new row to this send.
        int before = comments("news_2").size();
        send((CommentInputView) activity.findViewById(R.id.news_details_input), "先求形似");
        waitFor(() -> comments("news_2").size() == before + 1);
    }

    /**
     * NATIVE graphics mode is needed for drawing the window into a bitmap to give real pixels for
     * the contrast check at the end.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void commentBarOpensItsFacesOnlyWhenAsked() throws Exception {
        NewsDetailsActivity activity = Robolectric.buildActivity(NewsDetailsActivity.class,
                NewsDetailsActivity.gotoNewsDetailsActivity(context, "2")).setup().get();
        CommentInputView input = activity.findViewById(R.id.news_details_input);
        TextView write = input.findViewById(R.id.comment_input_btn_input);
        assertEquals("写评论…", write.getText().toString());
        assertFalse(input.commentEt.isShown());
        write.performClick();
        assertTrue(input.commentEt.isShown());
        assertEquals("发送", ((TextView) input.findViewById(R.id.comment_input_btn_send)).getText().toString());
        assertFalse(input.facesView.isShown());
        input.switchLl.performClick();
        assertTrue(input.facesView.isShown());
        // its 键盘 key shows on the bar: the icon's middle against the bar's corner, 3 to 1 at least
        AppRunner.idle();
        View decor = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the decor view, the window's root, so coordinates from getLocationInWindow index
        // the bitmap directly.
        decor.draw(new Canvas(shot));
        int[] icon = new int[2], bar = new int[2];
        input.switchIv.getLocationInWindow(icon);
        input.getLocationInWindow(bar);
        // Samples the centre pixel of the switch icon, and a pixel 2 px in from the bar's top-left
        // corner as the bar's background.
        float key = Color.luminance(shot.getPixel(icon[0] + input.switchIv.getWidth() / 2, icon[1] + input.switchIv.getHeight() / 2));
        float back = Color.luminance(shot.getPixel(bar[0] + 2, bar[1] + 2));
        // Lighter over darker luminance, each plus 0.05: a white icon (1.0) on a 0.2 background
        // gives 1.05 / 0.25 = 4.2 and passes, on 0.4 it gives 1.05 / 0.45 ≈ 2.33 and fails; the
        // message shows both values.
        assertTrue(key + " on " + back, (Math.max(key, back) + 0.05) / (Math.min(key, back) + 0.05) >= 3);
    }

    @Test
    public void guideFromMyTabListsTheGuidesAndTakesALike() throws Exception {
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        main.findViewById(R.id.tab_my).performClick();
        // The guide entry exists only once the My tab's content is in place, so its lookup is
        // polled.
        waitFor(() -> main.findViewById(R.id.personal_left_guide) != null);
        main.findViewById(R.id.personal_left_guide).performClick();
        // Robolectric only records the started intent, so AppRunner.launch builds the activity
        // from it.
        NewTagActivity tag = (NewTagActivity) AppRunner.launch(shadowOf(main).getNextStartedActivity());
        final ListView list = tag.findViewById(R.id.pullable_listView);
        // At least one row must be laid out as well, since the click below needs a child view and
        // not just adapter data.
        waitFor(() -> list.getAdapter().getCount() == 2 && list.getChildCount() > 0);
        final News guide = (News) list.getAdapter().getItem(0);
        assertTrue(guide.getTitle().startsWith("使用指南"));
        list.getChildAt(0).findViewById(R.id.clickItemLayout).performClick();
        android.app.Activity article = AppRunner.launch(shadowOf(tag).getNextStartedActivity());
        String page = AppRunner.page(shadowOf((WebView) article.findViewById(R.id.newsContent_web)).getLastLoadedUrl(), null);
        assertTrue(page, page.contains("<h2>" + guide.getTitle() + "</h2>"));
        article.findViewById(R.id.newsContent_likeBtn).performClick();
        // Gson's toString writes compact JSON with no spaces, so the liked flag matches as a plain
        // substring once the like reaches the server.
        waitFor(() -> call("GET", "/news/view?id=" + guide.getId(), null).toString().contains("\"liked\":true"));
    }

    @Test
    public void commentsListTheThreadAndOpenAReply() throws Exception {
        call("POST", "/social/createComment", "{\"social_key\":\"news_3\",\"content\":\"第一条\"}");
        // The intent factory takes a News and only its id is set; the reply intent below shows the
        // screen turning id 3 into social key news_3.
        News news = new Gson().fromJson("{\"id\":\"3\"}", News.class);
        NewsCommentsActivity activity = Robolectric.buildActivity(NewsCommentsActivity.class,
                IntentFactory.createNewsCommentsIntent(context, news)).setup().get();
        final ListView list = activity.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.getAdapter().getItem(0) != null);
        UniformComment first = (UniformComment) list.getAdapter().getItem(0);
        // Item 0 must be the comment just seeded, so the list is expected to put it first.
        assertEquals("第一条", first.getContent());

        list.performItemClick(list, 0, 0);
        Intent reply = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsCommentReplyActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals("news_3", reply.getStringExtra("social_key"));
        assertEquals(first.getId(), reply.getStringExtra("comment_id"));
    }

    @Test
    public void aReplyJoinsTheCommentsThread() throws Exception {
        // A fresh comment is posted on article 1 and its id kept from data.id, so the reply count
        // below starts at zero.
        String id = call("POST", "/social/createComment", "{\"social_key\":\"news_1\",\"content\":\"请教\"}")
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        NewsCommentReplyActivity activity = Robolectric.buildActivity(NewsCommentReplyActivity.class,
                IntentFactory.createNewsCommentReply(context, "news_1", id)).setup().get();
        final TextView content = activity.findViewById(R.id.news_comments_item_content);
        waitFor(() -> "请教".contentEquals(content.getText()));

        send((CommentInputView) activity.findViewById(R.id.news_comment_reply_input), "兼毫即可");
        // One child comment in the server's thread means the reply was attached to this comment.
        waitFor(() -> call("GET", "/social/commentsView?id=" + id, null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("comments").size() == 1);
    }

    @Test
    public void tagListsTheNewsWithThatTag() throws Exception {
        NewTagActivity activity = Robolectric.buildActivity(NewTagActivity.class,
                IntentFactory.createNewsTagIntent(context, "news")).setup().get();
        final ListView list = activity.findViewById(R.id.pullable_listView);
        // Waiting for a non-empty list first keeps the loop below from passing over no rows at
        // all.
        waitFor(() -> list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertTrue(((News) list.getAdapter().getItem(i)).getTags().contains("news"));
        }
    }

    @Test
    public void searchListOpensTheSearch() {
        // A bare FragmentActivity hosts the list fragment, and only the intent its search button
        // starts is checked, so no server answer is needed.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views exist for the lookup on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, NewsListFragment.newInstance("展览", 4)).commitNow();
        host.findViewById(R.id.fragment_news_list_btn).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsSearchActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void searchShowsTheMatchingNews() throws Exception {
        NewsSearchActivity activity = Robolectric.buildActivity(NewsSearchActivity.class).setup().get();
        activity.searchText.setText("临帖");
        // Fires the search action on the field, as the keyboard's search key does.
        activity.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> activity.mListView.getAdapter().getCount() > 0 && activity.mListView.getAdapter().getItem(0) != null);
        assertEquals("临帖的三个阶段", ((NewsInfo) activity.mListView.getAdapter().getItem(0)).getName());
    }
}
