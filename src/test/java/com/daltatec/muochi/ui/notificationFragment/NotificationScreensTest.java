package com.daltatec.muochi.ui.notificationFragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.news.NewsApi;
import com.daltatec.muochi.ui.notificationFragment.activity.ActivityChatBlackList;
import com.daltatec.muochi.ui.notificationFragment.activity.ActivityNotification;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The notifications addressed to the user, with a follow back from the row, and the chat
 * blacklist with its names fetched and a user taken off it.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationScreensTest {

    @Test
    public void followerShowsUpAndIsFollowedBack() throws Exception {
        NewsApi.start();
        final String follower = "关注者" + System.nanoTime() % 100000;
        NewsApi.token = NewsApi.call("POST", "/user/register", "{\"name\":\"" + follower + "\"}")
                .getAsJsonObject().get("token").getAsString();
        NewsApi.call("POST", "/user/follow?userid=1", null);
        NewsApi.logIn();

        ActivityNotification activity = Robolectric.buildActivity(ActivityNotification.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.pullable_listView);
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleText(list).contains(follower), 5000));

        list.getChildAt(0).findViewById(R.id.btn_typetwo_follow).performClick();
        assertTrue(AppRunner.waitFor(() -> NewsApi.call("GET", "/user/followed?user_id=1", null).toString().contains(follower), 5000));
    }

    @Test
    public void blacklistShowsNamesAndTakesUsersOff() throws Exception {
        NewsApi.start();
        NewsApi.logIn();
        EMChatManager.getInstance().login("user_1", "secret", null);
        AppRunner.waitFor(() -> EMChatManager.getInstance().isLoggedIn(), 5000);
        EMContactManager.getInstance().addUserToBlackList("user_2", false);

        final ActivityChatBlackList activity = Robolectric.buildActivity(ActivityChatBlackList.class, new Intent(RuntimeEnvironment.getApplication(), ActivityChatBlackList.class)).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.lv_chatBlack_list);
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleText(list).contains("墨池小编"), 5000));

        activity.onMenuItemClick(0, null, 0);
        assertTrue(AppRunner.waitFor(() -> list.getAdapter().getCount() == 0, 5000));
        assertFalse(EMContactManager.getInstance().getBlackListUsernames().contains("user_2"));
    }
}
