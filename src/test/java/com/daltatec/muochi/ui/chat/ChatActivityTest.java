package com.daltatec.muochi.ui.chat;

import static com.daltatec.muochi.ui.square.SquareApi.id;
import static com.daltatec.muochi.ui.square.SquareApi.user;
import static com.daltatec.muochi.ui.square.SquareApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.MainActivityNew;
import com.daltatec.muochi.ui.square.SquareApi;
import com.easemob.chat.EMChatManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Chat as the user reaches it: the "me" tab's private messages log in to chat once (and open the
 * conversation with 墨池), as does a conversation opened from a user's page; a message sent there
 * shows in the conversation, and the receiver's private messages list its sender; a peer put on the blacklist in the chat is listed on the
 * blacklist screen and taken off it. A peer can also be reported.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Before
    public void signedOutOfChat() throws Exception {
        SquareApi.start();
        App.getInstance().logout(null);
        waitFor(() -> !EMChatManager.getInstance().isLoggedIn());
    }

    private static String text(Activity activity) {
        return AppRunner.visibleText(activity.getWindow().getDecorView());
    }

    /** Opens the private messages from the "me" tab; returns that list's intent. */
    private static Intent logInToChat(JsonObject me) throws Exception {
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        main.findViewById(R.id.tab_my).performClick();
        waitFor(() -> main.findViewById(R.id.rl_chatNotifi) != null);
        main.findViewById(R.id.rl_chatNotifi).performClick();
        Intent list = AppRunner.nextStarted();
        Intent[] mochi = new Intent[1];
        waitFor(() -> (mochi[0] = AppRunner.nextStarted()) != null);
        assertEquals("墨池", mochi[0].getStringExtra("nickname"));
        assertEquals(User.getChatUserNameById(Integer.parseInt(id(me))), EMChatManager.getInstance().getCurrentUser());
        return list;
    }

    private static String name(JsonObject user) {
        return user.getAsJsonObject("user").get("name").getAsString();
    }

    @Test
    public void aMessageSentFromAUsersPageReachesThePeersPrivateMessages() throws Exception {
        JsonObject me = user("chatter", true);
        JsonObject other = user("peer", false);
        Activity page = AppRunner.launch(IntentFactory.createPersonalPageIntent(RuntimeEnvironment.getApplication(), Integer.parseInt(id(other))));
        waitFor(() -> text(page).contains(name(other)));
        page.findViewById(R.id.start_chat).performClick();
        // the conversation logs in to chat itself: the private messages were never opened
        Activity chat = AppRunner.launch(AppRunner.nextStarted());
        waitFor(() -> EMChatManager.getInstance().isLoggedIn());
        ((EditText) chat.findViewById(R.id.chat_et_text)).setText("你好");
        chat.findViewById(R.id.chat_btn_send).performClick();
        waitFor(() -> text(chat).contains(name(me) + "：你好"));

        // the peer logs in on this phone and opens the private messages: the sender is listed
        App.getInstance().logout(null);
        waitFor(() -> !EMChatManager.getInstance().isLoggedIn());
        LocalSession.getInstance().setAuthorization(SquareApi.token(other)).setCurrentUser(new Gson().fromJson(other.get("user"), User.class));
        Intent list = logInToChat(other);
        AppRunner.run(500);
        Activity messages = AppRunner.launch(list);
        ListView people = messages.findViewById(R.id.notification_main_list);
        int row = 0;
        while (row < people.getCount() && !name(me).equals(people.getItemAtPosition(row))) {
            row++;
        }
        shadowOf(people).performItemClick(row);
        assertTrue(text(AppRunner.launch(AppRunner.nextStarted())).contains(name(me) + "：你好"));
    }

    @Test
    public void aPeerBlacklistedInTheChatIsListedAndTakenOff() throws Exception {
        JsonObject me = user("chatter", true);
        JsonObject peer = user("peer", false);
        Intent list = logInToChat(me);
        Activity chat = AppRunner.launch(IntentFactory.createSingleChat(RuntimeEnvironment.getApplication(),
                User.getChatUserNameById(Integer.parseInt(id(peer))), null));
        chat.findViewById(R.id.chat_btn_blacklist).performClick();
        assertEquals("已加入黑名单", ShadowToast.getTextOfLatestToast());

        AppRunner.launch(list).findViewById(R.id.notification_main_blacklist).performClick();
        ListView rows = AppRunner.launch(AppRunner.nextStarted()).findViewById(R.id.lv_chatBlack_list);
        waitFor(() -> AppRunner.visibleText(rows).contains(peer.getAsJsonObject("user").get("name").getAsString()));
        // the row's swipe menu: its delete button
        ((ViewGroup) ((ViewGroup) rows.getChildAt(0)).getChildAt(1)).getChildAt(0).performClick();
        waitFor(() -> rows.getAdapter().getCount() == 0);
    }

    @Test
    public void peerIsReported() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("chatType", 1);
        intent.putExtra("userId", "user_2");
        intent.putExtra("nickname", "墨友");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        activity.findViewById(R.id.chat_btn_report).performClick();
        assertTrue(AppRunner.waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }
}
