package com.daltatec.muochi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

/**
 * Saves a web image to the phone's gallery.
 */
public class ShareUtils2 {
    /** Fetches url in the background and adds it to the gallery under title and description. */
    public static void saveImage(Context context, final String url, final String title, final String description) {
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = Glide.with(appContext).load(url).asBitmap()
                            .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    MediaStore.Images.Media.insertImage(appContext.getContentResolver(), bitmap, title, description);
                } catch (Exception e) {
                    CrashReporter.logException(e);
                }
            }
        }).start();
    }
}
