package com.daltatec.muochi.ui.medal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.squareup.picasso.Transformation;

/**
 * Greys the icon of a medal that the user does not have. Glide loads take the form with a context;
 * Picasso loads take the one without, which needs no bitmap pool.
 */
public class GreyTransformation extends BitmapTransformation implements Transformation {

    public GreyTransformation() {
        super(new BitmapPoolAdapter());
    }

    public GreyTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), config);
        if (result == null) {
            result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), config);
        }
        drawGrey(toTransform, result);
        return result;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        drawGrey(source, result);
        // Picasso wants the source recycled once a new bitmap is returned.
        source.recycle();
        return result;
    }

    private static void drawGrey(Bitmap source, Bitmap target) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(target).drawBitmap(source, 0, 0, paint);
    }

    @Override
    public String key() {
        return getId();
    }

    @Override
    public String getId() {
        return "GreyTransformation";
    }
}
