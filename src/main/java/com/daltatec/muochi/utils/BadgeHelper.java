/*
 * Shows a count on a badge TextView and sizes the badge by the number of digits, in dp converted
 * through DensityUtils.
 */
package com.daltatec.muochi.utils;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BadgeHelper {
    public static void setBadgeCount(Context context, int count, TextView badgeView) {
        // The defaults are 22 dp wide for two-digit and capped counts, and 17 dp high for every
        // badge.
        setBadgeCount(context, count, badgeView, 22, 17);
    }

    public static void setBadgeCount(Context context, int count, TextView badgeView, int defaultWidth, int defaultHeight) {
        int width;
        int height;

        // A count of 0 or less hides the badge and leaves its size as it was.
        if (count <= 0) {
            badgeView.setVisibility(View.GONE);
        } else {
            badgeView.setVisibility(View.VISIBLE);

            // Single digits get a square with defaultHeight on each side. 10 to 99 get
            // defaultWidth by defaultHeight, and counts above 99 show dots at that same wide size.
            if (count > 0 && count <= 9) {
                width = defaultHeight;
                height = defaultHeight;
                badgeView.setText(count + "");

            } else if (count > 9 && count <= 99) {
                width = defaultWidth;
                height = defaultHeight;
                badgeView.setText(count + "");

            } else if (count > 99) {
                width = defaultWidth;
                height = defaultHeight;
                badgeView.setText("···");

            } else {
                width = 0;
                height = 0;
            }

            // The cast needs the badge's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) badgeView.getLayoutParams();
            layoutParams.height = DensityUtils.dpToPx(context, height);
            layoutParams.width = DensityUtils.dpToPx(context, width);
            badgeView.setLayoutParams(layoutParams);
        }
    }
}
