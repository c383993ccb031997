package com.daltatec.muochi.utils;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Styles a pair of side-by-side tabs: the selected one filled, the other outlined.
 */
public class TabPairStyle {
    private static final int ACCENT = 0xFF1F96D3;
    private static final int WHITE = 0xFFFFFFFF;

    /**
     * @param selectedIsLeft whether the selected tab is the left one, whose outer corners are on
     *                       the left; the other tab gets the opposite side's corners.
     */
    public static void select(TextView selected, TextView other, boolean selectedIsLeft, Resources resources) {
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, resources.getDisplayMetrics());
        int stroke = Math.max(1, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, resources.getDisplayMetrics())));
        selected.setBackgroundDrawable(tab(true, selectedIsLeft, radius, stroke));
        selected.setTextColor(WHITE);
        selected.setSelected(true);
        other.setBackgroundDrawable(tab(false, !selectedIsLeft, radius, stroke));
        other.setTextColor(ACCENT);
        other.setSelected(false);
    }

    private static GradientDrawable tab(boolean filled, boolean left, float r, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(filled ? ACCENT : WHITE);
        drawable.setStroke(stroke, ACCENT);
        drawable.setCornerRadii(left ? new float[]{r, r, 0, 0, 0, 0, r, r} : new float[]{0, 0, r, r, r, r, 0, 0});
        return drawable;
    }
}
