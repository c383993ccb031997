/*
 * Supplies 256x256 bitmaps for tiles by filling the tile's URL template and then reading the image
 * from the device or the network. A cached JPEG is read first from a folder for this id and the
 * current scale. Failing that, Glide downloads the image and, when storage allows, the result is
 * written into that folder for later calls. Both methods name the file by
 * HashUtils.hexCombinedHash of the URL, so they must build the same path. The Glide get() calls
 * block until the load finishes.
 */
package com.daltatec.muochi.ui.hd;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltatec.muochi.AppConstants;
import com.daltatec.muochi.utils.CrashReporter;
import com.daltatec.muochi.utils.HashUtils;
import com.daltatec.muochi.utils.Logger;
import com.daltatec.muochi.utils.ScaledImageHelper;
import com.qozix.tileview.c.a_2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapProviderGlide implements a_2 {

    private String folder;

    public BitmapProviderGlide(String id) {
        // For id "42" this gives STORAGE_DIR + "/hdTile/42"; a subfolder per scale is added on
        // each call.
        this.folder = AppConstants.STORAGE_DIR + "/hdTile" + "/" + id;
    }

    @Override
    public Bitmap getBitmap(com.qozix.tileview.tiles.a_2 tile, Context context) {
        Bitmap result = null;

        // When g() is not a String, no load is tried and null is returned.
        if (tile.g() instanceof String) {
            String template = (String) tile.g();
            // The two placeholders are filled by f() then e(); for example a template ending in
            // "%s_%s.jpg" with values 3 and 5 yields "3_5.jpg".
            String url = String.format(template, tile.f(), tile.e());
            Logger.logError("xxxxx", url);
            // The float is printed in Java's form, so a scale of 1 names the folder "1.0".
            float scale = tile.p().g();
            try {
                if (new File(folder + "/" + scale + "/" + HashUtils.hexCombinedHash(url)).exists()) {
                    result = Glide.with((context)).load(new File(folder + "/" + scale + "/" + HashUtils.hexCombinedHash(url))).asBitmap().into(256, 256).get();
                } else {
                    // Glide's own disk cache is bypassed; the file written below acts as the cache
                    // instead.
                    result = Glide.with((context)).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).into(256, 256).get();
                    if (ScaledImageHelper.hasEnoughStorage()) {
                        boolean isSaved = saveBitmapToDisk(url, result, scale);
                        Logger.logDebug("", "isSaved : " + isSaved);
                    }
                }
            } catch (Exception e) {
                // Any load failure leaves result null, and that null is returned for the tile.
                e.printStackTrace();
            }

        }

        return result;
    }

    /**
     * Writes the bitmap as a quality-100 JPEG at the hashed path and reports whether compress
     * succeeded.
     */
    private boolean saveBitmapToDisk(String url, Bitmap bitmap, float scale) {
        FileOutputStream outputStream = null;
        boolean isSaved = false;
        try {
            File scaleDir = new File(folder + "/" + scale);
            // The scale folder is created on the first save; if mkdirs fails, nothing is written
            // and false is returned.
            if (scaleDir.exists() || scaleDir.mkdirs()) {
                outputStream = new FileOutputStream(folder + "/" + scale + "/" + HashUtils.hexCombinedHash(url));
                if (bitmap != null) {
                    isSaved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new BufferedOutputStream(outputStream));
                    if (isSaved) return true;
                } else {
                    return true;
                }
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    CrashReporter.logException(e);
                }
                // A failed or thrown compress deletes the partial file so that getBitmap does not
                // later read a broken one.
                if (bitmap != null && !isSaved) {
                    new File(folder + "/" + scale + "/" + HashUtils.hexCombinedHash(url)).delete();
                }
            }
        }
        return isSaved;
    }
}
