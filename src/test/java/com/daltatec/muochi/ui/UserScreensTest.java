/*
 * Opens the about page, a user's follow list, a city's user list, the recommend flow and the
 * multilevel home under Robolectric, logged in through NewsApi before each test. Screens load in
 * the background, so each test changes server state with NewsApi.call and then waits with
 * AppRunner.waitFor until the screen or a later call shows the result. List rows are read by
 * asking the adapter for a fresh view of a position and reading one TextView from it.
 */
package com.daltatec.muochi.ui;

import static com.daltatec.muochi.ui.news.NewsApi.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.news.NewsApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** About, the follow lists, the city's users and recommending a post, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {

    @Before
    public void logIn() throws Exception {
        NewsApi.start();
        NewsApi.logIn();
    }

    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.pullable_listView);
    }

    /**
     * Builds a new row view from the adapter rather than reading an on-screen child, so rows
     * outside the visible area can be read as well.
     */
    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void aboutShowsTheVersionThatItIsUpToDateAndTheAgreements() throws Exception {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The version text is set during setup. The update check answers later, which is why the
        // next line waits for the up-to-date message.
        assertEquals("1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleText(about.getWindow().getDecorView()).contains("当前已是最新版"), 3000));
        // The update progress bar must be hidden once the check has answered.
        assertTrue(!about.findViewById(R.id.about_update_progressBar).isShown());
        about.findViewById(R.id.tv_user_agreement).performClick();
        // Each agreement link starts a screen whose title extra names that agreement.
        assertEquals("用户协议", AppRunner.nextStarted().getStringExtra("title"));
        about.findViewById(R.id.tv_privacy_policy).performClick();
        assertEquals("隐私政策", AppRunner.nextStarted().getStringExtra("title"));
    }

    @Test
    public void myFollowListUnfollowsAndFollowsAgain() throws Exception {
        // Follows user 2 through the API first, so the follow list is sure to hold that user's
        // row.
        call("POST", "/user/follow?userid=2", null);
        Activity activity = AppRunner.launch(IntentFactory.createFollowerIntent(RuntimeEnvironment.getApplication()));
        ListView list = list(activity);
        assertTrue(AppRunner.waitFor(() -> list.getAdapter().getCount() > 0, 5000));
        int at = 0;
        while (!"墨池小编".equals(row(list, at, R.id.iv_fragmenttopic_textone))) {
            at++;
        }

        // One row view is kept and clicked twice, so the second click starts from the state the
        // first click left.
        android.view.View rowView = list.getAdapter().getView(at, null, list);
        rowView.findViewById(R.id.followBtn).performClick();
        // The first click unfollows: the followed list of user 1 loses the name.
        assertTrue(AppRunner.waitFor(() -> !call("GET", "/user/followed?user_id=1", null).toString().contains("墨池小编"), 5000));
        rowView.findViewById(R.id.followBtn).performClick();
        // The second click follows again, which shows up in user 2's fans list.
        assertTrue(AppRunner.waitFor(() -> call("GET", "/user/fans?user_id=2", null).toString().contains("墨池导师"), 5000));
    }

    @Test
    public void cityListShowsTheUsersOfThatCity() throws Exception {
        // The city is passed as an extra, and the screen lists only that city's users.
        Activity activity = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), CityUserListActivity.class).putExtra("city", "北京"));
        ListView list = list(activity);
        assertTrue(AppRunner.waitFor(() -> list.getAdapter().getCount() > 0, 5000));
        assertEquals("墨池小编", row(list, 0, R.id.iv_fragmenttopic_textone));
    }

    @Test
    public void aRecommendedPostListsItsRecommender() throws Exception {
        // Publishes a post through the API and keeps its id for both the recommend screen and the
        // recommender list.
        String postId = call("POST", "/post/publish", "{\"content\":\"临帖一幅\"}").getAsJsonObject().get("id").getAsString();
        Activity recommend = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), RecommendActivity.class).putExtra("post_id", postId));
        ((EditText) recommend.findViewById(R.id.ed_recommend_content)).setText("笔力好");
        // Sending is a menu item, so it is clicked through the activity's shadow.
        shadowOf(recommend).clickMenuItem(R.id.tv_recommend);
        assertTrue(AppRunner.waitFor(recommend::isFinishing, 5000));
        // A successful recommendation finishes the screen and shows this toast.
        assertEquals("推荐成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        Activity people = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), RecommendPeopleActivity.class).putExtra("post_id", postId));
        ListView list = list(people);
        // The new post must have exactly one recommender, the logged-in user.
        assertTrue(AppRunner.waitFor(() -> list.getAdapter().getCount() == 1, 5000));
        assertTrue(AppRunner.visibleText(people.getWindow().getDecorView()).contains("墨池导师"));
    }

    @Test
    public void multilevelSwitchesItsTabs() throws Exception {
        MultilevelActivity home = Robolectric.buildActivity(MultilevelActivity.class).setup().get();
        // Half a second of run time lets the fragments settle before and after each tab click.
        AppRunner.run(500);
        home.findViewById(R.id.rl_content_comment).performClick();
        AppRunner.run(500);
        assertTrue(home.findViewById(R.id.rl_content_comment_textIndex).isShown());
        assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TimelineFragment && f.isVisible()));
        home.findViewById(R.id.rl_square).performClick();
        AppRunner.run(500);
        // Switching to the square tab hides the timeline fragment rather than removing it from the
        // fragment manager.
        assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TimelineFragment && f.isHidden()));
    }
}
