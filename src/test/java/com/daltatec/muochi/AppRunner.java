package com.daltatec.muochi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the API stand-in, as Android would: starts activities
 * from their intents, lets the main looper and the background requests run, and follows the
 * activities that a screen starts.
 */
public final class AppRunner {

    private AppRunner() {
    }

    private static StubServer server;

    /**
     * The API stand-in, started once on a free port for the whole run, with the app pointed at it.
     */
    public static synchronized StubServer startServer() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("muochi.api", server.baseUrl());
        return server;
    }

    /** A plain call to the stand-in (json body when given, as the user of token when given); its JSON answer. */
    public static JsonElement call(String method, String path, String json, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(startServer().baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", token);
        }
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            return JsonParser.parseString(new String(buf.toByteArray(), StandardCharsets.UTF_8));
        }
    }

    /** A page at url (a web page of the stand-in), as text; body, when given, is posted. */
    public static String page(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /**
     * Runs the main looper's due tasks. As on a device, its clock moves on while they run (a frame
     * per 50 tasks), so an animation that posts itself until its time is up ends.
     */
    public static void idle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int tasks = 1; !looper.isIdle(); tasks++) {
            looper.runOneTask();
            if (tasks % 50 == 0) {
                SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 16);
            }
        }
    }

    /** Runs the main looper, with time passing, until the condition holds or timeoutMs passes. */
    public static boolean waitFor(Callable<Boolean> condition, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            idle();
            if (condition.call()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
            SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 20);
        }
    }

    /** Lets the main looper and the background work run for about ms milliseconds of both clocks. */
    public static void run(long ms) throws Exception {
        waitFor(() -> false, ms);
    }

    /** The next activity that the app asked to start, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Creates, starts and resumes the activity that intent names. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /**
     * Follows the screens started from activity until none is started for quietMs (the splash
     * counts down three seconds), and returns the one reached.
     */
    public static Activity follow(Activity activity, long quietMs, int maxScreens) throws Exception {
        for (int i = 0; i < maxScreens; i++) {
            final Intent[] next = new Intent[1];
            waitFor(() -> (next[0] = nextStarted()) != null, quietMs);
            if (next[0] == null || next[0].getComponent() == null) {
                return activity;
            }
            activity = launch(next[0]);
        }
        return activity;
    }

    /** The text of every shown TextView (buttons included) under view, one per line. */
    public static String visibleText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append(text.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
