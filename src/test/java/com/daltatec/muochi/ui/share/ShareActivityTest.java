/*
 * Opens ShareActivity and taps its WeChat, QQ and Sina buttons in turn, checking the platform that
 * ShareAction.getLast records for each tap. For WeChat it also checks the title, a share URL
 * tagged with that platform, and the failure toast shown afterwards.
 */
package com.daltatec.muochi.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.daltatec.muochi.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Inviting friends: each button shares the app's page to its platform, and the outcome is told.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void eachButtonSharesTheAppPageToItsPlatform() {
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();

        activity.findViewById(R.id.share_btn_weixin).performClick();
        // Runs posted main looper work so the share and its toast are done before they are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLast().getPlatform());
        assertEquals("为你推荐应用 墨池", ShareAction.getLast().getMedia().getTitle());
        // The URL carries the tapped button's platform and not any other platform.
        assertTrue(ShareAction.getLast().getMedia().toUrl().contains("platform=weixin"));
        assertFalse(ShareAction.getLast().getMedia().toUrl().contains("platform=sina"));
        // The stand-in answers as a phone without the WeChat client.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.share_btn_qq).performClick();
        // ShareAction.getLast is read right after each click, without idling the looper.
        assertEquals(SHARE_MEDIA.QQ, ShareAction.getLast().getPlatform());
        activity.findViewById(R.id.share_btn_xinlang).performClick();
        assertEquals(SHARE_MEDIA.SINA, ShareAction.getLast().getPlatform());
    }
}
