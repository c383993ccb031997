/*
 * A plain subclass of the library's CircleImageView that adds no behaviour; both constructors only
 * pass through.
 */
package com.daltatec.muochi.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/** A round image (user faces, covers). */
public class MCCircleImageView extends CircleImageView {
    public MCCircleImageView(Context context) {
        super(context);
    }

    public MCCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
