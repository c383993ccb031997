/*
 * Runs the main screen, the square page and the topic square against the SquareApi server, seeded
 * once with two authors who each have one post. page finds a page fragment by type among the child
 * fragments of the main screen's tabs. Tests create users, follow or publish through the API, open
 * a screen, then waitFor until holds finds the expected text in a list. One test reaches the main
 * screen from the splash as a guest, and another deletes a post from its page and expects it to
 * leave the followed list.
 */
package com.daltatec.muochi.ui.square;

import static com.daltatec.muochi.ui.square.SquareApi.call;
import static com.daltatec.muochi.ui.square.SquareApi.holds;
import static com.daltatec.muochi.ui.square.SquareApi.id;
import static com.daltatec.muochi.ui.square.SquareApi.publish;
import static com.daltatec.muochi.ui.square.SquareApi.user;
import static com.daltatec.muochi.ui.square.SquareApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.AbsListView;

import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.core.Square;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.MainActivityNew;
import com.daltatec.muochi.ui.PostDetailActivityNew;
import com.daltatec.muochi.ui.SplashActivity;
import com.daltatec.muochi.ui.SquareActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The square's tabs and pages as the program hosts them: the followed authors' posts and the
 * recommended ones on the main screen, the square page and the topic square.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
    /**
     * The author whose post "关注之作" is seeded; tests follow this user by id.
     */
    private static JsonObject followed;

    /**
     * Both posts exist before any test, but only tests that follow "followed" should see its post
     * in the attention list.
     */
    @BeforeClass
    public static void seed() throws Exception {
        SquareApi.start();
        followed = user("followed", false);
        publish(followed, "关注之作", "每日一字");
        publish(user("stranger", false), "陌生之作", null);
    }

    /**
     * Pages are child fragments of the top-level tab fragments, so each tab's child manager is
     * searched; a missing page fails the test with AssertionError.
     */
    private static <T extends Fragment> T page(FragmentActivity main, Class<T> type) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f)) {
                    return type.cast(f);
                }
            }
        }
        throw new AssertionError(type + " not shown");
    }

    @Test
    public void mainTabsShowTheFollowedAndTheRecommendedPosts() throws Exception {
        JsonObject me = user("reader", true);
        // The follow is made before the main screen opens, so its first load already includes the
        // followed author.
        call("POST", "/user/follow?userid=" + id(followed), "{}", me);
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        AbsListView attention = page(main, AttentionFragment.class).getView().findViewById(R.id.load_more_small_image_list_view);
        waitFor(() -> holds(attention, "关注之作"));
        // The stranger is never followed, so that post must not appear among the followed posts.
        assertFalse(holds(attention, "陌生之作"));
        AbsListView recommended = page(main, RecommendFragment.class).getView().findViewById(R.id.grid_view);
        waitFor(() -> holds(recommended, "关注之作"));
    }

    @Test
    public void aGuestFromTheSplashStaysOnTheMainScreenAndOpensARecommendedPost() throws Exception {
        // Logs out and puts has_prompt_experience true in the default preferences before the
        // splash starts.
        LocalSession.getInstance().setContext(RuntimeEnvironment.getApplication()).logOut();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("has_prompt_experience", true).commit();
        // Follows where the splash leads; the test accepts only a MainActivityNew that is still
        // open.
        Activity reached = AppRunner.follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), 4000, 3);
        assertTrue(reached instanceof MainActivityNew);
        assertFalse(reached.isFinishing());
        AbsListView recommended = page((MainActivityNew) reached, RecommendFragment.class).getView().findViewById(R.id.grid_view);
        waitFor(() -> holds(recommended, "关注之作"));
        // Finds the row whose item is a Post with that content, skipping items of other types; it
        // relies on the wait above, since without a match getItem would run past the end of the
        // adapter.
        int row = 0;
        while (!(recommended.getAdapter().getItem(row) instanceof Post)
                || !"关注之作".equals(((Post) recommended.getAdapter().getItem(row)).getContent())) {
            row++;
        }
        recommended.performItemClick(null, row, row);
        // The click must start the post detail page.
        assertEquals(PostDetailActivityNew.class.getName(), AppRunner.nextStarted().getComponent().getClassName());
    }

    @Test
    public void swipingToTheFollowedPageReloadsIt() throws Exception {
        JsonObject me = user("reader", true);
        // Publishing their own post first lets the test know when the attention page has loaded
        // once.
        publish(me, "自己的近作", null);
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        AbsListView attention = page(main, AttentionFragment.class).getView().findViewById(R.id.load_more_small_image_list_view);
        waitFor(() -> holds(attention, "自己的近作"));
        call("POST", "/user/follow?userid=" + id(followed), "{}", me);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(0);
        waitFor(() -> holds(attention, "关注之作"));
    }

    @Test
    public void aPostDeletedOnItsPageClosesItAndLeavesTheFollowedList() throws Exception {
        JsonObject me = user("writer", true);
        String id = publish(me, "将删之作", null);
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        AbsListView attention = page(main, AttentionFragment.class).getView().findViewById(R.id.load_more_small_image_list_view);
        waitFor(() -> holds(attention, "将删之作"));
        // The detail page is opened directly with the numeric post id returned by publish.
        Activity detail = AppRunner.launch(IntentFactory.createPostDetailIntent(main, Integer.parseInt(id)));
        waitFor(() -> AppRunner.visibleText(detail.getWindow().getDecorView()).contains("将删之作"));
        // Opens the more menu, picks the delete entry, then confirms with the positive button of
        // the alert.
        detail.findViewById(R.id.bt_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rt_dialog_more_clean).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(detail::isFinishing);
        // The attention list must drop the post without a manual refresh.
        waitFor(() -> !holds(attention, "将删之作"));
    }

    @Test
    public void squarePageShowsItsSections() throws Exception {
        user("reader", true);
        SquareActivity square = Robolectric.buildActivity(SquareActivity.class).setup().get();
        // The section title comes from the server, so the test waits for it in the visible text.
        waitFor(() -> AppRunner.visibleText(square.getWindow().getDecorView()).contains("春季书法作品征集"));
    }

    @Test
    public void topicSquareShowsTheTopicGroups() throws Exception {
        user("reader", true);
        FragmentActivity host = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        NewSquareFragment square = new NewSquareFragment();
        // commitNow creates the fragment's view at once, so the list can be looked up on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, square).commitNow();
        AbsListView groups = square.getView().findViewById(R.id.listView);
        // Passes once any item is a TopicSquareGroup named "临帖"; other items are skipped.
        waitFor(() -> {
            for (int i = 0; i < groups.getAdapter().getCount(); i++) {
                Object group = groups.getAdapter().getItem(i);
                if (group instanceof Square.TopicSquareGroup && "临帖".equals(((Square.TopicSquareGroup) group).getName())) {
                    return true;
                }
            }
            return false;
        });
    }
}
