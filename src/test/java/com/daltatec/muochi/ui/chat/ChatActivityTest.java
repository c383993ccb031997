package com.daltatec.muochi.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.R;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A conversation opened with the peer's chat name and nickname: the peer can be put on the chat
 * blacklist.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Test
    public void peerIsBlacklisted() throws Exception {
        EMChatManager.getInstance().login("user_1", "secret", null);
        AppRunner.waitFor(() -> EMChatManager.getInstance().isLoggedIn(), 5000);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("chatType", 1);
        intent.putExtra("userId", "user_2");
        intent.putExtra("nickname", "墨友");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertEquals("墨友", activity.getTitle().toString());

        activity.findViewById(R.id.chat_btn_blacklist).performClick();
        assertTrue(EMContactManager.getInstance().getBlackListUsernames().contains("user_2"));
    }

    @Test
    public void peerIsReported() throws Exception {
        AppRunner.startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("chatType", 1);
        intent.putExtra("userId", "user_2");
        intent.putExtra("nickname", "墨友");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        activity.findViewById(R.id.chat_btn_report).performClick();
        assertTrue(AppRunner.waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }
}
