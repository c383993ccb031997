/*
 * One Robolectric test builds a pay order from JSON with Gson, hands it with a type extra of 0 to
 * WXPayEntryActivity, and reads the outcome from the activity's finishing flag and its shadow's
 * result code.
 */
package com.daltatec.muochi.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.daltatec.muochi.core.openCourse.OpenCoursePay;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A course's pay order goes to WeChat; without WeChat on the phone nothing is paid and the caller
 * hears "cancelled".
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void payWithoutWeChatComesBackUnpaid() {
        OpenCoursePay pay = new Gson().fromJson("{\"appid\":\"wx1\",\"partnerid\":\"p\",\"prepayid\":\"pre\","
                + "\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\",\"package\":\"Sign=WXPay\"}", OpenCoursePay.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("openCoursePay", pay);
        // setup() takes the activity through create, start and resume; Robolectric's device has no
        // WeChat app installed, so both checks below must already hold once setup returns.
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
