/*
 * Checks the video screen against the server. The test publishes one video post and one image post
 * as the logged-in user, counts the video entries the author listing returns, and expects the grid
 * to hold exactly that many with the new video first. The server starts once for the class, while
 * the login happens inside the test.
 */
package com.daltatec.muochi.ui.post;

import static com.daltatec.muochi.ui.news.NewsApi.call;
import static com.daltatec.muochi.ui.news.NewsApi.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.ui.news.NewsApi;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * "My videos" lists the signed-in user's video posts from the API stand-in, and only those.
 */
@RunWith(RobolectricTestRunner.class)
public class MyVideoActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        NewsApi.start();
    }

    @Test
    public void listsOnlyMyVideoPosts() throws Exception {
        NewsApi.logIn();
        String video = call("POST", "/post/publish", "{\"content\":\"运笔示范\",\"image\":\"http://x/cover.jpg\",\"extra\":{\"video\":\"http://x/v.mp4\"}}")
                .getAsJsonObject().get("id").getAsString();
        call("POST", "/post/publish", "{\"content\":\"临帖一幅\",\"image\":\"http://x/p.jpg\"}");
        // The videos are counted from the server rather than assumed to be one, because author 1
        // may already have posts. An entry counts only if its "video" field is present and not
        // JSON null.
        int videos = 0;
        for (com.google.gson.JsonElement e : call("GET", "/post/listByAuthor?author_id=1&lastid=0", null).getAsJsonArray()) {
            if (e.getAsJsonObject().has("video") && !e.getAsJsonObject().get("video").isJsonNull()) {
                videos++;
            }
        }

        MyVideoActivity activity = Robolectric.buildActivity(MyVideoActivity.class).setup().get();
        final GridView grid = activity.findViewById(R.id.grid_view);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        assertEquals(videos, grid.getAdapter().getCount());
        // The video just published must be the grid's first item, so the newest video comes first.
        assertEquals(video, ((Post) grid.getAdapter().getItem(0)).getId());
    }
}
