// Stand-in for TileView (com.qozix.tileview), which no registry serves here: a detail level, the
// image as tiles at one scale. data is what the bitmap provider makes a tile's image from (for
// instance a URL template).
package com.qozix.tileview.a;

public class a_2 {
    private final float scale;
    private final Object data;
    private final int tileWidth;
    private final int tileHeight;

    public a_2(float scale, Object data, int tileWidth, int tileHeight) {
        this.scale = scale;
        this.data = data;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
    }

    /** The scale of this level (1 is the full image). */
    public float g() {
        return scale;
    }

    public Object getData() {
        return data;
    }

    public int getTileWidth() {
        return tileWidth;
    }

    public int getTileHeight() {
        return tileHeight;
    }
}
