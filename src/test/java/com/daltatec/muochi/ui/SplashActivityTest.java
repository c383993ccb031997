/*
 * Drives SplashActivity under Robolectric against a stub server that is started once for the
 * class. The tests cover the first-run agreement prompt, the timed hand-off to MainActivityNew on
 * later runs, the skip tap, and the downloaded splash image on the next start. The
 * has_prompt_experience preference picks the path: agreedBefore sets it before the activity is
 * built, and the first test checks that agreeing writes it. AppRunner.run advances time. The tests
 * treat AppRunner.nextStarted as taking the next started intent, with null when none is left, so a
 * null after a start shows nothing else was launched.
 */
package com.daltatec.muochi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.events.EventDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Kept so the image test can build the expected splash URL from the server's base address.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppRunner.startServer();
    }

    /**
     * Marks the agreement as already given. commit writes the value synchronously, so it is in
     * place before setup lets the activity read it.
     */
    private static void agreedBefore() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("has_prompt_experience", true).commit();
    }

    /**
     * Takes the next started intent and compares its target class name with MainActivityNew.
     */
    private static void assertMainStarted() {
        Intent next = AppRunner.nextStarted();
        assertEquals(MainActivityNew.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void firstRunWaitsForTheAgreementThenOpensTheMainScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Button open = (Button) splash.findViewById(R.id.btn_open);
        // On a first run the prompt is shown and the open button stays disabled until the box is
        // ticked.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_prompt).getVisibility());
        assertFalse(open.isEnabled());

        // Four seconds pass with the prompt unanswered. A countdown would have started an activity
        // by then, so the null shows that none began.
        AppRunner.run(4000);
        assertNull("no countdown before the user agrees", AppRunner.nextStarted());

        ((CheckBox) splash.findViewById(R.id.cb_agreed)).performClick();
        assertTrue(open.isEnabled());
        open.performClick();
        assertMainStarted();
        // Agreeing is stored in the default preferences, which is what sends later runs down the
        // countdown path.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(splash).getBoolean("has_prompt_experience", false));
    }

    @Test
    public void laterRunsCountDownToTheMainScreen() throws Exception {
        agreedBefore();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.ll_prompt).getVisibility());
        // Waits up to six seconds for the countdown to finish the activity on its own.
        assertTrue(AppRunner.waitFor(() -> splash.isFinishing(), 6000));
        assertMainStarted();
        // A second null shows the countdown started the main screen once only.
        assertNull(AppRunner.nextStarted());
    }

    @Test
    public void skipLeavesAtOnceAndOnlyOnce() throws Exception {
        agreedBefore();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.tv_time).performClick();
        assertMainStarted();
        // Running the clock past the countdown shows that the skipped timer does not start the
        // main screen a second time.
        AppRunner.run(4000);
        assertNull(AppRunner.nextStarted());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theNextStartShowsTheSavedSplashImageAndATapOpensItsTarget() throws Exception {
        agreedBefore();
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The first start saves the downloaded image under this name in the files directory. Its
        // existence is the signal that the download has finished.
        File saved = new File(first.getFilesDir(), "splash.9.png");
        assertTrue(AppRunner.waitFor(saved::exists, 8000));
        // The activity's preferences record where the image came from: the server's
        // /img/splash.png.
        assertEquals(server.baseUrl() + "/img/splash.png", first.preferences.getString("splashUrl", ""));
        assertTrue(AppRunner.waitFor(first::isFinishing, 6000));
        assertMainStarted();

        SplashActivity next = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView image = (ImageView) next.findViewById(R.id.iv_splash);
        // The second start shows the saved image at once, read back from disk with a width of 64.
        assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // The click listener is attached later than the image, so the test waits for it before
        // tapping.
        assertTrue(AppRunner.waitFor(image::hasOnClickListeners, 5000));
        image.performClick();
        // A tap starts the event detail first and the main screen after it, in that order.
        assertEquals(EventDetailActivity.class.getName(), AppRunner.nextStarted().getComponent().getClassName());
        assertMainStarted();
    }
}
