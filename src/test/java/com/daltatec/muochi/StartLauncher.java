package com.daltatec.muochi;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.daltatec.muochi.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command: runs the program in its host. Starts the API stand-in, then App and the
 * launcher SplashActivity, follows the screens it opens, prints the visible text of the screen
 * reached and writes a screenshot.
 *   -Dstart=ui.news.NewTagActivity  starts that activity instead (a name under com.daltatec.muochi
 *                                   or a full class name)
 *   -Dextras=tag=书法,newsID=3      its extras (whole numbers as int, true/false as boolean)
 *   -Dagreed=true                   as a user who agreed to the terms before (no first-run prompt)
 *   -Dshot=target/start.png         where the screenshot goes
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {

    @Test
    public void start() throws Exception {
        AppRunner.startServer();
        if (Boolean.getBoolean("agreed")) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putBoolean("has_prompt_experience", true).commit();
        }
        String start = System.getProperty("start", "");
        Intent intent;
        if (start.isEmpty()) {
            intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        } else {
            String name = start.startsWith("com.") ? start : "com.daltatec.muochi." + start;
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
            putExtras(intent, System.getProperty("extras", ""));
        }
        Activity activity = AppRunner.follow(AppRunner.launch(intent), 5000, 10);
        AppRunner.run(3000);
        System.out.println("=== " + activity.getClass().getName());
        System.out.print(AppRunner.visibleText(activity.getWindow().getDecorView()));
        File shot = new File(System.getProperty("shot", "target/start.png"));
        AppRunner.screenshot(activity, shot);
        System.out.println("=== screenshot " + shot.getAbsolutePath());
    }

    private static void putExtras(Intent intent, String extras) {
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq).trim();
            String value = pair.substring(eq + 1).trim();
            if (value.matches("-?\\d{1,9}")) {
                intent.putExtra(key, Integer.parseInt(value));
            } else if (value.equals("true") || value.equals("false")) {
                intent.putExtra(key, Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
    }
}
