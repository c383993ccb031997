/*
 * Drives the square's list screens under Robolectric against the stub server that SquareApi
 * starts, and checks what each list shows once its requests have answered. The seed runs once for
 * the class: it starts the server, registers a plain author with no session and logs in the seed
 * tutor, who publishes three posts in topic 兰亭序临摹. Each test then registers a fresh reader with a
 * session, so the app runs as that user, and opens one activity through setup. It then waits on
 * the main looper for a condition before reading adapters or the decor view's visible text.
 */
package com.daltatec.muochi.ui.square;

import static com.daltatec.muochi.ui.square.SquareApi.call;
import static com.daltatec.muochi.ui.square.SquareApi.id;
import static com.daltatec.muochi.ui.square.SquareApi.publish;
import static com.daltatec.muochi.ui.square.SquareApi.user;
import static com.daltatec.muochi.ui.square.SquareApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshFrameLayout;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The square's post lists against the API stand-in: each shows what its request brings, a post
 * opens and can be liked, a pull refreshes and the end of the list brings the next page.
 */
@RunWith(RobolectricTestRunner.class)
public class SquareListsTest {
    /**
     * Registered without a session; the famous and city lists are expected to leave its posts out.
     */
    private static JsonObject author;
    /**
     * The seed tutor as logged in through SquareApi.tutor, which that class describes as user 1 in
     * city 杭州; its posts are the ones the famous, city and topic lists must show.
     */
    private static JsonObject tutor;

    @BeforeClass
    public static void seed() throws Exception {
        SquareApi.start();
        author = user("author", false);
        tutor = SquareApi.tutor();
        // Publishes 名家之作0 to 名家之作2, so 名家之作2 is the last one published; several tests wait for
        // that text as the sign that the tutor's posts have arrived.
        for (int i = 0; i < 3; i++) {
            publish(tutor, "名家之作" + i, "兰亭序临摹");
        }
    }

    /**
     * A substring match over all visible text, so a shorter text also matches inside a longer one;
     * for example, 最新1 would be found inside 最新11.
     */
    private static boolean shows(Activity a, String text) {
        return AppRunner.visibleText(a.getWindow().getDecorView()).contains(text);
    }

    /**
     * The intent names the activity class explicitly, and setup runs the lifecycle through to a
     * resumed, visible activity before the instance is returned.
     */
    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    @Test
    public void selectionListOpensLikesRefreshesAndPages() throws Exception {
        // Three fans each like every one of the 21 posts published below, so each post reaches the
        // server with three likes.
        JsonObject[] fans = {user("fan", false), user("fan", false), user("fan", false)};
        // 21 posts against a first load of 20 leaves exactly one for the next page: 20 + 1 = 21.
        for (int i = 0; i < 21; i++) {
            String id = publish(author, "精选" + i, null);
            for (JsonObject fan : fans) {
                call("POST", "/post/like?postid=" + id, "{}", fan);
            }
        }
        // The reader's id is kept to check the like and the follow on the server's side.
        JsonObject me = user("reader", true);
        SelectionListActivity activity = open(SelectionListActivity.class);
        waitFor(() -> activity.adapter.getCount() == 20);
        // The next page is asked for directly, not by scrolling, and the wait below passes once at
        // least one more post has arrived.
        activity.loadNextPage();
        waitFor(() -> activity.adapter.getCount() > 20);

        ListView list = activity.findViewById(R.id.listView);
        Post first = activity.adapter.getItem(0);
        // Position getHeaderViewsCount() skips the list's header rows, so this row is drawn for
        // the same post as adapter item 0, stored in first.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        row.findViewById(R.id.likeBtn).performClick();
        // The like is sent in the background, so the test polls the server's liked-user list for
        // the reader's id instead of asserting once.
        waitFor(() -> call("GET", "/post/likedUser?postid=" + first.getId(), null, null).toString().contains("\"id\":" + id(me)));
        ToggleButton follow = row.findViewById(R.id.tbtn_follow);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        // The toggle's text changes as soon as it is clicked; the server's follow list is checked
        // afterwards.
        assertEquals("已关注", follow.getText().toString());
        waitFor(() -> call("GET", "/user/followed?user_id=" + id(me), null, null).toString().contains("\"id\":" + first.getAuthor().getId()));
        row.findViewById(R.id.commentBtn).performClick();
        // Robolectric records the started activity instead of launching it, so only its existence
        // is asserted.
        assertNotNull(shadowOf(activity).getNextStartedActivity());

        // SquareApi.pull calls the frame's handler directly, because the frame's own refresh
        // animation never finishes under the paused clock.
        SquareApi.pull((PullToRefreshFrameLayout) activity.findViewById(R.id.ptrFrame));
        // A refresh starts again from page 1, so the 21 or more loaded items drop back to one page
        // of 20.
        waitFor(() -> activity.page == 1 && activity.adapter.getCount() == 20);
    }

    @Test
    public void newestPostsLoadTheNextPageAfterTheLastOne() throws Exception {
        // Twelve new posts; 最新11 is the last one published.
        for (int i = 0; i < 12; i++) {
            publish(author, "最新" + i, null);
        }
        user("reader", true);
        NewPublishActivity activity = open(NewPublishActivity.class);
        waitFor(() -> shows(activity, "最新11"));
        // The adapter is a static field of NewPublishActivity, read through the class, not through
        // the instance.
        int shown = NewPublishActivity.adapter.getCount();
        ((PullToRefreshLayout) activity.findViewById(R.id.pullable_refresh_view)).autoLoad();
        waitFor(() -> NewPublishActivity.adapter.getCount() > shown);
        Post last = NewPublishActivity.adapter.getItem(shown - 1);
        // The first item of the new page must carry a lower numeric id than the old last item; for
        // example, with 20 shown and item 19 at id 40, item 20 must be below 40.
        assertTrue(Integer.parseInt(NewPublishActivity.adapter.getItem(shown).getId()) < Integer.parseInt(last.getId()));
    }

    @Test
    public void famousReleaseShowsOnlyFamousAuthors() throws Exception {
        publish(author, "无名之作", null);
        user("reader", true);
        FamousReleaseActivity activity = open(FamousReleaseActivity.class);
        // 入驻书家1人 is expected because only the tutor counts among the famous authors in this data.
        waitFor(() -> shows(activity, "名家之作2") && shows(activity, "入驻书家1人"));
        assertFalse(shows(activity, "无名之作"));
    }

    @Test
    public void cityFeedShowsThePostsOfTheUsersCity() throws Exception {
        publish(author, "外地之作", null);
        user("reader", true);
        // The city is set on the session's current user after login and before the activity opens,
        // so the feed is built for 杭州.
        com.daltatec.muochi.core.LocalSession.getInstance().getCurrentUser().setCity("杭州");
        LocationFeedActivity activity = open(LocationFeedActivity.class);
        waitFor(() -> shows(activity, "名家之作2"));
        assertFalse(shows(activity, "外地之作"));
    }

    @Test
    public void hotPostsAndNewcomersPostsShowAndRefresh() throws Exception {
        // The newcomer is registered without a session, so the reader below is the one who sees
        // the post.
        publish(user("newcomer", false), "新人首作", null);
        user("reader", true);
        FeedHotActivity hot = open(FeedHotActivity.class);
        // The hot list must first hold at least one post, so that the refresh below reloads a
        // filled list.
        waitFor(() -> ((ListView) hot.findViewById(R.id.pullable_listView)).getAdapter().getCount() > 0);
        ((PullToRefreshLayout) hot.findViewById(R.id.pullable_refresh_view)).autoRefresh();
        // The test only requires that the refresh ends, meaning the layout leaves REFRESHING; it
        // checks no content.
        waitFor(() -> ((PullToRefreshLayout) hot.findViewById(R.id.pullable_refresh_view)).getState() != PullToRefreshLayout.REFRESHING);

        ReportNewUsersActivity newcomers = open(ReportNewUsersActivity.class);
        waitFor(() -> shows(newcomers, "新人首作"));
    }

    @Test
    public void adminListShowsTheAdmins() throws Exception {
        user("reader", true);
        AdminListActivity activity = open(AdminListActivity.class);
        waitFor(() -> shows(activity, "墨池小编"));
        // The screen title is checked as well as the list, which must name 墨池小编.
        assertEquals("墨士名单", activity.getTitle().toString());
    }

    @Test
    public void topicGroupShowsItsNewestAndHottestPosts() throws Exception {
        user("reader", true);
        // The intent comes from the activity's own gotoTopicMainActivity with group 1 and title
        // 临帖, the way callers open it.
        TopicMainActivity activity = Robolectric.buildActivity(TopicMainActivity.class,
                TopicMainActivity.gotoTopicMainActivity(RuntimeEnvironment.getApplication(), "1", "临帖")).setup().get();
        assertEquals("临帖", activity.getTitle().toString());
        waitFor(() -> SquareApi.holds((ListView) activity.newFragment.getView().findViewById(R.id.listView), "名家之作2"));
        activity.findViewById(R.id.tv_topic_select).performClick();
        // Tapping the select tab moves the pager to page 1 at once; that page's list then loads on
        // its own and is waited for below.
        assertEquals(1, activity.viewPager.getCurrentItem());
        waitFor(() -> SquareApi.holds((ListView) activity.selectFragment.getView().findViewById(R.id.listView), "名家之作2"));
    }

    @Test
    public void aPulledTopicGroupShowsEachPostOnce() throws Exception {
        user("reader", true);
        TopicMainActivity activity = Robolectric.buildActivity(TopicMainActivity.class,
                TopicMainActivity.gotoTopicMainActivity(RuntimeEnvironment.getApplication(), "1", "临帖")).setup().get();
        ListView list = activity.newFragment.getView().findViewById(R.id.listView);
        // Each fragment's list sits in that fragment's view, so it is found there and not through
        // the activity.
        waitFor(() -> SquareApi.holds(list, "名家之作2"));
        int shown = list.getAdapter().getCount();
        // This is a refresh of a list that is already full, and the count must not grow: a refresh
        // replaces items and does not append them.
        SquareApi.pull(activity.newFragment.getView().findViewById(R.id.ptrFrame));
        // The count is not expected to change, so there is no condition to wait for; the looper
        // simply runs for a fixed span.
        AppRunner.run(1000);
        assertEquals(shown, list.getAdapter().getCount());
    }
}
