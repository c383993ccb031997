// Stand-in for TileView (com.qozix.tileview), which no registry serves here: makes the image of a
// tile; called on a background thread, null for none.
package com.qozix.tileview.c;

import android.content.Context;
import android.graphics.Bitmap;

public interface a_2 {
    Bitmap getBitmap(com.qozix.tileview.tiles.a_2 tile, Context context);
}
