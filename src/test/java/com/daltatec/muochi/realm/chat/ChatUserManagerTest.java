/*
 * Checks that ChatUserManager saves a user under the chat name derived from their id and finds
 * them again by it, with the famous and admin flags stored as 0 or 1, and that saving the same id
 * again updates the one stored record instead of adding another. Saves are followed by awaitWrites
 * before anything is read.
 */
package com.daltatec.muochi.realm.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.daltatec.muochi.core.User;
import com.daltatec.muochi.realm.objects.ChatUser;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatUserManagerTest {

    /** saveUser writes on Realm's worker thread; give it time. */
    private static void awaitWrites() throws InterruptedException {
        // 25 rounds of 20 ms, about half a second, while the main looper is drained for callbacks.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The face path is built from the id, so user 42 gets "face-42.png".
     */
    private static User user(int id, String name, boolean famous) {
        User user = new User();
        user.id = id;
        user.name = name;
        user.face = "face-" + id + ".png";
        user.is_famous = famous;
        return user;
    }

    @Test
    public void savedUserIsFoundByChatName() throws Exception {
        ChatUserManager.getInstance().saveUser(user(42, "墨友", true));
        awaitWrites();

        // Lookups use the chat user name that User derives from the numeric id, not the id itself.
        ChatUser found = ChatUserManager.getInstance().findByUserId(User.getChatUserNameById(42));
        assertEquals("墨友", found.getNickname());
        assertEquals("face-42.png", found.getFace());
        // The boolean famous flag is stored as an int, 1 for true; a user with no admin flag set
        // reads 0.
        assertEquals(1, found.isFamous());
        assertEquals(0, found.isAdmin());
        // An id that was never saved finds nothing and returns null.
        assertNull(ChatUserManager.getInstance().findByUserId(User.getChatUserNameById(43)));
    }

    @Test
    public void savingAgainUpdatesTheStoredUser() throws Exception {
        ChatUserManager.getInstance().saveUser(user(7, "old", false));
        // The second save for id 7 comes right after the first, before any wait, so the stored
        // record has to end up with the later name and flag.
        ChatUserManager.getInstance().saveUser(user(7, "new", true));
        awaitWrites();

        ChatUser found = ChatUserManager.getInstance().findByUserId(User.getChatUserNameById(7));
        assertEquals("new", found.getNickname());
        assertEquals(1, found.isFamous());
        // Exactly one row holds that chat name, which shows the second save updated the record in
        // place.
        assertEquals(1, Realm.getDefaultInstance().where(ChatUser.class)
                .equalTo("userId", User.getChatUserNameById(7)).count());
    }
}
