/*
 * Walks the HD library screens: the catalogue's folder row and item rows, a search, an entry's
 * image list, TileViewActivity with and without its lock, the latest-material grid, and a topic's
 * link to its images. Each screen is built with Robolectric, and the test polls until its
 * asynchronous load lands, then compares counts with a direct API call. After a click, the started
 * Intent is read from the shadow activity and used to build the next screen, as the app would. The
 * server starts once per class, and logIn runs before each test.
 */
package com.daltatec.muochi.ui.hdDataLib;

import static com.daltatec.muochi.ui.news.NewsApi.call;
import static com.daltatec.muochi.ui.news.NewsApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.hd.HdDataInfo;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.hd.CustomTileView;
import com.daltatec.muochi.ui.hd.TileViewActivity;
import com.daltatec.muochi.ui.hdDataLib.utils.HdSearchDao;
import com.daltatec.muochi.ui.news.NewsApi;
import com.daltatec.muochi.ui.topicDetails.TopicDetailsActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The HD library: its catalogue, a search, an entry's images and one image zoomable. */
@RunWith(RobolectricTestRunner.class)
public class HdLibraryScreensTest {

    @BeforeClass
    public static void server() throws Exception {
        NewsApi.start();
    }

    @Before
    public void logIn() throws Exception {
        NewsApi.logIn();
    }

    @Test
    public void catalogueOpensAFolderAndItsItems() throws Exception {
        HdDataDirActivity root = Robolectric.buildActivity(HdDataDirActivity.class).setup().get();
        final ListView list = root.findViewById(R.id.pullable_listView);
        // Counts the root's children straight from the API so the header row can be compared with
        // it.
        int folders = call("GET", "/hdLibrary/cataLog?id=0&page=0", null).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("children").size();
        // The first row holds the folders.
        final LinearLayout header = (LinearLayout) list.getAdapter().getView(0, null, list);
        waitFor(() -> header.getChildCount() > 0);
        assertEquals(folders, header.getChildCount());
        header.getChildAt(0).performClick();
        Intent next = shadowOf(root).getNextStartedActivity();

        HdDataDirActivity folder = Robolectric.buildActivity(HdDataDirActivity.class, next).setup().get();
        final ListView items = folder.findViewById(R.id.pullable_listView);
        // Waits for at least two adapter rows and two laid-out children, because position 1 is the
        // first item after the header row.
        waitFor(() -> items.getAdapter().getCount() > 1 && items.getChildCount() > 1);
        // a row: the round 收藏 button beside the title, not stretched under it
        View row = items.getChildAt(1), title = row.findViewById(R.id.hddata_listitem_tv_title), collect = row.findViewById(R.id.hddata_listitem_tv_collect);
        // Window coordinates: index 0 is x and index 1 is y.
        int[] t = new int[2], c = new int[2];
        title.getLocationInWindow(t);
        collect.getLocationInWindow(c);
        assertEquals(collect.getWidth(), collect.getHeight());
        // The button must start at or to the right of the title's right edge, with its top above
        // the title's bottom. So it sits beside the title, not below it.
        assertTrue(c[0] >= t[0] + title.getWidth() && c[1] < t[1] + title.getHeight());
        HdDataInfo first = (HdDataInfo) items.getAdapter().getItem(1);
        // Clicking position 1 must open HdViewListActivity carrying that item's id as "id".
        items.performItemClick(null, 1, 0);
        Intent images = shadowOf(folder).getNextStartedActivity();
        assertEquals(HdViewListActivity.class.getName(), images.getComponent().getClassName());
        assertEquals(first.getId(), images.getStringExtra("id"));
    }

    @Test
    public void searchShowsTheHitsAndKeepsTheWords() throws Exception {
        HdSearchActivity activity = Robolectric.buildActivity(HdSearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_hd_search)).setText("兰亭");
        activity.findViewById(R.id.tv_hd_search).performClick();
        final ListView hits = activity.findViewById(R.id.lv_hd_search_result);
        // The hit count is read from the API. Requiring expected > 0 in the wait stops an empty
        // answer from passing.
        int expected = call("GET", "/hdLibrary/search?name=%E5%85%B0%E4%BA%AD&page=0", null).getAsJsonObject().getAsJsonArray("data").size();
        waitFor(() -> hits.getAdapter().getCount() == expected && expected > 0);
        // The search word must be stored in HdSearchDao, and the entry at index 0 must be this
        // search.
        assertEquals("兰亭", new HdSearchDao(RuntimeEnvironment.getApplication()).getAll().get(0).getName());
    }

    @Test
    public void imagesOpenZoomable() throws Exception {
        // Entry "1" is expected to open unlocked, while "2" in the next test stays locked.
        HdViewListActivity list = Robolectric.buildActivity(HdViewListActivity.class,
                new Intent().putExtra("id", "1").putExtra("title", "兰亭序")).setup().get();
        final ListView images = list.findViewById(R.id.pullable_listView);
        waitFor(() -> images.getAdapter().getCount() > 0);
        images.performItemClick(null, 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(TileViewActivity.class.getName(), next.getComponent().getClassName());

        TileViewActivity tile = Robolectric.buildActivity(TileViewActivity.class, next).setup().get();
        final CustomTileView view = tile.findViewById(R.id.tile_view);
        // The detail level exists once the tile view has loaded; its data must then be set.
        waitFor(() -> view.getCurrentDetailLevel() != null);
        assertNotNull(view.getCurrentDetailLevel().getData());
        assertEquals(View.GONE, tile.findViewById(R.id.ll_tile_locked).getVisibility());
    }

    @Test
    public void lockedImageStaysUnderTheLock() throws Exception {
        // Only the lock's visibility is checked for id "2".
        TileViewActivity tile = Robolectric.buildActivity(TileViewActivity.class, new Intent().putExtra("id", "2")).setup().get();
        final View lock = tile.findViewById(R.id.ll_tile_locked);
        waitFor(() -> lock.getVisibility() == View.VISIBLE);
    }

    @Test
    public void latestMaterialOpensItsImages() throws Exception {
        HdMainActivity activity = Robolectric.buildActivity(HdMainActivity.class).setup().get();
        final android.widget.GridView grid = activity.findViewById(R.id.gv_datalib);
        // /material answers with a bare array, unlike the calls here that wrap their results in
        // "data".
        int latest = call("GET", "/material", null).getAsJsonArray().size();
        waitFor(() -> grid.getAdapter().getCount() == latest && latest > 0);
        grid.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HdImageActivity.class.getName(), next.getComponent().getClassName());

        // Kept as a controller rather than an activity so that it can be recreated below.
        org.robolectric.android.controller.ActivityController<HdImageActivity> images = Robolectric.buildActivity(HdImageActivity.class, next).setup();
        android.support.v4.view.ViewPager pager = images.get().findViewById(R.id.jv_hb_imagePager);
        // The clicked material is expected to give exactly one page.
        assertEquals(1, pager.getAdapter().getCount());
        // the page that the system brings back after a recreation still shows its image
        images.recreate();
        // After recreate, views must be looked up again in the new activity, because earlier
        // references belong to the destroyed one.
        final android.widget.ImageView image = images.get().findViewById(R.id.iv_hd_image);
        waitFor(() -> image.getDrawable() != null);
    }

    @Test
    public void topicOpensTheMaterialImages() throws Exception {
        // The topic "兰亭序临摹" is expected to show the HD link in its action bar once it has loaded.
        TopicDetailsActivity topic = Robolectric.buildActivity(TopicDetailsActivity.class,
                IntentFactory.createTopicIntent(RuntimeEnvironment.getApplication(), "兰亭序临摹")).setup().get();
        // The link lives in the action bar's custom view, not in the content layout.
        final View hd = topic.getSupportActionBar().getCustomView().findViewById(R.id.tv_actionbar_topic_hd);
        waitFor(() -> hd.getVisibility() == View.VISIBLE);
        hd.performClick();
        final HdShowMoreImageActivity activity = Robolectric.buildActivity(HdShowMoreImageActivity.class,
                shadowOf(topic).getNextStartedActivity()).setup().get();
        final android.widget.GridView grid = activity.findViewById(R.id.gv_hb_showMore);
        // The adapter is set only after the load, so null is checked first.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        // The title is the material's name, "兰亭序", not the topic text.
        assertEquals("兰亭序", activity.getTitle().toString());
    }
}
