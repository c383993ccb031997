package com.daltatec.muochi.ui.chat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmaps for the chat and push notifications.
 */
public class ImageUtils {

    /** Decodes a drawable resource, e.g. a notification's large icon. */
    public static Bitmap getBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
