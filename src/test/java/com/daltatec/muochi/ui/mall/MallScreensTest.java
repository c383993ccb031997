/*
 * Builds each mall screen from the Intent that IntentFactory makes for it, waits for its
 * asynchronous load, and compares the result with direct API calls. It covers the home's tag rows,
 * a tag's goods grid, a commodity's detail and comment link, and the buy flow into the web shop.
 * It also covers posting and listing comments, the purchase list, and the menu switch to the web
 * shop fragment. After a click, the started Intent is read from the shadow activity. The server
 * starts once per class, and logIn runs before each test.
 */
package com.daltatec.muochi.ui.mall;

import static com.daltatec.muochi.ui.news.NewsApi.call;
import static com.daltatec.muochi.ui.news.NewsApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.MallActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.news.NewsApi;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The mall's home, a tag's list, a commodity, its comments and the web shop, each opened as the
 * program opens it, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MallScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        NewsApi.start();
    }

    @Before
    public void logIn() throws Exception {
        NewsApi.logIn();
    }

    @Test
    public void homeListsTheTagsAndOpensATag() throws Exception {
        MallMainActivity activity = Robolectric.buildActivity(MallMainActivity.class, IntentFactory.createMallMain(context)).setup().get();
        final ListView list = activity.findViewById(R.id.listView);
        // The wait needs more than the two fixed rows, so at least one tag row has loaded.
        waitFor(() -> list.getAdapter().getCount() > 2);
        int tags = call("GET", "/mall", null).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("tag_list").size();
        // one header and one footer around the tag rows
        assertEquals(tags + 2, list.getAdapter().getCount());
        // Position 1 is the first tag row after the header, and it is expected to be 毛笔 with tag
        // id "1".
        android.view.View row = list.getAdapter().getView(1, null, list);
        assertEquals("毛笔", ((TextView) row.findViewById(R.id.mall_tag_name)).getText().toString());
        row.findViewById(R.id.mall_tag_more).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MallListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("tagId"));
    }

    @Test
    public void tagListShowsItsGoodsAndOpensOne() throws Exception {
        MallListActivity activity = Robolectric.buildActivity(MallListActivity.class, IntentFactory.createMallList(context, "1", "毛笔")).setup().get();
        final GridView grid = activity.findViewById(R.id.pullable_gridView);
        waitFor(() -> grid.getAdapter().getCount() > 0);
        // The grid count must equal the size of the API's first page for tag 1.
        assertEquals(call("GET", "/mall/list?tag_id=1&page=0", null).getAsJsonObject().getAsJsonArray("data").size(), grid.getAdapter().getCount());
        // Position 0 must open MallDetailActivity with num_iid 1 as an int extra. The default of 0
        // comes back when the extra is missing, so a missing extra cannot pass.
        grid.performItemClick(grid, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MallDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("num_iid", 0));
    }

    @Test
    public void detailShowsTheCommodityAndLeadsToItsComments() throws Exception {
        MallDetailActivity activity = Robolectric.buildActivity(MallDetailActivity.class, IntentFactory.createMallDetail(context, 1)).setup().get();
        final TextView title = activity.findViewById(R.id.mall_detail_title);
        waitFor(() -> title.getText().length() > 0);
        assertEquals("兼毫毛笔（中楷）", title.getText().toString());
        activity.findViewById(R.id.mall_detail_comments).performClick();
        // The comment link passes "mall_" followed by the commodity id as the socialKey.
        assertEquals("mall_1", shadowOf(activity).getNextStartedActivity().getStringExtra("socialKey"));
    }

    @Test
    public void buyOpensTheShopsOrderPageWherePayingAnswersUnpaid() throws Exception {
        // Commodity 2 is expected to lead to an order page for 颜勤礼碑字帖 at 25.00.
        MallDetailActivity activity = Robolectric.buildActivity(MallDetailActivity.class, IntentFactory.createMallDetail(context, 2)).setup().get();
        // Buy is clicked only after the detail has loaded, which the filled title shows.
        waitFor(() -> ((TextView) activity.findViewById(R.id.mall_detail_title)).getText().length() > 0);
        activity.findViewById(R.id.mall_detail_buy).performClick();
        // The started Intent is launched as a MallActivity, and the URL its web view loaded last
        // is then fetched directly.
        MallActivity shop = (MallActivity) AppRunner.launch(shadowOf(activity).getNextStartedActivity());
        String url = shadowOf((WebView) shop.findViewById(R.id.mall_webView)).getLastLoadedUrl();
        String page = AppRunner.page(url, null);
        assertTrue(page.contains("颜勤礼碑字帖") && page.contains("25.00"));
        // The leading .* is greedy and (?s) lets dots cross line breaks, so this keeps the value
        // of the last action attribute on the page. If the page has no action attribute, the whole
        // page text is left unchanged.
        String pay = page.replaceAll("(?s).*action=\"([^\"]+)\".*", "$1");
        // Posting to the form's action without paying answers with the message "未支付".
        assertEquals("未支付", call("POST", pay, null).getAsJsonObject().get("message").getAsString());
    }

    @Test
    public void publishedCommentIsListed() throws Exception {
        MallPublishCommentActivity publish = Robolectric.buildActivity(MallPublishCommentActivity.class,
                IntentFactory.createMallPublishComment(context, "mall_2")).setup().get();
        ((EditText) publish.findViewById(R.id.mall_publish_content)).setText("字帖印刷清晰");
        publish.findViewById(R.id.mall_publish_send).performClick();
        // The publish screen closes itself once the comment has been sent.
        waitFor(publish::isFinishing);

        MallCommentActivity comments = Robolectric.buildActivity(MallCommentActivity.class, IntentFactory.createMallComment(context, "mall_2")).setup().get();
        final ListView list = comments.findViewById(R.id.pullable_listView);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // The new comment is expected at position 0, the head of the list.
        assertEquals("字帖印刷清晰", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.mall_comment_tv_content)).getText().toString());
    }

    @Test
    public void emptyCommentIsNotSent() throws Exception {
        MallPublishCommentActivity publish = Robolectric.buildActivity(MallPublishCommentActivity.class,
                IntentFactory.createMallPublishComment(context, "mall_1")).setup().get();
        // Send is clicked with the field left empty.
        publish.findViewById(R.id.mall_publish_send).performClick();
        assertTrue(!publish.isFinishing());
        // A count of 0 also relies on no other test commenting on mall_1; publishedCommentIsListed
        // uses mall_2 instead.
        assertEquals(0, call("GET", "/social/mallComments?social_key=mall_1&has_image=0&page=0", null).getAsJsonObject()
                .getAsJsonObject("data").get("comments_number").getAsInt());
    }

    @Test
    public void buyListShowsThePurchases() throws Exception {
        MallBuyListActivity activity = Robolectric.buildActivity(MallBuyListActivity.class, IntentFactory.createMallBuyList(context)).setup().get();
        final ListView list = activity.findViewById(R.id.pullable_listView);
        int expected = call("GET", "/mall/buyList?page=0", null).getAsJsonObject().getAsJsonArray("data").size();
        // Waits until the list matches the API's first-page count. Here zero is a valid match,
        // unlike in the other waits.
        waitFor(() -> list.getAdapter().getCount() == expected);
    }

    @Test
    public void menuSwitchesToTheWebShop() throws Exception {
        MallMainActivity activity = Robolectric.buildActivity(MallMainActivity.class, IntentFactory.createMallMain(context)).setup().get();
        // The menu item is passed straight to onOptionsItemSelected instead of opening the menu.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.mall_menu_web_shop));
        // webView exists only after the fragment swap, so the null check comes first; after that
        // it must have loaded MALL_URL.
        waitFor(() -> activity.findViewById(R.id.webView) != null
                && MallWebMainFragment.MALL_URL.equals(shadowOf((android.webkit.WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl()));
    }
}
