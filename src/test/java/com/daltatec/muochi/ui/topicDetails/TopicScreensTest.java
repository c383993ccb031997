/*
 * Opens the topic screens with the extras their callers put, some through IntentFactory and some
 * set by hand, against the stub server. The seed runs once: a painter without a session publishes
 * three posts in topic 兰亭序临摹. Each test logs in its own user, waits on visible text or on the
 * server's answers, and checks navigation through the started intents that Robolectric records.
 * The last test makes the server fail one load on each tab of a user's topics, then checks that
 * the list stays on screen and that the following load still completes.
 */
package com.daltatec.muochi.ui.topicDetails;

import static com.daltatec.muochi.ui.square.SquareApi.call;
import static com.daltatec.muochi.ui.square.SquareApi.id;
import static com.daltatec.muochi.ui.square.SquareApi.publish;
import static com.daltatec.muochi.ui.square.SquareApi.user;
import static com.daltatec.muochi.ui.square.SquareApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.square.SquareApi;
import com.daltatec.muochi.ui.topic.TopicCategoryActivity;
import com.daltatec.muochi.ui.topicFragment.MoreTopicActivity;
import com.daltatec.muochi.ui.topicPerson.PersonTopicActivty;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A topic's posts and ranking and following it, the topics of a category and of a group, and a
 * user's topics, each opened with the extras its caller puts, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicScreensTest {
    /**
     * The painter's three posts, each published with one image, are what the user-topics test
     * counts as 已有3张照片.
     */
    private static JsonObject author;

    @BeforeClass
    public static void seed() throws Exception {
        SquareApi.start();
        author = user("painter", false);
        for (int i = 0; i < 3; i++) {
            // All three posts go into 兰亭序临摹, the topic that the detail, photo and user-topics
            // tests open or look for.
            publish(author, "临兰亭" + i, "兰亭序临摹");
        }
    }

    private static boolean shows(Activity a, String text) {
        return AppRunner.visibleText(a.getWindow().getDecorView()).contains(text);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass changes the given intent and keeps its extras, so each test passes only the
        // extras a real caller would put.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    @Test
    public void topicShowsItsAuthorsAndRankingAndIsFollowed() throws Exception {
        JsonObject me = user("reader", true);
        TopicDetailsActivity activity = open(TopicDetailsActivity.class,
                IntentFactory.createTopicIntent(RuntimeEnvironment.getApplication(), "兰亭序临摹"));
        // The display name comes from the register response, which includes the suffix that
        // SquareApi adds to the plain name.
        String name = author.getAsJsonObject("user").get("name").getAsString();
        waitFor(() -> shows(activity, name));
        // the bar shows 返回, the topic's name and 高清 side by side
        android.view.View bar = activity.getSupportActionBar().getCustomView();
        android.view.View title = bar.findViewById(R.id.tv_conback_topic_title);
        android.view.View hd = bar.findViewById(R.id.tv_actionbar_topic_hd);
        // Nonzero widths show that the bar has been laid out, and hd's right edge must stay inside
        // the bar.
        assertTrue(title.getWidth() > 0 && hd.getWidth() > 0 && hd.getRight() <= bar.getWidth());
        // a tab tapped within half a second of the clock's start counts as a double tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.tv_topic_ranking).performClick();
        // The ranking tab is page 1 of the detail pager.
        assertEquals(1, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.fm_topic_details)).getCurrentItem());
        activity.findViewById(R.id.ll_topic_collect).performClick();
        // Following the topic is checked on the server, where the reader's favourite topics must
        // now include 兰亭序临摹.
        waitFor(() -> call("GET", "/topic/favorite?user_id=" + id(me), null, null).toString().contains("兰亭序临摹"));
    }

    @Test
    public void aPhotoTakenOnATopicPageOpensThePublishScreenWithIt() throws Exception {
        user("reader", true);
        TopicDetailsActivity activity = open(TopicDetailsActivity.class,
                IntentFactory.createTopicIntent(RuntimeEnvironment.getApplication(), "兰亭序临摹"));
        activity.findViewById(R.id.topic_tab_participate).performClick();
        // The participate tab opens a popup window, and the take-photo entry in it starts the
        // camera for a result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pickPhotoContainer_takePhoto).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The camera result is delivered as RESULT_OK with no data intent.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        // mDataList is static on the publish screen, so it is emptied before that screen is
        // launched from the intent recorded by the topic page.
        com.daltatec.muochi.ui.publish.PublishMultiActivity.mDataList.clear();
        Activity publish = AppRunner.launch(shadowOf(activity).getNextStartedActivity());
        // the photo and the cell that adds another
        assertEquals(2, ((android.widget.GridView) publish.findViewById(R.id.publishMulti_gv)).getAdapter().getCount());
    }

    @Test
    public void categoryListsItsTopicsAndOpensOne() throws Exception {
        user("reader", true);
        // The title shown must come from the selectTitle extra; CategoryId picks which topics are
        // loaded.
        MoreTopicActivity activity = open(MoreTopicActivity.class, new Intent().putExtra("selectTitle", "楷书").putExtra("CategoryId", "1"));
        assertEquals("楷书", activity.getTitle().toString());
        waitFor(() -> shows(activity, "#颜体楷书#") && shows(activity, "#每日一字#"));
        ListView list = activity.findViewById(R.id.pullable_listView);
        // The first topic row comes after the header rows, so its position is
        // getHeaderViewsCount().
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        assertEquals(TopicDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void groupListsItsTopicsAndOpensOne() throws Exception {
        user("reader", true);
        TopicCategoryActivity activity = open(TopicCategoryActivity.class,
                IntentFactory.createTopicCategory(RuntimeEnvironment.getApplication(), "1"));
        waitFor(() -> shows(activity, "兰亭序临摹") && shows(activity, "颜体楷书"));
        ((ListView) activity.findViewById(R.id.tab_vertical_lv)).performItemClick(null, 1, 1);
        waitFor(() -> shows(activity, "每日一字") && !shows(activity, "颜体楷书"));
        ListView topics = activity.findViewById(R.id.pullable_listView);
        topics.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The detail screen is opened with the topic's name in the topicStr extra.
        assertEquals("每日一字", next.getStringExtra("topicStr"));
    }

    @Test
    public void userTopicsListTheTopicsTheUserPostedIn() throws Exception {
        user("reader", true);
        // The controller is kept so that the same activity can be recreated below; userID is put
        // as an int.
        org.robolectric.android.controller.ActivityController<PersonTopicActivty> controller = Robolectric.buildActivity(PersonTopicActivty.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonTopicActivty.class).putExtra("userID", Integer.parseInt(id(author))).putExtra("userName", "painter")).setup();
        waitFor(() -> shows(controller.get(), "#兰亭序临摹#") && shows(controller.get(), "已有3张照片"));
        // the pages that the system brings back after a recreation still list this user's topics
        controller.recreate();
        // Waiting only for the topic name shows that the recreated pages load the user's topics
        // again.
        waitFor(() -> shows(controller.get(), "#兰亭序临摹#"));
    }

    /** The view of the user's topics page at position (0 joined, 1 favourites). */
    private static android.view.View page(PersonTopicActivty activity, int position) {
        // FragmentPagerAdapter tags each page fragment android:switcher:<pager id>:<position>, so
        // this finds the page of that position; it finds nothing if that page has not been
        // created.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.fm_person_topic_details + ":" + position).getView();
    }

    private static boolean says(android.view.View view, String text) {
        ArrayList<android.view.View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given text, ignoring case.
        view.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void userTopicsFoundByAPullAfterAnEmptyFirstLoadShow() throws Exception {
        // The newcomer has not posted yet, so the joined page's first load is empty and shows
        // 还没参与过话题.
        JsonObject newcomer = user("newcomer", true);
        PersonTopicActivty activity = open(PersonTopicActivty.class,
                new Intent().putExtra("userID", Integer.parseInt(id(newcomer))).putExtra("userName", "newcomer"));
        android.view.View joined = page(activity, 0);
        waitFor(() -> AppRunner.visibleText(joined).contains("还没参与过话题"));
        publish(newcomer, "初作", "初学");
        ((PullToRefreshLayout) joined.findViewById(R.id.pullable_refresh_view)).autoRefresh();
        waitFor(() -> AppRunner.visibleText(joined).contains("#初学#"));
    }

    @Test
    public void loadingMoreUserTopicsEndsWithItsResult() throws Exception {
        JsonObject collector = user("collector", true);
        StringBuilder names = new StringBuilder();
        // 21 posts in 21 distinct topics, 习字0 to 习字20, give the joined tab one more entry than a
        // page of 20.
        for (int i = 0; i < 21; i++) {
            publish(collector, "习作" + i, "习字" + i);
            // This builds the JSON array for the batch favourite: i = 0 writes [\"收藏0\", each
            // later i adds ,\"收藏i\", and the ] comes at the call, which makes 21 names.
            names.append(i == 0 ? "[" : ",").append("\"收藏").append(i).append('"');
        }
        call("POST", "/topic/batchAddFav", names.append(']').toString(), collector);
        PersonTopicActivty activity = open(PersonTopicActivty.class,
                new Intent().putExtra("userID", Integer.parseInt(id(collector))).putExtra("userName", "collector"));
        // The paths follow the tab order: 0 is joined topics and 1 is favourites.
        String[] paths = {"/topic/participate", "/topic/favorite"};
        for (int tab = 0; tab < 2; tab++) {
            ListView list = page(activity, tab).findViewById(R.id.pullable_listView);
            PullToRefreshLayout pull = page(activity, tab).findViewById(R.id.pullable_refresh_view);
            // The first load of each tab holds 20 of its 21 topics.
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20);
            // startServer returns the server in use, which is told to fail the next request to
            // this tab's path.
            AppRunner.startServer().failNext(paths[tab]);
            pull.autoLoad();
            waitFor(() -> says(pull, "加载失败"));
            // After the failed load the list is still on screen.
            assertEquals(android.view.View.VISIBLE, list.getVisibility());
            // The second load starts only after the layout has gone back to INIT.
            waitFor(() -> pull.getState() == PullToRefreshLayout.INIT);
            pull.autoLoad();
            waitFor(() -> says(pull, "加载成功"));
            // The retried load brings the remaining topic: 20 + 1 = 21.
            assertEquals(21, list.getAdapter().getCount());
        }
    }
}
