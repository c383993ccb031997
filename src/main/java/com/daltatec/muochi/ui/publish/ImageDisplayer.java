/*
 * A single shared instance loads a device image into a cell through Glide, with a centre crop and
 * a default placeholder. The thumbnail file is used only when its path is non-empty and the file
 * exists, otherwise the source path is used. When neither path is usable, the default image is set
 * directly.
 */
package com.daltatec.muochi.ui.publish;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltatec.muochi.R;

import java.io.File;

/**
 * Shows a device image in a cell: its thumbnail file when MediaStore has one, else the image
 * itself.
 */
public class ImageDisplayer {
    private static ImageDisplayer instance;
    private final Context context;

    private ImageDisplayer(Context context) {
        // Holds the application context, so the singleton keeps no Activity alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized ImageDisplayer getInstance(Context context) {
        if (instance == null) {
            instance = new ImageDisplayer(context);
        }
        return instance;
    }

    public void displayBmp(ImageView imageView, String thumbnailPath, String sourcePath) {
        // For example, an empty thumbnail path, or one whose file was deleted, falls back to
        // sourcePath.
        String path = !TextUtils.isEmpty(thumbnailPath) && new File(thumbnailPath).exists() ? thumbnailPath : sourcePath;
        if (TextUtils.isEmpty(path)) {
            imageView.setImageResource(R.drawable.default_image);
            return;
        }
        Glide.with(context).load(new File(path)).placeholder(R.drawable.default_image).centerCrop().into(imageView);
    }
}
