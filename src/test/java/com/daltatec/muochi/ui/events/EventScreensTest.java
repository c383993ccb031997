/*
 * Runs the events list, one event's page and an entry's vote against the API that NewsApi.start
 * brings up, logging in before each test. The second test first creates a post and attaches it to
 * event 1 through NewsApi.call, so the event's grid holds an entry whose id is known; the test
 * then finds that entry's position, opens it and votes.
 */
package com.daltatec.muochi.ui.events;

import static com.daltatec.muochi.ui.news.NewsApi.call;
import static com.daltatec.muochi.ui.news.NewsApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.news.NewsApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The events list, an event's page with its entries, and one entry opened from there, against the
 * API stand-in (seed event 1, running).
 */
@RunWith(RobolectricTestRunner.class)
public class EventScreensTest {

    @Before
    public void logIn() throws Exception {
        NewsApi.start();
        NewsApi.logIn();
    }

    @Test
    public void eventsListOpensTheTappedEvent() throws Exception {
        ActiveActivity list = Robolectric.buildActivity(ActiveActivity.class).setup().get();
        final ListView listView = list.findViewById(R.id.pullable_listView);
        // The adapter can be null until the first page loads.
        waitFor(() -> listView.getAdapter() != null && listView.getAdapter().getCount() > 0);
        listView.performItemClick(null, 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), next.getComponent().getClassName());
        // Row 0 is event 1, whose id is passed as a string extra.
        assertEquals("1", next.getStringExtra("id"));
    }

    @Test
    public void anEventShowsItsEntriesAndOneTakesAVote() throws Exception {
        String postId = call("POST", "/post/publish", "{\"content\":\"春联一幅\",\"image\":\"http://x/e.jpg\"}").getAsJsonObject().get("id").getAsString();
        // Attaching the new post to event 1 puts it among that event's entries.
        call("POST", "/activity/post", "{\"activity_id\":\"1\",\"post_id\":\"" + postId + "\"}");

        EventDetailActivity event = Robolectric.buildActivity(EventDetailActivity.class,
                EventDetailActivity.gotoEventDetailActivity(RuntimeEnvironment.getApplication(), "1")).setup().get();
        final TextView title = event.findViewById(R.id.event_title);
        final GridView grid = event.findViewById(R.id.event_grid);
        waitFor(() -> title.getText().length() > 0 && grid.getAdapter().getCount() > 0);
        assertEquals("春季书法作品征集", title.getText().toString());

        // Scans newRealmResults for the new post's id; -1 remains if it is absent, and with
        // repeated ids the last match wins.
        int position = -1;
        for (int k = 0; k < grid.getAdapter().getCount(); k++) {
            if (postId.equals(event.newRealmResults.get(k).getValue())) {
                position = k;
            }
        }
        assertTrue(position >= 0);
        grid.performItemClick(null, position, position);
        Intent next = shadowOf(event).getNextStartedActivity();
        assertEquals(ExerciseDetailsListActivity.class.getName(), next.getComponent().getClassName());

        final ExerciseDetailsListActivity entry = Robolectric.buildActivity(ExerciseDetailsListActivity.class, next).setup().get();
        // The vote count view may not exist until the entry has loaded, hence the null check; the
        // text has two spaces after 票数.
        waitFor(() -> entry.findViewById(R.id.ticket_num) != null
                && "票数  0".contentEquals(((TextView) entry.findViewById(R.id.ticket_num)).getText()));
        entry.findViewById(R.id.tv_vote).performClick();
        waitFor(() -> "票数  1".contentEquals(((TextView) entry.findViewById(R.id.ticket_num)).getText()));
        // The server's vote_number for the post must also be 1 after the single vote.
        assertEquals(1, call("GET", "/activity/postInfo?post_id=" + postId, null).getAsJsonObject()
                .getAsJsonObject("data").get("vote_number").getAsInt());
    }
}
