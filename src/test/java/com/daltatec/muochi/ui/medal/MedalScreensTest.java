/*
 * Checks the medal screens against the API. It covers user 1's own grid in MedalMainActivity, the
 * grid of medals not yet earned, and the same activity opened for user 2. For user 2 the title
 * uses the passed name and the link to unearned medals is hidden. The server starts once per
 * class, and logIn runs before each test.
 */
package com.daltatec.muochi.ui.medal;

import static com.daltatec.muochi.ui.news.NewsApi.call;
import static com.daltatec.muochi.ui.news.NewsApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.news.NewsApi;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** One's medals and the ones still to earn, as the API stand-in counts them. */
@RunWith(RobolectricTestRunner.class)
public class MedalScreensTest {

    @BeforeClass
    public static void server() throws Exception {
        NewsApi.start();
    }

    @Before
    public void logIn() throws Exception {
        NewsApi.logIn();
    }

    @Test
    public void ownMedalsShowWhatWasEarned() throws Exception {
        // A post is published first, and the assert below then requires at least one earned medal.
        call("POST", "/post/publish", "{\"content\":\"初临九成宫\"}");
        MedalMainActivity activity = Robolectric.buildActivity(MedalMainActivity.class, new Intent().putExtra("userId", 1)).setup().get();
        final GridView grid = activity.findViewById(R.id.gv_medal_list);
        // The count comes from /medal/get, and the grid must reach the same size.
        int earned = call("GET", "/medal/get", null).getAsJsonArray().size();
        assertTrue(earned > 0);
        waitFor(() -> grid.getAdapter().getCount() == earned);
        // With no userName extra, the title is the own-medal one.
        assertEquals("我的勋章", activity.getTitle().toString());
    }

    @Test
    public void medalsToEarnAreListed() throws Exception {
        MedalHaveNotActivity activity = Robolectric.buildActivity(MedalHaveNotActivity.class).setup().get();
        final GridView grid = activity.findViewById(R.id.gv_medal_list);
        // /medal/notget lists the medals still to earn; it must not be empty.
        int toEarn = call("GET", "/medal/notget", null).getAsJsonArray().size();
        assertTrue(toEarn > 0);
        waitFor(() -> grid.getAdapter().getCount() == toEarn);
    }

    @Test
    public void anotherUsersPageHasNoLinkToUnearnedMedals() throws Exception {
        MedalMainActivity activity = Robolectric.buildActivity(MedalMainActivity.class,
                new Intent().putExtra("userId", 2).putExtra("userName", "墨池小编")).setup().get();
        assertEquals("墨池小编的勋章", activity.getTitle().toString());
        // For another user, no_medal_layout_click is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.no_medal_layout_click).getVisibility());
    }
}
