/*
 * Checks that a login held by the LocalSession singleton lasts from setting the user and token
 * until logOut. It also checks what is written to the "session" shared preferences along the way.
 */
package com.daltatec.muochi.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalSessionTest {

    @Test
    public void loginLastsUntilLogOut() {
        Context context = RuntimeEnvironment.getApplication();
        LocalSession session = LocalSession.getInstance().setContext(context);
        // The singleton and its preferences outlive a single test, so logging out first gives a
        // known starting state.
        session.logOut();
        assertFalse(session.hasLogin());

        User user = new User();
        user.setId(42);
        user.setName("墨友");
        session.setCurrentUser(user);
        session.setAuthorization("token-42");

        assertTrue(session.hasLogin());
        assertEquals(42, session.getUserId());
        assertEquals("token-42", session.getAuthorization());
        // The user id is stored as text, so 42 is saved as "42" under "uid".
        assertEquals("42", context.getSharedPreferences("session", Context.MODE_PRIVATE).getString("uid", ""));

        session.logOut();
        assertFalse(session.hasLogin());
        // After logout the token reads as an empty string rather than null, and the "uid" key is
        // removed outright instead of being blanked.
        assertEquals("", session.getAuthorization());
        assertFalse(context.getSharedPreferences("session", Context.MODE_PRIVATE).contains("uid"));
    }
}
