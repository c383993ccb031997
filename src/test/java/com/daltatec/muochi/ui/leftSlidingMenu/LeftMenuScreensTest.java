/*
 * Exercises the settings screens of the "my" tab, starting the API and logging in before every
 * test. It covers the push switch and the JPush hours it sets, the favourites list, binding and
 * unbinding platforms, and the feedback screen. Most checks poll with AppRunner.waitFor, because
 * the screens update only after asynchronous replies.
 */
package com.daltatec.muochi.ui.leftSlidingMenu;

import static com.daltatec.muochi.ui.news.NewsApi.call;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.CompoundButton;

import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.news.NewsApi;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

/** The settings screens of the "my" tab: push hours, favourites, bound accounts and feedback. */
@RunWith(RobolectricTestRunner.class)
public class LeftMenuScreensTest {

    @Before
    public void logIn() throws Exception {
        NewsApi.start();
        NewsApi.logIn();
    }

    @Test
    public void thePushSwitchLimitsPushHoursAndIsKept() throws Exception {
        Activity push = Robolectric.buildActivity(MessagePushActivity.class).setup().get();
        // Push hours start at 0 to 23. Clicking the switch moves the start to 8, and that takes
        // effect asynchronously.
        assertArrayEquals(new int[]{0, 23}, JPushInterface.getPushHours());
        push.findViewById(R.id.pcb_messagePush_customButtonTwo).performClick();
        assertTrue(AppRunner.waitFor(() -> JPushInterface.getPushHours()[0] == 8, 3000));

        // A second, fresh activity must read the stored switch state back as checked, while the
        // hours stay at 8 to 23.
        Activity again = Robolectric.buildActivity(MessagePushActivity.class).setup().get();
        assertTrue(((CompoundButton) again.findViewById(R.id.pcb_messagePush_customButtonTwo)).isChecked());
        assertArrayEquals(new int[]{8, 23}, JPushInterface.getPushHours());
    }

    @Test
    public void collectedPostsAreListed() throws Exception {
        // Publishes a post and favourites it first, so the list holds at least this entry.
        String id = call("POST", "/post/publish", "{\"content\":\"收藏的一幅\"}").getAsJsonObject().get("id").getAsString();
        call("POST", "/post/addFavourite?post_id=" + id, null);
        MyCollected collected = Robolectric.buildActivity(MyCollected.class).setup().get();
        assertTrue(AppRunner.waitFor(() -> MyCollected.adapter.getCount() > 0, 5000));
        // The newly favourited post is expected as the last adapter item. The adapter is a static
        // field of MyCollected, so it is read without going through the activity.
        assertEquals(id, MyCollected.adapter.getItem(MyCollected.adapter.getCount() - 1).getId());
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleText(collected.getWindow().getDecorView()).contains("收藏的一幅"), 3000));
    }

    @Test
    public void anAccountCanBeUnboundButNotTheLastOne() throws Exception {
        // Two platforms are bound up front, so one can be unbound while the other remains.
        call("POST", "/user/bind", "{\"platform\":\"QQ\",\"openid\":\"qq-1\"}");
        call("POST", "/user/bind", "{\"platform\":\"WEIXIN\",\"openid\":\"wx-1\"}");
        Activity bind = Robolectric.buildActivity(UserIdBindActivity.class).setup().get();
        Button qq = bind.findViewById(R.id.btn_qq_button);
        Button weixin = bind.findViewById(R.id.btn_weixin_button);
        // Both buttons read "取消绑定" once the bound state has loaded.
        assertTrue(AppRunner.waitFor(() -> "取消绑定".equals(qq.getText().toString()) && "取消绑定".equals(weixin.getText().toString()), 5000));

        qq.performClick();
        // After unbinding, the QQ button turns back to "绑定", and the server then reports QQ as
        // false.
        assertTrue(AppRunner.waitFor(() -> "绑定".equals(qq.getText().toString()), 5000));
        JsonObject bound = call("GET", "/user/getBindedPlatform", null).getAsJsonObject();
        assertFalse(bound.get("QQ").getAsBoolean());

        weixin.performClick();
        // With WEIXIN the only platform left, the click is refused with a toast straight away,
        // without a wait, and WEIXIN stays bound on the server.
        assertEquals("绑定平台不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(call("GET", "/user/getBindedPlatform", null).getAsJsonObject().get("WEIXIN").getAsBoolean());
    }

    @Test
    public void feedbackCarriesTheUserAndShowsWhatIsSent() throws Exception {
        Activity feedback = Robolectric.buildActivity(UMFeedbackActivity.class).setup().get();
        // The "user" value reached through this chain must equal "1;墨池导师" exactly.
        assertEquals("1;墨池导师", new com.umeng.fb.a_2(feedback).d().e().get("user"));
        assertTrue(AppRunner.visibleText(feedback.getWindow().getDecorView()).contains("发送"));
    }
}
