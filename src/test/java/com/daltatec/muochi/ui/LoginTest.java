/*
 * Drives the login screens against the local server through AppRunner: registering by phone with a
 * code taken from a toast, logging in by phone and logging out again, and a login prompted by
 * liking a post while logged out. Every test starts logged out, and the screens are linked by
 * clicking a view, reading the next started intent and launching it. The prompted case checks
 * that, once logged in, the user returns to the post detail rather than to a new main screen.
 */
package com.daltatec.muochi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * One server is shared by every test in the class; startServer also points the app's API
     * property at it.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppRunner.startServer();
    }

    @Before
    public void loggedOut() {
        // LocalSession is a singleton that outlives a single test, so each test starts logged out.
        LocalSession.getInstance().setContext(RuntimeEnvironment.getApplication()).logOut();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Clicks the view, asserts that the next started intent names the expected class and launches
     * it; a click that starts nothing leaves next null and the test fails there.
     */
    private static Activity open(Activity from, int clickId, Class<?> expected) throws Exception {
        from.findViewById(clickId).performClick();
        Intent next = AppRunner.nextStarted();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return AppRunner.launch(next);
    }

    @Test
    public void registerByPhoneLogsTheNewUserIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Lets the freshly built login screen finish its first looper and background work before
        // the register button is used.
        AppRunner.run(200);
        Activity register = open(login, R.id.tv_regist_btn, UserRegisterOrForgetPwdActivity.class);
        type(register, R.id.et_phone, "13900000002");
        register.findViewById(R.id.btn_send_code).performClick();
        // The code is read from the latest toast; String.valueOf turns a missing toast into
        // "null", so the wait keeps going until a six-digit number shows.
        assertTrue(AppRunner.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches(".*\\d{6}.*"), 5000));
        Matcher code = Pattern.compile("(\\d{6})").matcher(ShadowToast.getTextOfLatestToast());
        assertTrue(code.find());
        // Once a code is sent, the send button stays disabled.
        assertFalse(register.findViewById(R.id.btn_send_code).isEnabled());

        type(register, R.id.et_verify_code, code.group(1));
        type(register, R.id.et_password, "secret1");
        register.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppRunner.waitFor(() -> LocalSession.getInstance().hasLogin(), 5000));
        assertNotNull(LocalSession.getInstance().getCurrentUser().getName());
        // A successful registration starts the main screen.
        assertEquals(MainActivityNew.class.getName(), AppRunner.nextStarted().getComponent().getClassName());
    }

    @Test
    public void logInByPhoneThenLogOut() throws Exception {
        PhoneLoginActivity phoneLogin = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        type(phoneLogin, R.id.et_phone, "13800000001");
        type(phoneLogin, R.id.et_password, "wrong-password");
        phoneLogin.findViewById(R.id.btn_login).performClick();
        // The wrong password gets 1.5 s for its reply, and the user must still be logged out
        // afterwards.
        AppRunner.run(1500);
        assertFalse(LocalSession.getInstance().hasLogin());

        type(phoneLogin, R.id.et_password, "tutor123");
        phoneLogin.findViewById(R.id.btn_login).performClick();
        assertTrue(AppRunner.waitFor(() -> LocalSession.getInstance().hasLogin(), 5000));
        // The phone 13800000001 logs in as user 1, and the phone login screen finishes itself.
        assertEquals(1, LocalSession.getInstance().getUserId());
        assertTrue(phoneLogin.isFinishing());

        MainActivityNew main = (MainActivityNew) AppRunner.launch(AppRunner.nextStarted());
        // The My tab is opened and given 500 ms so the personal page with the logout button is in
        // place before it is clicked.
        main.findViewById(R.id.tab_my).performClick();
        AppRunner.run(500);
        main.findViewById(R.id.personal_left_logoutBtn1).performClick();
        assertFalse(LocalSession.getInstance().hasLogin());
        // Logging out clears the session at once and starts the login screen.
        assertEquals(LoginActivity.class.getName(), AppRunner.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aPromptedLoginGoesBackToTheScreenThatAsked() throws Exception {
        // Logs in through the API directly to get a token, which leaves the app's own session
        // logged out.
        String token = AppRunner.call("POST", "/user/l", "{\"platform\":\"PHONE\",\"openid\":\"13800000001\",\"access_token\":\"tutor123\"}", null)
                .getAsJsonObject().get("token").getAsString();
        // The post is published as that user, and the id in the reply opens its detail screen.
        int id = AppRunner.call("POST", "/post/publish", "{\"content\":\"临帖一幅\"}", token).getAsJsonObject().get("id").getAsInt();
        Activity detail = AppRunner.launch(IntentFactory.createPostDetailIntent(RuntimeEnvironment.getApplication(), id));
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleText(detail.getWindow().getDecorView()).contains("临帖一幅"), 5000));
        // Liking while logged out shows a dialog whose positive button leads to the login screen.
        detail.findViewById(R.id.likeBtn).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.run(100);
        Intent next = AppRunner.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Activity login = AppRunner.launch(next);
        AppRunner.run(200);

        Activity phoneLogin = open(login, R.id.phoneLoginBtn, PhoneLoginActivity.class);
        type(phoneLogin, R.id.et_phone, "13800000001");
        type(phoneLogin, R.id.et_password, "tutor123");
        phoneLogin.findViewById(R.id.btn_login).performClick();
        assertTrue(AppRunner.waitFor(() -> LocalSession.getInstance().hasLogin(), 5000));
        // After logging in, both the phone login screen and the login screen it came from finish.
        assertTrue(phoneLogin.isFinishing() && login.isFinishing());
        // No main screen is started, so the user lands back on the post detail, which stays open.
        assertNull("no main screen over the post", AppRunner.nextStarted());
        assertFalse(detail.isFinishing());
    }
}
