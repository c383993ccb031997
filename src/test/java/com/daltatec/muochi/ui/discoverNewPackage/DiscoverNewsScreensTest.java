/*
 * Drives the article, comment, category and famous-member screens against the API that
 * NewsApi.start brings up once per class, logging in before each test. Each test reads a number
 * from the server with NewsApi.call, opens the screen, and polls with waitFor until the screen and
 * then the server agree. Screens that open from another screen are built from the intent that
 * screen started.
 */
package com.daltatec.muochi.ui.discoverNewPackage;

import static com.daltatec.muochi.ui.news.NewsApi.call;
import static com.daltatec.muochi.ui.news.NewsApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Comment;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.news.NewsApi;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The article page with its like and comment buttons, the comments, a category page and the
 * famous members, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverNewsScreensTest {
    /**
     * Application context used to build the intents that open the screens.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        NewsApi.start();
    }

    @Before
    public void logIn() throws Exception {
        NewsApi.logIn();
    }

    /**
     * Reads data.likes_number from the article's view endpoint; every like check compares with
     * this server value.
     */
    private static int likes(int newsId) throws Exception {
        return call("GET", "/news/view?id=" + newsId, null).getAsJsonObject().getAsJsonObject("data").get("likes_number").getAsInt();
    }

    @Test
    public void articleOpensFromItsIdAndTakesALike() throws Exception {
        // The count is read before the screen opens so the shown number and the change after the
        // click can both be checked.
        final int before = likes(1);
        NewsContentActivity activity = Robolectric.buildActivity(NewsContentActivity.class,
                IntentFactory.createNewsContentIntent(context, 1)).setup().get();
        final TextView likedNum = activity.findViewById(R.id.newsContent_likeBtn_text);
        // Both counters must be filled in, which shows that the article's data has arrived.
        waitFor(() -> String.valueOf(before).contentEquals(likedNum.getText()) && ((TextView) activity.findViewById(R.id.newsContent_commentBtn_text)).length() > 0);

        activity.findViewById(R.id.newsContent_likeBtn).performClick();
        // The shown count rises at once on the click, while the server's count is polled for
        // below.
        assertEquals(String.valueOf(before + 1), likedNum.getText().toString());
        waitFor(() -> likes(1) == before + 1);
        // a link in the article to another site opens in the browser, not beside the page's bridge
        WebView web = activity.findViewById(R.id.newsContent_web);
        String shown = shadowOf(web).getLastLoadedUrl();
        // The return value is not checked; what matters is that the page stays as shown and a
        // browser intent carries the link.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://elsewhere.example/");
        assertEquals(shown, shadowOf(web).getLastLoadedUrl());
        assertEquals("http://elsewhere.example/", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void commentsAreTheThreadOfTheListRowsAndTakeANewComment() throws Exception {
        NewsContentActivity article = Robolectric.buildActivity(NewsContentActivity.class, IntentFactory.createNewsContentIntent(context, 2)).setup().get();
        final TextView count = article.findViewById(R.id.newsContent_commentBtn_text);
        waitFor(() -> count.length() > 0);
        // The comment count shown by the article is the baseline for the server's count after
        // sending.
        final int before = Integer.parseInt(count.getText().toString());
        article.findViewById(R.id.newsContent_commentBtn).performClick();
        NewsCommetsActivity activity = (NewsCommetsActivity) AppRunner.launch(shadowOf(article).getNextStartedActivity());
        ((EditText) activity.findViewById(R.id.commentInputView)).setText("受教了");
        activity.findViewById(R.id.sendCommentButton).performClick();
        final ListView list = activity.findViewById(R.id.pullable_listView);
        // The newest comment must be the last row of the list.
        waitFor(() -> list.getAdapter().getCount() > 0 && "受教了".equals(((Comment) list.getAdapter().getItem(list.getAdapter().getCount() - 1)).getContent()));
        // the thread is the one the article and the news list rows count
        waitFor(() -> call("GET", "/news/view?id=2", null).getAsJsonObject().getAsJsonObject("data").get("comments_number").getAsInt() == before + 1);
    }

    @Test
    public void sortPageListsItsCategory() throws Exception {
        NewsSortPageActivity activity = Robolectric.buildActivity(NewsSortPageActivity.class,
                new Intent(context, NewsSortPageActivity.class).putExtra("sortType", "展览")).setup().get();
        final ListView list = activity.findViewById(R.id.pullable_listView);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // The expected size is that of the first page, page=0, of the category, with the category
        // name URL-encoded.
        int expected = call("GET", "/news?category=" + java.net.URLEncoder.encode("展览", "UTF-8") + "&page=0", null).getAsJsonArray().size();
        assertEquals(expected, list.getAdapter().getCount());
    }

    @Test
    public void famousListShowsTheFamousMembers() throws Exception {
        FamousListActivity activity = Robolectric.buildActivity(FamousListActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.pullable_listView);
        waitFor(() -> list.getAdapter().getCount() > 1);
        // Row 1 of the famous list is 墨池导师, so at least two rows must have loaded.
        assertEquals("墨池导师", ((User) list.getAdapter().getItem(1)).getName());
    }
}
