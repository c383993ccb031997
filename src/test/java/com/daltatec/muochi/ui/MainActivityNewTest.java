package com.daltatec.muochi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityNewTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppRunner.startServer();
    }

    private static boolean shows(MainActivityNew main, String text) {
        return AppRunner.visibleText(main.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void eachTabShowsItsContent() throws Exception {
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("tutor123");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(AppRunner.waitFor(() -> LocalSession.getInstance().hasLogin(), 5000));

        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab0").isVisible());
        String[][] tabs = {{"tab_news", "展览"}, {"tab_course", "楷书入门"}, {"tab_auction", "当代书法专场"},
                {"tab_my", LocalSession.getInstance().getCurrentUser().getName()}};
        for (String[] tab : tabs) {
            int id = main.getResources().getIdentifier(tab[0], "id", main.getPackageName());
            main.findViewById(id).performClick();
            assertTrue(tab[0] + " shows " + tab[1], AppRunner.waitFor(() -> shows(main, tab[1]), 8000));
            assertTrue(main.findViewById(id).isSelected());
        }
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab0").isHidden());
    }

    @Test
    public void myOpenCoursesAskAGuestToLogIn() throws Exception {
        LocalSession.getInstance().setContext(org.robolectric.RuntimeEnvironment.getApplication()).logOut();
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        main.findViewById(R.id.tab_course).performClick();
        AppRunner.run(500);
        main.findViewById(R.id.course_list_tv_my_open).performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = AppRunner.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
