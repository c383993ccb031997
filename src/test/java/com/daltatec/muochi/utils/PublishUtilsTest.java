/*
 * One Robolectric test drives a JsBridge on a bare activity, captures the intent its setPublish
 * call starts, then builds PublishMultiActivity from that intent and reads its text field.
 */
package com.daltatec.muochi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.JsBridge;
import com.daltatec.muochi.ui.publish.PublishMultiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A web page's publish call opens the publish screen with the page's topic filled in.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishUtilsTest {

    @Test
    public void aPagesPublishCallOpensThePublishScreenOnItsTopic() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        new JsBridge(page, new WebView(page)).setPublish("兰亭序");
        // Robolectric records started intents instead of launching them; this returns null when
        // none was started, so the next line would fail with a NullPointerException rather than an
        // assertion.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PublishMultiActivity.class.getName(), next.getComponent().getClassName());

        // Reusing the captured intent carries over whatever extras setPublish attached.
        PublishMultiActivity publish = Robolectric.buildActivity(PublishMultiActivity.class, next).setup().get();
        assertTrue(((EditText) publish.findViewById(R.id.publishMulti_text)).getText().toString().startsWith("#兰亭序#"));
    }
}
