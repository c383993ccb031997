/*
 * Checks that a pushed note carrying type 1 and param "2" is posted as a notification with the
 * note's title, and that opening the notification's saved intent leads, through the screen it
 * names, to a user page with userID 2. The push is handed to PushManager directly, AppRunner lets
 * the looper and background work run, and the Robolectric shadows of the notification manager and
 * the application expose what was posted and started.
 */
package com.daltatec.muochi.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.ui.news.NewsApi;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A pushed note shows as a notification; tapping it opens the main screen, which opens the
 * note's target (here a user's page).
 */
@RunWith(RobolectricTestRunner.class)
public class GetuiPushReceiverTest {

    @Test
    public void pushedNoteIsShownAndOpensItsTarget() throws Exception {
        NewsApi.start();
        Application app = RuntimeEnvironment.getApplication();
        // The note's fields sit in a nested "param" object, and its own "param" value "2" is the
        // one that becomes the int extra checked at the end.
        PushManager.getInstance().push(app, "{\"param\":{\"title\":\"新关注\",\"message\":\"墨池小编关注了你\",\"type\":1,\"param\":\"2\"}}");
        AppRunner.run(100);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) expects that at least one notification was posted during the short run above.
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("新关注", shadowOf(notification).getContentTitle().toString());

        // Launching the saved intent of the PendingIntent stands in for tapping the notification.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        AppRunner.launch(open);
        Intent next = AppRunner.nextStarted();
        // The screen that opens may start other activities first, so the started queue is drained
        // until a PersonalInfoActivity turns up; if none does, next ends as null and the extra
        // check fails.
        while (next != null && !next.getComponent().getClassName().endsWith("PersonalInfoActivity")) {
            next = AppRunner.nextStarted();
        }
        assertEquals(2, next.getIntExtra("userID", 0));
    }
}
