/*
 * Builds each notice with several users by swapping NewsApi.token, then opens the list as the user
 * it is addressed to and checks the intent its first row starts. newPhoneUser changes the caller
 * but not the app's session; LocalSession changes only through NewsApi.logIn or, in the
 * recommendation test, a direct setAuthorization.
 */
package com.daltatec.muochi.ui.notificationFragment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.ui.news.NewsApi;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The lists of the "me" tab: a famous user's recommendation reaches their followers and opens the
 * work; an outbid notice opens its auction.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationListsTest {

    /** Registers a user with a phone (bidding needs one) and makes it the caller; returns its name. */
    private static String newPhoneUser() throws Exception {
        // Cleared so the code request and registration carry no earlier user's token.
        NewsApi.token = null;
        // %08d pads the remainder to eight digits, e.g. 42 gives 13900000042, so every number has
        // 11 digits.
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000);
        // The answer carries the code itself, which is sent straight back to register.
        String code = NewsApi.call("POST", "/user/createVerificationCode", "{\"openid\":\"" + phone + "\"}")
                .getAsJsonObject().get("verification_code").getAsString();
        NewsApi.call("POST", "/user/phoneRegister", "{\"openid\":\"" + phone + "\",\"access_token\":\"secret1\",\"verification_code\":\"" + code + "\"}");
        JsonObject r = NewsApi.call("POST", "/user/l", "{\"platform\":\"PHONE\",\"openid\":\"" + phone + "\",\"access_token\":\"secret1\"}").getAsJsonObject();
        NewsApi.token = r.get("token").getAsString();
        return r.getAsJsonObject("user").get("name").getAsString();
    }

    @Test
    public void recommendationOfAFollowedFamousUserOpensTheWork() throws Exception {
        NewsApi.start();
        newPhoneUser();
        NewsApi.call("POST", "/user/follow?userid=1", null);
        // Kept so the caller can return to the fan after the tutor posts and recommends.
        String fanToken = NewsApi.token;
        NewsApi.logIn();
        String postId = NewsApi.call("POST", "/post/publish", "{\"content\":\"新作\"}").getAsJsonObject().get("id").getAsString();
        NewsApi.call("POST", "/recommend/recommendPostByUser", "{\"post_id\":\"" + postId + "\"}");
        NewsApi.token = fanToken;
        // Only the authorization is switched; the session's current user stays the one logIn set.
        LocalSession.getInstance().setAuthorization(fanToken);

        VipRecommendActivity activity = Robolectric.buildActivity(VipRecommendActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.pullable_listView);
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleText(list).contains("墨池导师推荐了作品"), 5000));
        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // getIntExtra falls back to 0, so a missing id extra fails the check.
        assertEquals(Integer.parseInt(postId), next.getIntExtra("id", 0));
    }

    @Test
    public void outbidNoticeOpensItsAuction() throws Exception {
        NewsApi.start();
        NewsApi.logIn();
        // Both bids are placed relative to the current price, e.g. 1000 gives 1050 from the tutor,
        // then 1100 from the new user, which outbids the tutor.
        long price = NewsApi.call("GET", "/auction/view?id=1", null).getAsJsonObject().get("latest_price").getAsLong();
        NewsApi.call("POST", "/auction/bid", "{\"auction_id\":\"1\",\"price\":\"" + (price + 50) + "\"}");
        // Bidding needs a phone, so the second bidder is a phone user.
        newPhoneUser();
        NewsApi.call("POST", "/auction/bid", "{\"auction_id\":\"1\",\"price\":\"" + (price + 100) + "\"}");
        NewsApi.logIn();

        ActivityAuctionMsg activity = Robolectric.buildActivity(ActivityAuctionMsg.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.pullable_listView);
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleText(list).contains("你的出价已被超过：行书条幅《静思》"), 5000));
        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("auction_id"));
    }
}
