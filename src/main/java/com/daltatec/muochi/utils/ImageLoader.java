/*
 * Starts Glide loads of a URL, a file or a drawable resource into an ImageView. The request is
 * skipped when the context is null, or when it is an activity that is finishing or destroyed.
 * display, displayImage and load are the URL load under other names.
 */
package com.daltatec.muochi.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Loads images from a URL or a resource into an ImageView with Glide.
 */
public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        if (isGone(context)) {
            return;
        }
        // Glide.with ties the request to the lifecycle of the given context.
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, File file, ImageView imageView) {
        if (isGone(context)) {
            return;
        }
        Glide.with(context).load(file).into(imageView);
    }

    public static void loadImageResource(Context context, int resId, ImageView imageView) {
        if (isGone(context)) {
            return;
        }
        Glide.with(context).load(resId).into(imageView);
    }

    public static void display(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void displayImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void load(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    /** Glide refuses an activity that is already destroyed. */
    private static boolean isGone(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // isDestroyed exists only from API 17, so on older devices only isFinishing is
            // checked.
            return activity.isFinishing()
                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
        }
        // Any other context passes this check as long as it is not null.
        return context == null;
    }
}
