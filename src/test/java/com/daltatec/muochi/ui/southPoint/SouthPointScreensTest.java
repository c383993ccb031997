/*
 * Opens the south point screens and checks navigation and list sizes against the NewsApi server,
 * started once for the class. Entry clicks are checked through the next intent Robolectric
 * records, not by launching the target. List tests wait for the asynchronous load, then compare
 * the adapter count with a direct API call to the same endpoint. Tests that need a user log in
 * first; the best comments test also seeds a post and a comment.
 */
package com.daltatec.muochi.ui.southPoint;

import static com.daltatec.muochi.ui.news.NewsApi.call;
import static com.daltatec.muochi.ui.news.NewsApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.ListView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.news.NewsApi;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The south point entries, the article list they open and the discover grid, against the API
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SouthPointScreensTest {

    @BeforeClass
    public static void server() throws Exception {
        NewsApi.start();
    }

    @Test
    public void southPointScreenOpensTheArticles() {
        SouthPointActivity activity = Robolectric.buildActivity(SouthPointActivity.class).setup().get();
        activity.findViewById(R.id.rl_point_article).performClick();
        // Robolectric records started intents rather than launching them, so the target class is
        // read from the recorded intent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewCenterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void southPointTabOpensTheBestComments() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SouthPointFragment fragment = new SouthPointFragment();
        // commitNow attaches the fragment and creates its view at once, so getView is not null on
        // the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.getView().findViewById(R.id.rl_point_best_comment).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(BestCommentActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void articleListShowsTheNews() throws Exception {
        NewCenterActivity activity = Robolectric.buildActivity(NewCenterActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.pullable_listView);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // The list must hold exactly the first page the server returns, not a cached or doubled
        // set.
        int expected = call("GET", "/news?page=0", null).getAsJsonArray().size();
        assertEquals(expected, list.getAdapter().getCount());
    }

    @Test
    public void bestCommentsListTheHotComments() throws Exception {
        NewsApi.logIn();
        // Publishing and commenting give the hot comment list at least one entry, so the wait
        // below can end.
        String postId = call("POST", "/post/publish", "{\"content\":\"临兰亭\"}").getAsJsonObject().get("id").getAsString();
        call("POST", "/comments/create", "{\"postid\":\"" + postId + "\",\"comment\":\"笔力雄健\"}");
        BestCommentActivity activity = Robolectric.buildActivity(BestCommentActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.pullable_listView);
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals(call("GET", "/comments/hot?page=0", null).getAsJsonArray().size(), list.getAdapter().getCount());
    }

    @Test
    public void discoverGridShowsTheDiscoverItems() throws Exception {
        NewsApi.logIn();
        DiscoverPointActivity activity = Robolectric.buildActivity(DiscoverPointActivity.class).setup().get();
        final GridView grid = activity.findViewById(R.id.pullable_gridView);
        // The adapter may still be null before the first load, so the condition checks it first.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        int expected = call("GET", "/discover", null).getAsJsonArray().size();
        assertEquals(expected, grid.getAdapter().getCount());
    }
}
