package com.daltatec.muochi.utils;

import android.app.Activity;

import com.daltatec.muochi.ui.IntentFactory;

import java.util.ArrayList;

/**
 * Starts publishing from outside the square, such as a web page's publish call.
 */
public class PublishUtils {

    /**
     * Type 1 is an image post: the publish screen opens with no images yet and the topic filled
     * in, and the images are added there.
     */
    public static void publish(Activity activity, int type, String topic) {
        if (type == 1) {
            activity.startActivity(IntentFactory.createPublishMultiNormal(activity, new ArrayList<String>(), topic, 1000001, 0, null, null));
        }
    }
}
