// Stand-in for TileView (com.qozix.tileview), which no registry serves here: a zoomable, pannable
// view of a large image cut into tiles at several detail levels. It shows the tiles of the level
// that fits the current scale and are in sight, asking its bitmap provider for each on background
// threads.
package com.qozix.tileview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.qozix.tileview.widgets.ZoomPanLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TileView extends ZoomPanLayout implements ZoomPanLayout.c_2 {
    private static final int DEFAULT_TILE_SIZE = 256;

    private final List<com.qozix.tileview.a.a_2> detailLevels = new ArrayList<>();
    private final Map<String, Bitmap> tileBitmaps = new HashMap<>();
    private final Set<String> requested = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Rect dst = new Rect();
    private ExecutorService executor;
    private com.qozix.tileview.c.a_2 bitmapProvider;
    private com.qozix.tileview.a.a_2 currentLevel;

    public TileView(Context context) {
        this(context, null);
    }

    public TileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addZoomPanListener(this);
    }

    public void setBitmapProvider(com.qozix.tileview.c.a_2 provider) {
        this.bitmapProvider = provider;
        clearTiles();
    }

    public void addDetailLevel(float scale, Object data) {
        addDetailLevel(scale, data, DEFAULT_TILE_SIZE, DEFAULT_TILE_SIZE);
    }

    public void addDetailLevel(float scale, Object data, int tileWidth, int tileHeight) {
        detailLevels.add(new com.qozix.tileview.a.a_2(scale, data, tileWidth, tileHeight));
        updateDetailLevel();
    }

    public com.qozix.tileview.a.a_2 getCurrentDetailLevel() {
        return currentLevel;
    }

    /** The level of the smallest scale at or above the current one, else the largest level. */
    private void updateDetailLevel() {
        com.qozix.tileview.a.a_2 best = null;
        com.qozix.tileview.a.a_2 largest = null;
        for (com.qozix.tileview.a.a_2 level : detailLevels) {
            if (largest == null || level.g() > largest.g()) {
                largest = level;
            }
            if (level.g() >= getScale() && (best == null || level.g() < best.g())) {
                best = level;
            }
        }
        if (best == null) {
            best = largest;
        }
        if (best != null && best != currentLevel) {
            currentLevel = best;
            onDetailLevelChanged(best);
        }
    }

    @Override
    public void onScaleChanged(float scale, float previous) {
        updateDetailLevel();
        invalidate();
    }

    /** Called when another detail level comes into use: its tiles replace the old ones. */
    public void onDetailLevelChanged(com.qozix.tileview.a.a_2 detailLevel) {
        clearTiles();
    }

    @Override
    public void onZoomBegin(float scale, ZoomPanLayout.c_2.a_2 origin) {
    }

    @Override
    public void onZoomUpdate(float scale, ZoomPanLayout.c_2.a_2 origin) {
    }

    @Override
    public void onZoomEnd(float scale, ZoomPanLayout.c_2.a_2 origin) {
        invalidate();
    }

    private void clearTiles() {
        tileBitmaps.clear();
        requested.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        com.qozix.tileview.a.a_2 level = currentLevel;
        if (level == null || getBaseWidth() == 0 || getBaseHeight() == 0) {
            return;
        }
        // Level pixels to view pixels.
        float factor = getScale() / level.g();
        int tileW = level.getTileWidth();
        int tileH = level.getTileHeight();
        int columns = (int) Math.ceil(getBaseWidth() * level.g() / tileW);
        int rows = (int) Math.ceil(getBaseHeight() * level.g() / tileH);
        int firstColumn = Math.max(0, (int) (getScrollX() / factor / tileW));
        int lastColumn = Math.min(columns - 1, (int) ((getScrollX() + getWidth()) / factor / tileW));
        int firstRow = Math.max(0, (int) (getScrollY() / factor / tileH));
        int lastRow = Math.min(rows - 1, (int) ((getScrollY() + getHeight()) / factor / tileH));
        for (int row = firstRow; row <= lastRow; row++) {
            for (int column = firstColumn; column <= lastColumn; column++) {
                String key = row + ":" + column;
                Bitmap bitmap = tileBitmaps.get(key);
                if (bitmap != null) {
                    dst.set((int) (column * tileW * factor), (int) (row * tileH * factor),
                            (int) ((column + 1) * tileW * factor), (int) ((row + 1) * tileH * factor));
                    canvas.drawBitmap(bitmap, null, dst, null);
                } else if (!requested.contains(key)) {
                    requestTile(new com.qozix.tileview.tiles.a_2(row, column, level), key);
                }
            }
        }
    }

    private void requestTile(final com.qozix.tileview.tiles.a_2 tile, final String key) {
        final com.qozix.tileview.c.a_2 provider = bitmapProvider;
        // With no provider set, this stub requests no tile at all, and the key is not marked, so
        // every draw tries again. TileView itself falls back to a provider that reads tiles from
        // the app's assets.
        if (provider == null) {
            return;
        }
        requested.add(key);
        if (executor == null) {
            executor = Executors.newFixedThreadPool(4);
        }
        final Context context = getContext();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap;
                try {
                    bitmap = provider.getBitmap(tile, context);
                } catch (RuntimeException e) {
                    bitmap = null;
                }
                final Bitmap result = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Tiles of a level no longer in use are dropped.
                        if (tile.p() == currentLevel && requested.contains(key) && result != null) {
                            // A tile shows at once in this stub, while TileView by default fades
                            // new tiles in.
                            tileBitmaps.put(key, result);
                            invalidate();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        clearTiles();
    }
}
