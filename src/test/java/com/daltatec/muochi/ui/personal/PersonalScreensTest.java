/*
 * Drives the personal-area screens through Robolectric against the local API reached through
 * NewsApi, and checks each on-screen action by querying the server afterwards. Each test builds
 * its activity with setup(), polls with waitFor until the asynchronous load shows, clicks views,
 * and then polls again until the server or the views reflect the click. The @Before hook starts
 * the server and logs in before every test. Two tests also use SquareApi to register other users
 * and give them posts.
 */
package com.daltatec.muochi.ui.personal;

import static com.daltatec.muochi.ui.news.NewsApi.call;
import static com.daltatec.muochi.ui.news.NewsApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.daltatec.muochi.AppConstants;
import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.news.NewsApi;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.square.SquareApi;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A user's page (follow, then unfollow), the albums by topic, the achievements and the
 * signed-in user's own page with its cache row, against the API stand-in, logged in as the seed's
 * tutor.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalScreensTest {

    @Before
    public void logIn() throws Exception {
        // Runs before each test rather than once per class, so every test starts with the server
        // up and a session open.
        NewsApi.start();
        NewsApi.logIn();
    }

    /**
     * Reads the follow flag from the server rather than from the button, so the follow test checks
     * what was stored. The user JSON must carry a boolean "followed", or getAsBoolean throws.
     */
    private static boolean following(int userId) throws Exception {
        return call("GET", "/user/" + userId, null).getAsJsonObject().get("followed").getAsBoolean();
    }

    @Test
    public void aUsersPageFollowsAndUnfollows() throws Exception {
        final PersonalInfoActivity page = Robolectric.buildActivity(PersonalInfoActivity.class,
                IntentFactory.createPersonalPageIntent(RuntimeEnvironment.getApplication(), 2)).setup().get();
        final TextView name = page.findViewById(R.id.person_userName);
        waitFor(() -> "墨池小编".contentEquals(name.getText()));
        // The starting state is recorded rather than assumed, so the test passes whichever way an
        // earlier run left the follow: the first click flips it and the second flips it back.
        final boolean before = following(2);

        page.findViewById(R.id.toggleFollow).performClick();
        // The second click waits until the server shows the flip, so it acts on the changed state
        // and not on the original one.
        waitFor(() -> following(2) != before);
        page.findViewById(R.id.toggleFollow).performClick();
        waitFor(() -> following(2) == before);
    }

    @Test
    public void theCacheRowShowsWhatIsStoredAndClearsIt() throws Exception {
        // Puts a 4096-byte file in the app's storage dir before the screen opens, so the cache row
        // has something to report; mkdirs covers a storage dir that does not exist yet.
        File stored = new File(AppConstants.getStorageDir(), "cached.jpg");
        stored.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(stored)) {
            out.write(new byte[4096]);
        }
        final HomeMyPersonalInfoActivity home = Robolectric.buildActivity(HomeMyPersonalInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeMyPersonalInfoActivity.class)).setup().get();
        assertEquals("墨池导师", ((TextView) home.findViewById(R.id.home_my_userName)).getText().toString());
        final TextView size = home.findViewById(R.id.personal_left_cacheNum);
        // The size text fills in asynchronously. Only its being non-empty is checked, not its
        // value.
        waitFor(() -> size.getText().length() > 0);

        // One click must show the done toast, delete the file and empty the size text. The second
        // click then finds nothing and must show the empty-cache toast.
        home.findViewById(R.id.personal_left_clearCache).performClick();
        assertEquals("清除完成", ShadowToast.getTextOfLatestToast());
        assertFalse(stored.exists());
        waitFor(() -> size.getText().length() == 0);
        home.findViewById(R.id.personal_left_clearCache).performClick();
        assertEquals("没有缓存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAlbumsGroupThePostsByTopicAndOpenOne() throws Exception {
        // The #...# marks put this post in the 兰亭序 group of the logged-in user, whose id and name
        // the intent below passes as userID 1 and 墨池导师.
        call("POST", "/post/publish", "{\"content\":\"#兰亭序#第三遍\",\"image\":\"http://x/l.jpg\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumGatherNewActivity.class).putExtra("userID", 1).putExtra("userName", "墨池导师");
        final AlbumGatherNewActivity albums = Robolectric.buildActivity(AlbumGatherNewActivity.class, intent).setup().get();
        final android.widget.ListView list = albums.findViewById(R.id.pullable_listView);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // Keeps the last index whose group has the topic. If none matches, position stays -1 and
        // the started-intent check that follows cannot pass.
        int position = -1;
        for (int k = 0; k < list.getAdapter().getCount(); k++) {
            Object group = list.getAdapter().getItem(k);
            if (group != null && "兰亭序".equals(((com.daltatec.muochi.network.post.GetUserPostsGroupByTopicRequest.Group) group).getTopic())) {
                position = k;
            }
        }
        list.performItemClick(null, position, position);
        // The click only records the intent. The test then builds the topic screen itself from
        // that same intent.
        Intent next = org.robolectric.Shadows.shadowOf(albums).getNextStartedActivity();
        assertEquals("兰亭序", next.getStringExtra("topicName"));

        final com.daltatec.muochi.ui.sortAblum.AlbumListForTimeActivity topic =
                Robolectric.buildActivity(com.daltatec.muochi.ui.sortAblum.AlbumListForTimeActivity.class, next).setup().get();
        final android.widget.GridView grid = topic.findViewById(R.id.skg_myGrid);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // The title joins the user name passed in the first intent with the topic passed in the
        // second.
        assertEquals("来自墨池导师的#兰亭序#", topic.getTitle().toString());
    }

    @Test
    public void aFailedNextPageOfAlbumsComesOnTheNextPull() throws Exception {
        SquareApi.start();
        JsonObject author = SquareApi.user("albums", false);
        // Twenty-one posts in twenty-one different topics give 21 groups, one more than the 20 the
        // first load shows, so a second page is needed.
        for (int i = 0; i < 21; i++) {
            SquareApi.publish(author, "作品" + i, "话题" + i);
        }
        // The same failed-page scenario runs on both album screens.
        for (Class<? extends android.app.Activity> type : java.util.Arrays.asList(AlbumGatherActivity.class, AlbumGatherNewActivity.class)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("userID", Integer.parseInt(SquareApi.id(author))).putExtra("userName", "albums");
            android.app.Activity albums = Robolectric.buildActivity(type, intent).setup().get();
            final android.widget.ListView list = albums.findViewById(R.id.pullable_listView);
            final PullToRefreshLayout pull = albums.findViewById(R.id.pullable_refresh_view);
            waitFor(() -> list.getAdapter().getCount() == 20);
            // The next request to this path fails, so the first autoLoad gets no page. Waiting for
            // INIT shows the layout has reset after the failure, and the second autoLoad must then
            // fetch the 21st group.
            AppRunner.startServer().failNext("/post/getUserPostsGroupByTopic");
            pull.autoLoad();
            SquareApi.waitFor(() -> pull.getState() == PullToRefreshLayout.INIT);
            pull.autoLoad();
            waitFor(() -> list.getAdapter().getCount() == 21);
        }
    }

    /**
     * Searches the view tree depth first for a TextView whose whole text equals the given text. A
     * null view is not an instance of either type, so it yields false.
     */
    private static boolean shows(android.view.View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * rank is the id of one ranking block. All three blocks share the child id rankView_title_num,
     * so the lookup is scoped to the block first.
     */
    private static String score(MyAchieveActivity achieve, int rank) {
        return ((TextView) achieve.findViewById(rank).findViewById(R.id.rankView_title_num)).getText().toString();
    }

    @Test
    public void achievementsRankThePublishers() throws Exception {
        JsonObject me = SquareApi.user("ranked", true);
        // The second post repeats the #日课# topic, so this user has two posts in one topic, plus
        // one comment on the first post.
        String id = SquareApi.call("POST", "/post/publish", "{\"content\":\"#日课# 临帖\",\"image\":\"http://x/r.jpg\"}", me).getAsJsonObject().get("id").getAsString();
        SquareApi.call("POST", "/post/publish", "{\"content\":\"#日课# 再临\",\"image\":\"http://x/s.jpg\"}", me);
        SquareApi.call("POST", "/comments/create", "{\"postid\":" + id + ",\"comment\":\"自评\"}", me);
        final MyAchieveActivity achieve = Robolectric.buildActivity(MyAchieveActivity.class).setup().get();
        final android.view.View albums = achieve.findViewById(R.id.person_rankAlbum);
        // Scores are read only once the album ranking shows both the logged-in user and the new
        // user, whose name comes from the "user" object inside SquareApi.user's result.
        waitFor(() -> shows(albums, "墨池导师") && shows(albums, me.getAsJsonObject("user").get("name").getAsString()));
        assertEquals("2", score(achieve, R.id.person_rankAlbum));
        assertEquals("1", score(achieve, R.id.person_rankGive));
        assertEquals("1", score(achieve, R.id.person_rankTopic));
    }
}
