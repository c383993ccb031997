/*
 * Robolectric tests of the main screen's bottom tabs: each test builds MainActivityNew, clicks its
 * views and checks the text its window shows through AppRunner.visibleText. A StubServer is
 * started once for the class, and logIn signs a user in through the phone login screen so the
 * LocalSession singleton holds that user. Tests that need a user call logIn first, while the guest
 * test logs the session out. Checks made after a click go through AppRunner.waitFor and assert its
 * result, since the expected text may appear only after the click returns.
 */
package com.daltatec.muochi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityNewTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // @BeforeClass runs this once before the first test, so every activity built in the class
        // talks to the same server.
        server = AppRunner.startServer();
    }

    /**
     * Matches a substring of all the visible text under the decor view, not a whole label.
     */
    private static boolean shows(MainActivityNew main, String text) {
        return AppRunner.visibleText(main.getWindow().getDecorView()).contains(text);
    }

    /**
     * Signs in through the real login screen; the fixed phone and password must match an account
     * the server accepts.
     */
    private static void logIn() throws Exception {
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("tutor123");
        login.findViewById(R.id.btn_login).performClick();
        // Login completes after the click returns, so the test asserts that LocalSession.hasLogin
        // becomes true rather than carrying on as a guest.
        assertTrue(AppRunner.waitFor(() -> LocalSession.getInstance().hasLogin(), 5000));
        // The intent started after a successful login is read here and not opened.
        AppRunner.nextStarted();
    }

    @Test
    public void eachTabShowsItsContent() throws Exception {
        logIn();
        // Built after logIn, so the activity starts with a logged-in session; the fragment tagged
        // tab0 must be visible straight after setup.
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab0").isVisible());
        // Each pair is a tab's view id name and a text that tab must show; the last text is the
        // logged-in user's own name, so it depends on logIn.
        String[][] tabs = {{"tab_news", "展览"}, {"tab_course", "楷书入门"}, {"tab_auction", "当代书法专场"},
                {"tab_my", LocalSession.getInstance().getCurrentUser().getName()}};
        for (String[] tab : tabs) {
            // The id is looked up by name at run time; an unknown name yields 0, findViewById
            // returns null and the click throws.
            int id = main.getResources().getIdentifier(tab[0], "id", main.getPackageName());
            main.findViewById(id).performClick();
            assertTrue(tab[0] + " shows " + tab[1], AppRunner.waitFor(() -> shows(main, tab[1]), 8000));
            assertTrue(main.findViewById(id).isSelected());
        }
        // After the other tabs are opened, tab0's fragment is still in the manager but hidden, not
        // removed.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab0").isHidden());
    }

    @Test
    public void myOpenCoursesAndTheMyTabAskAGuestToLogIn() throws Exception {
        // Context is set before logOut, so the test runs as a guest whatever an earlier test left
        // in the session.
        LocalSession.getInstance().setContext(org.robolectric.RuntimeEnvironment.getApplication()).logOut();
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        main.findViewById(R.id.tab_course).performClick();
        AppRunner.run(500);
        // The same prompt flow is checked for the course page's my-open-courses view and for the
        // my tab; each click must raise an alert whose positive button leads to LoginActivity.
        for (int id : new int[]{R.id.course_list_tv_my_open, R.id.tab_my}) {
            main.findViewById(id).performClick();
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(prompt.isShowing());
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppRunner.idle();
            Intent next = AppRunner.nextStarted();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        }
        // the me tab is not opened for the guest: the course tab stays
        assertTrue(main.findViewById(R.id.tab_course).isSelected());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("tab4"));
    }

    @Test
    public void theNewsTabsLocalListShowsTheChosenCitysNews() throws Exception {
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        main.findViewById(R.id.tab_news).performClick();
        assertTrue(AppRunner.waitFor(() -> shows(main, "本地"), 8000));
        TabLayout tabs = main.findViewById(R.id.tabs);
        // contentEquals compares the CharSequence title by content; every tab titled 本地 is
        // selected.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("本地".contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        assertTrue(AppRunner.waitFor(() -> shows(main, "设置所在城市"), 5000));
        Button setCity = null;
        // Looks for the button by its label among all touchable views; if none matches, setCity
        // stays null and the click below throws.
        for (View b : main.getWindow().getDecorView().getTouchables()) {
            if (b instanceof Button && "设置所在城市".contentEquals(((Button) b).getText())) {
                setCity = (Button) b;
            }
        }
        setCity.performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity cities = AppRunner.launch(pick);
        ((EditText) cities.findViewById(R.id.select_city_et_search)).setText("杭州");
        ListView found = cities.findViewById(R.id.select_city_lv_search);
        // The search list is filled after typing, so at least one entry is awaited before the
        // first is clicked.
        assertTrue(AppRunner.waitFor(() -> found.getAdapter().getCount() > 0, 5000));
        shadowOf(found).performItemClick(0);
        assertTrue(cities.isFinishing());
        // Robolectric does not pass results between activities by itself, so the picker's result
        // code and intent are handed back to the main screen here.
        shadowOf(main).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertTrue(AppRunner.waitFor(() -> shows(main, "杭州书法社开放日"), 8000));
    }

    /**
     * Collects every TextView at or under a view whose class name starts with the tab-layout
     * package prefix; once inTabs is true it stays true for that whole subtree.
     */
    private static void tabTitles(View view, boolean inTabs, List<TextView> out) {
        inTabs |= view.getClass().getName().startsWith("com.flyco.tablayout.");
        if (inTabs && view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tabTitles(((ViewGroup) view).getChildAt(i), inTabs, out);
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSquaresTabTitlesShowWhole() throws Exception {
        logIn();
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        assertTrue(AppRunner.waitFor(() -> shows(main, "关注") && shows(main, "楷书"), 8000));
        List<TextView> titles = new ArrayList<>();
        tabTitles(main.getWindow().getDecorView(), false, titles);
        // At least five titles must be found, so an empty walk cannot pass the loop with nothing
        // checked.
        assertTrue(titles.size() >= 5);
        for (TextView title : titles) {
            // A title is whole when its height minus the top and bottom padding still holds one
            // line: for example, 40 px with 6 px padding on each side leaves 28 px, which must be
            // at least getLineHeight().
            assertTrue(title.getText() + " whole", title.getHeight() - title.getTotalPaddingTop() - title.getTotalPaddingBottom() >= title.getLineHeight());
        }
    }
}
