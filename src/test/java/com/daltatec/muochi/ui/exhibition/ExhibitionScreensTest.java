/*
 * Tests the micro exhibition screens against the API that NewsApi.start brings up once per class,
 * logging in before each test. publish creates an exhibition on the server directly, and works
 * builds the numbered items that the arranging and info screens receive in their intents. Drafts
 * are checked through ExhibitionDAO. PostingWebView shadows the WebView for the preview test only,
 * capturing the page the preview posts to.
 */
package com.daltatec.muochi.ui.exhibition;

import static com.daltatec.muochi.ui.news.NewsApi.call;
import static com.daltatec.muochi.ui.news.NewsApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Exhibition;
import com.daltatec.muochi.core.Item;
import com.daltatec.muochi.orm.ExhibitionDAO;
import com.daltatec.muochi.ui.exhibition.editOtherInfoActivity.MEBOtherInfoActivity;
import com.daltatec.muochi.ui.exhibition.editOtherInfoActivity.MEBPreViewActivity;
import com.daltatec.muochi.ui.exhibition.editingActivity.MEBDetailEditActivity;
import com.daltatec.muochi.ui.exhibition.editingActivity.MEBEditActivity;
import com.daltatec.muochi.ui.exhibition.exhibitionEditAndInfo.ExhibitionEditInfoActivity;
import com.daltatec.muochi.ui.news.NewsApi;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The micro exhibitions: one's list, the ranks, arranging works (kept as a draft) and publishing. */
@RunWith(RobolectricTestRunner.class)
public class ExhibitionScreensTest {

    @BeforeClass
    public static void server() throws Exception {
        NewsApi.start();
    }

    @Before
    public void logIn() throws Exception {
        NewsApi.logIn();
    }

    /**
     * Publishes a one-item exhibition and returns its id; the name is spliced into the JSON
     * unescaped, so it must contain no quote or backslash.
     */
    private static String publish(String name) throws Exception {
        return call("POST", "/exhibition/publish", "{\"name\":\"" + name + "\",\"subtitle\":\"临帖\",\"items\":[{\"id\":1,\"thumb\":\"t.jpg\",\"image\":\"i.jpg\"}]}")
                .getAsJsonObject().get("id").getAsString();
    }

    /**
     * Builds n works with ids starting at 1: works(2) gives ids 1 and 2 with t0.jpg/i0.jpg and
     * t1.jpg/i1.jpg; n of 0 gives an empty list.
     */
    private static ArrayList<Item> works(int n) {
        ArrayList<Item> items = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            Item item = new Item();
            item.setId(i + 1);
            item.setThumb("t" + i + ".jpg");
            item.setImage("i" + i + ".jpg");
            items.add(item);
        }
        return items;
    }

    @Test
    public void ownListShowsOnesExhibitions() throws Exception {
        publish("兰亭临本");
        MEBPublishListActivity activity = Robolectric.buildActivity(MEBPublishListActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.sml_exhibition_publish);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The screen must match the server's first page of the author's exhibitions, both in count
        // and in the name of the first.
        JsonArray mine = call("GET", "/exhibition/listByAuthor?author_id=0&page=0", null).getAsJsonArray();
        assertEquals(mine.size(), list.getAdapter().getCount());
        assertEquals(mine.get(0).getAsJsonObject().get("name").getAsString(), ((Exhibition) list.getAdapter().getItem(0)).getName());
    }

    @Test
    public void rankShowsTheWeeklyList() throws Exception {
        publish("周榜微展");
        MEBRankActivity activity = Robolectric.buildActivity(MEBRankActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.listView);
        // The weekly rank size is read once, after the publish, and is the count the list must
        // reach.
        int ranked = call("GET", "/exhibition/rank/weekly?page=0", null).getAsJsonArray().size();
        // The list carries the load-more footer besides the exhibitions.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == ranked);
    }

    @Test
    public void arrangedWorksAreKeptAsADraft() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MEBEditActivity.class)
                .putParcelableArrayListExtra("selectedItems", works(5));
        Robolectric.buildActivity(MEBEditActivity.class, intent).setup();
        final ExhibitionDAO dao = new ExhibitionDAO(RuntimeEnvironment.getApplication());
        // Opening the arranging screen saves a draft; the poll waits for one holding all five
        // works.
        waitFor(() -> {
            for (Exhibition draft : dao.queryAll()) {
                if (draft.getExhibitionItems().size() == 5) {
                    return true;
                }
            }
            return false;
        });

        MEBDraftActivity drafts = Robolectric.buildActivity(MEBDraftActivity.class).setup().get();
        ListView list = drafts.findViewById(R.id.draftListView);
        // The draft list shows one row per stored draft.
        assertEquals(dao.queryAll().size(), list.getAdapter().getCount());
    }

    @Test
    public void publishingSendsTheExhibitionAndOpensTheShare() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MEBOtherInfoActivity.class)
                .putParcelableArrayListExtra("parcelableArrayListExtra", works(5));
        MEBOtherInfoActivity activity = Robolectric.buildActivity(MEBOtherInfoActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.ed_exhibition_name)).setText("我的楷书展");
        ((EditText) activity.findViewById(R.id.ed_exhibition_subhead)).setText("二十年习作");
        ((EditText) activity.findViewById(R.id.ed_exhibition_createPeople)).setText("墨池导师");
        ((EditText) activity.findViewById(R.id.ed_first)).setText("自序");
        shadowOf(activity).clickMenuItem(R.id.exhibition_publish);
        // A one-element array lets the lambda keep the intent it polled; getNextStartedActivity
        // removes what it returns, so it is read once.
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(MEBShareActivity.class.getName(), next[0].getComponent().getClassName());

        JsonArray mine = call("GET", "/exhibition/listByAuthor?author_id=0&page=0", null).getAsJsonArray();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < mine.size(); i++) {
            names.add(mine.get(i).getAsJsonObject().get("name").getAsString());
        }
        // The name typed on the screen must appear among the author's exhibitions on the server.
        assertTrue(names.contains("我的楷书展"));
    }

    @Test
    public void publishingWithoutANameIsRefused() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MEBOtherInfoActivity.class)
                .putParcelableArrayListExtra("parcelableArrayListExtra", works(5));
        MEBOtherInfoActivity activity = Robolectric.buildActivity(MEBOtherInfoActivity.class, intent).setup().get();
        shadowOf(activity).clickMenuItem(R.id.exhibition_publish);
        // Publishing with an empty name field gives a toast that begins with 微展名称.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("微展名称"));
    }

    @Test
    public void editingLoadsThePublishedExhibition() throws Exception {
        String id = publish("待改微展");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExhibitionEditInfoActivity.class).putExtra("ExhibitionId", id);
        final ExhibitionEditInfoActivity activity = Robolectric.buildActivity(ExhibitionEditInfoActivity.class, intent).setup().get();
        // The title is the exhibition's name followed by 微展, here 待改微展 + 微展.
        waitFor(() -> "待改微展微展".contentEquals(activity.getTitle()));
        waitFor(() -> activity.findViewById(R.id.dlv_drag_list) != null
                && ((ListView) activity.findViewById(R.id.dlv_drag_list)).getAdapter().getCount() == 1);
    }

    @Test
    public void selectingFewerThanFiveWorksIsRefused() throws Exception {
        MEBSelectPostActivity activity = Robolectric.buildActivity(MEBSelectPostActivity.class,
                new Intent().putExtra("entrance", 1)).setup().get();
        shadowOf(activity).clickMenuItem(R.id.exhibition_next_step);
        // With no works picked, the next step is refused with 最少5个.
        assertEquals("最少5个", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickingFiveShownWorksOpensTheArranging() throws Exception {
        // One post with five images puts at least five works in the grid.
        call("POST", "/post/publish", "{\"content\":\"五帖\",\"images\":[\"a.jpg\",\"b.jpg\",\"c.jpg\",\"d.jpg\",\"e.jpg\"]}");
        MEBSelectPostActivity activity = Robolectric.buildActivity(MEBSelectPostActivity.class,
                new Intent().putExtra("entrance", 1)).setup().get();
        final android.widget.GridView grid = activity.findViewById(R.id.exhibitionSelectPost_parentGrid);
        // Waits until the grid has laid out rows with a height before clicking.
        waitFor(() -> grid.getAdapter().getCount() >= 5 && grid.getChildCount() > 0 && grid.getChildAt(0).getHeight() > 0);
        for (int i = 0; i < 5; i++) {
            // Each click passes a real row view from the adapter, not a null view.
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        }
        shadowOf(activity).clickMenuItem(R.id.exhibition_next_step);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MEBEditActivity.class.getName(), next.getComponent().getClassName());
        // All five picked works travel to the arranging screen under "selectedItems".
        assertEquals(5, next.<Item>getParcelableArrayListExtra("selectedItems").size());
    }

    @Test
    public void aWorksNameAndNoteAreEditedFromTheList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MEBEditActivity.class)
                .putParcelableArrayListExtra("selectedItems", works(5));
        MEBEditActivity editor = Robolectric.buildActivity(MEBEditActivity.class, intent).setup().get();
        ListView list = editor.findViewById(R.id.dlv_drag_list);
        list.performItemClick(null, 2, 2);
        // The detail screen is started through the application, so its intent is read from the
        // application's shadow.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MEBDetailEditActivity.class.getName(), detail.getComponent().getClassName());

        MEBDetailEditActivity activity = Robolectric.buildActivity(MEBDetailEditActivity.class, detail).setup().get();
        ((EditText) activity.findViewById(R.id.et_edit_detail_name)).setText("九成宫");
        ((EditText) activity.findViewById(R.id.et_edit_details_describi)).setText("欧体");
        shadowOf(activity).clickMenuItem(R.id.user_save);
        assertTrue(activity.isFinishing());
        // Saving finishes the detail screen and writes the name and note into row 2 of the
        // editor's list.
        assertEquals("九成宫", ((Item) list.getAdapter().getItem(2)).getName());
        assertEquals("欧体", ((Item) list.getAdapter().getItem(2)).getDescription());
    }

    @Test
    public void shareScreenSharesAndCloses() {
        Exhibition exhibition = new Exhibition();
        exhibition.setName("分享微展");
        exhibition.setItems(works(1));
        MEBShareActivity activity = Robolectric.buildActivity(MEBShareActivity.class,
                new Intent().putExtra("exhibition", exhibition)).setup().get();
        activity.findViewById(R.id.meb_share2Weixin).performClick();
        // The share screen closes after the share button is clicked.
        assertTrue(activity.isFinishing());
    }

    /** The web engine's post, which Robolectric's WebView lacks: sends the bytes to the address and keeps the page that answers. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Static so the test can read the answered page after the activity is built; each post
         * replaces it.
         */
        static String page;

        @Implementation
        protected void postUrl(String url, byte[] postData) throws Exception {
            // The posted bytes are decoded as UTF-8 and sent as the request body.
            page = AppRunner.page(url, new String(postData, "UTF-8"));
        }
    }

    @Test
    @Config(shadows = PostingWebView.class)
    public void previewShowsWhatWasFilledIn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MEBOtherInfoActivity.class)
                .putParcelableArrayListExtra("parcelableArrayListExtra", works(5));
        MEBOtherInfoActivity activity = Robolectric.buildActivity(MEBOtherInfoActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.ed_exhibition_name)).setText("预览微展");
        ((EditText) activity.findViewById(R.id.ed_exhibition_subhead)).setText("副题");
        ((EditText) activity.findViewById(R.id.ed_first)).setText("自序");
        activity.findViewById(R.id.tv_preview).performClick();
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MEBPreViewActivity.class.getName(), preview.getComponent().getClassName());
        Exhibition shown = preview.getParcelableExtra("exhibition");
        // The preview carries all five works.
        assertEquals(5, shown.getItems().size());
        // the preview screen posts the exhibition as JSON to the preview page, which answers the page it shows
        Robolectric.buildActivity(MEBPreViewActivity.class, preview).setup();
        String page = PostingWebView.page;
        // i4.jpg is the image of the fifth work from works(5), so the page lists the last work as
        // well as the name and the preface.
        assertTrue(page, page.contains("<h2>预览微展</h2>") && page.contains("自序") && page.contains("i4.jpg"));
    }
}
