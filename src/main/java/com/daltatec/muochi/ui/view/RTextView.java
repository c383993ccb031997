/*
 * A TextView that always centers its text. When it has no background yet, it gets a red rounded
 * rectangle with white text.
 */
package com.daltatec.muochi.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** A text button with a rounded background. */
public class RTextView extends TextView {

    public RTextView(Context context) {
        super(context);
        init();
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // A background already given, for example in the layout, is kept along with its text
        // color.
        if (getBackground() == null) {
            GradientDrawable bg = new GradientDrawable();
            // 8 dp converted to pixels, which is 16 px at density 2.
            bg.setCornerRadius(8 * getResources().getDisplayMetrics().density);
            bg.setColor(Color.parseColor("#C33A2C"));
            setBackground(bg);
            setTextColor(Color.WHITE);
        }
        setGravity(Gravity.CENTER);
    }
}
