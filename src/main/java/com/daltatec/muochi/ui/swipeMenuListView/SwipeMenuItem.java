/*
 * A plain holder for one button's look, filled in by the caller and read when the button view is
 * built. Only the icon is resolved here, from a resource id through the stored Context.
 */
package com.daltatec.muochi.ui.swipeMenuListView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/** One button of a SwipeMenu: a title and/or icon on a background, width pixels wide. */
public class SwipeMenuItem {
    private final Context mContext;
    private String title;
    private Drawable icon;
    private Drawable background;
    /**
     * Left unset, this stays 0, which as an ARGB colour is fully transparent.
     */
    private int titleColor;
    /**
     * Text size in sp. Left at zero, the title keeps the TextView's default size.
     */
    private int titleSize;
    /**
     * Button width in pixels. Left at zero, the button gets no width in the menu strip.
     */
    private int width;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(int resId) {
        this.icon = ContextCompat.getDrawable(mContext, resId);
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
