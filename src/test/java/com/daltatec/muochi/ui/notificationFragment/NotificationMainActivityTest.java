package com.daltatec.muochi.ui.notificationFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.R;
import com.daltatec.muochi.realm.chat.ChatUserManager;
import com.daltatec.muochi.realm.objects.ChatUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;

/**
 * Someone the user chatted with is kept and listed among the private messages, and opens that
 * conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationMainActivityTest {

    @Test
    public void keptChatUserOpensTheConversation() throws Exception {
        ChatUser user = new ChatUser();
        user.setUserId("user_2");
        user.setFace("http://127.0.0.1/face.png");
        user.setNickname("墨池小编");
        ChatUserManager.getInstance().save(user);
        assertTrue(AppRunner.waitFor(() -> Realm.getDefaultInstance().where(ChatUser.class).equalTo("userId", "user_2").findFirst() != null, 5000));

        NotificationMainActivity activity = Robolectric.buildActivity(NotificationMainActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.notification_main_list);
        assertTrue(AppRunner.visibleText(list).contains("墨池小编"));
        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("user_2", next.getStringExtra("userId"));
        assertEquals("墨池小编", next.getStringExtra("nickname"));
    }
}
