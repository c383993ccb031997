/*
 * Drives the account-completion and profile-editing screens through Robolectric, and checks both
 * what the screens show and what NewsApi.call reads back from the server. The first test launches
 * CheckOutUserLoginACtivity with QQ OAuth data, renames through ChangeUserNameActivity, commits,
 * and goes on to RecommentBaseActivity. The second reaches the same settings screen from the
 * user's own personal page, then renames and edits the introduction. Each child screen is started
 * for a result, and the test hands that result back by hand with receiveResult, because screens
 * launched one by one get no result delivered to them.
 */
package com.daltatec.muochi.ui.checkoutLogin;

import static com.daltatec.muochi.ui.news.NewsApi.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.OAuthController;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.MainActivityNew;
import com.daltatec.muochi.ui.news.NewsApi;
import com.daltatec.muochi.ui.checkoutLogin.nextRecommend.RecommentBaseActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Completing a new account, the recommendations that follow it, and editing one's name and introduction. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutScreensTest {

    /**
     * Runs before each test, so every screen meets a logged-in session; the second test relies on
     * that user having id 1 and the name 墨池导师.
     */
    @Before
    public void logIn() throws Exception {
        NewsApi.start();
        NewsApi.logIn();
    }

    /**
     * Clicks clickId and checks that the click started an activity of class expected for a result,
     * then launches it; the screen must be started for a result, because callers later hand its
     * result back with receiveResult.
     */
    private static Activity opened(Activity from, int clickId, Class<?> expected) throws Exception {
        from.findViewById(clickId).performClick();
        Intent next = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return AppRunner.launch(next);
    }

    @Test
    public void aNewAccountFollowsTheRecommendedUsersAndTopics() throws Exception {
        // OAuth data for a QQ login. The proposed name 墨池导师 is the logged-in user's own name, as
        // the second test shows.
        OAuthController.OAuthData data = new OAuthController.OAuthData();
        data.setPlatform(OAuthController.Platform.QQ);
        data.setOpenid("qq-new");
        data.setAccessToken("t");
        data.setName("墨池导师");
        // With isConflict true, the screen opens as if the proposed name were taken, so the rename
        // screen below must show its warning at once.
        Activity checkout = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), CheckOutUserLoginACtivity.class)
                .putExtra("oauthdata", data).putExtra("isConflict", true));

        Activity rename = opened(checkout, R.id.tv_checkout_name, ChangeUserNameActivity.class);
        assertTrue(rename.findViewById(R.id.tv_checkout_warn).isShown());
        ((EditText) rename.findViewById(R.id.ed_checkout_editName)).setText("墨池小编");
        shadowOf(rename).clickMenuItem(R.id.myItemSave);
        // Saving 墨池小编 must bring the warning back and keep the screen open, so that name is
        // refused too; the wait polls for up to 5000 ms.
        assertTrue(AppRunner.waitFor(() -> rename.findViewById(R.id.tv_checkout_warn).isShown(), 5000));
        assertFalse(rename.isFinishing());
        ((EditText) rename.findViewById(R.id.ed_checkout_editName)).setText("新墨友");
        shadowOf(rename).clickMenuItem(R.id.myItemSave);
        assertTrue(AppRunner.waitFor(rename::isFinishing, 5000));
        // Passes the rename screen's result code and intent back to checkout, whose name field
        // must then read the new name.
        shadowOf(checkout).receiveResult(new Intent(checkout, ChangeUserNameActivity.class), shadowOf(rename).getResultCode(), shadowOf(rename).getResultIntent());
        assertEquals("新墨友", ((TextView) checkout.findViewById(R.id.tv_checkout_name)).getText().toString());

        // Committing must close checkout, store the name on the LocalSession user and start
        // RecommentBaseActivity.
        checkout.findViewById(R.id.btn_checkout_commit).performClick();
        assertTrue(AppRunner.waitFor(checkout::isFinishing, 5000));
        assertEquals("新墨友", LocalSession.getInstance().getCurrentUser().getName());
        Intent next = AppRunner.nextStarted();
        assertEquals(RecommentBaseActivity.class.getName(), next.getComponent().getClassName());

        Activity recommend = AppRunner.launch(next);
        GridView users = recommend.findViewById(R.id.gv_recomment_content);
        // The grid counts as loaded only once it has an adapter with at least one row.
        assertTrue(AppRunner.waitFor(() -> users.getAdapter() != null && users.getAdapter().getCount() > 0, 5000));
        // The topic tab is opened and given 1000 ms to load, so that saving also covers topics.
        recommend.findViewById(R.id.tv_recomment_topic).performClick();
        AppRunner.run(1000);
        shadowOf(recommend).clickMenuItem(R.id.user_save);
        assertEquals(MainActivityNew.class.getName(), AppRunner.nextStarted().getComponent().getClassName());
        int me = LocalSession.getInstance().getUserId();
        // Both checks poll the server for up to 5000 ms. User 1 must list 新墨友 among its fans, and
        // the new user (me, read from the session) must have at least one favourite topic.
        assertTrue(AppRunner.waitFor(() -> call("GET", "/user/fans?user_id=1", null).toString().contains("新墨友"), 5000));
        assertTrue(AppRunner.waitFor(() -> call("GET", "/topic/favorite?user_id=" + me, null).getAsJsonArray().size() > 0, 5000));
    }

    @Test
    public void theOwnProfilesEditButtonRenamesAndEditsTheIntroduction() throws Exception {
        // Main stays open so that, after the rename, the test can check that its me tab shows the
        // new name; the first load gets 8000 ms.
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        main.findViewById(R.id.tab_my).performClick();
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleText(main.getWindow().getDecorView()).contains("墨池导师"), 8000));
        // Personal page of user 1, the logged-in user; its settings button must lead to
        // CheckOutUserLoginACtivity, here used for editing.
        Activity profile = AppRunner.launch(IntentFactory.createPersonalPageIntent(RuntimeEnvironment.getApplication(), 1));
        profile.findViewById(R.id.person_settings).performClick();
        Intent next = AppRunner.nextStarted();
        assertEquals(CheckOutUserLoginACtivity.class.getName(), next.getComponent().getClassName());
        Activity settings = AppRunner.launch(next);
        assertEquals("墨池导师", ((TextView) settings.findViewById(R.id.tv_checkout_name)).getText().toString());
        Activity rename = opened(settings, R.id.tv_checkout_name, ChangeUserNameActivity.class);
        ((EditText) rename.findViewById(R.id.ed_checkout_editName)).setText("临池墨客");
        shadowOf(rename).clickMenuItem(R.id.myItemSave);
        assertTrue(AppRunner.waitFor(rename::isFinishing, 5000));
        shadowOf(settings).receiveResult(new Intent(settings, ChangeUserNameActivity.class), shadowOf(rename).getResultCode(), shadowOf(rename).getResultIntent());
        // The rename must reach the server: the base info of user 1 contains 临池墨客.
        assertTrue(AppRunner.waitFor(() -> call("GET", "/user/baseinfo?id=1", null).toString().contains("临池墨客"), 5000));
        // the me tab shows the new name on return
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleText(main.getWindow().getDecorView()).contains("临池墨客"), 5000));

        Activity intro = opened(settings, R.id.tv_checkout_introduction, EditPersonIntroduction.class);
        ((EditText) intro.findViewById(R.id.et_editPersonIntroduction_content)).setText("  ");
        shadowOf(intro).clickMenuItem(R.id.introduction_commit);
        assertFalse(intro.isFinishing());
        ((EditText) intro.findViewById(R.id.et_editPersonIntroduction_content)).setText("以帖为师");
        shadowOf(intro).clickMenuItem(R.id.introduction_commit);
        assertTrue(AppRunner.waitFor(intro::isFinishing, 5000));
        JsonObject me = call("GET", "/user/baseinfo?id=1", null).getAsJsonObject();
        assertTrue(me.toString().contains("以帖为师"));
        // The result comes back as RESULT_CANCELED with no intent, yet the field must show the new
        // text. The settings screen therefore cannot take the introduction from the result intent.
        shadowOf(settings).receiveResult(new Intent(settings, EditPersonIntroduction.class), Activity.RESULT_CANCELED, null);
        assertEquals("以帖为师", ((TextView) settings.findViewById(R.id.tv_checkout_introduction)).getText().toString());
    }
}
