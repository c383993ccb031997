/*
 * A freshly registered user follows the tutor; then, as the tutor, the notification list must show
 * that user and follow back from the row, which the server's follow list confirms.
 */
package com.daltatec.muochi.ui.notificationFragment;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.news.NewsApi;
import com.daltatec.muochi.ui.notificationFragment.activity.ActivityNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The notifications addressed to the user, with a follow back from the row (the chat blacklist is
 * in ChatActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationScreensTest {

    @Test
    public void followerShowsUpAndIsFollowedBack() throws Exception {
        // No class setup here, so the test starts the server itself.
        NewsApi.start();
        // nanoTime mod 100000 gives a suffix from 0 to 99999, e.g. 1234567890 gives 67890, so
        // names differ between runs.
        final String follower = "关注者" + System.nanoTime() % 100000;
        NewsApi.token = NewsApi.call("POST", "/user/register", "{\"name\":\"" + follower + "\"}")
                .getAsJsonObject().get("token").getAsString();
        NewsApi.call("POST", "/user/follow?userid=1", null);
        NewsApi.logIn();

        ActivityNotification activity = Robolectric.buildActivity(ActivityNotification.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.pullable_listView);
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleText(list).contains(follower), 5000));

        // The new follower's notice must be the first row.
        list.getChildAt(0).findViewById(R.id.btn_typetwo_follow).performClick();
        assertTrue(AppRunner.waitFor(() -> NewsApi.call("GET", "/user/followed?user_id=1", null).toString().contains(follower), 5000));
    }
}
