/*
 * Builds a vertical layout holding a TextView and a centered arrow ImageView; a single click
 * listener on both flips the expanded flag. setExpanded switches the text between three lines and
 * no limit, and turns the arrow 180 degrees. setText resets the view to folded and, once layout
 * has run, shows the arrow only when the text has more than three lines.
 */
package com.daltatec.muochi.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltatec.muochi.R;

/**
 * A text shown folded to a few lines, with an arrow under it; a tap on either unfolds it, another
 * folds it again. The arrow shows only when the text is longer than the folded lines.
 */
public class ExpandableIconTextView extends LinearLayout {
    private static final int COLLAPSED_LINES = 3;
    private TextView textView;
    private ImageView iconView;
    /**
     * Kept in step with the views only through setExpanded.
     */
    private boolean expanded;

    public ExpandableIconTextView(Context context) {
        super(context);
        init();
    }

    public ExpandableIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        textView = new TextView(getContext());
        textView.setTextColor(Color.DKGRAY);
        // Starts folded, matching expanded being false.
        textView.setMaxLines(COLLAPSED_LINES);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        iconView = new ImageView(getContext());
        iconView.setImageResource(R.drawable.expand_arrow);
        // Hidden until setText has measured some text.
        iconView.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        addView(iconView, lp);
        OnClickListener toggle = new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(!expanded);
            }
        };
        textView.setOnClickListener(toggle);
        iconView.setOnClickListener(toggle);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Integer.MAX_VALUE lifts the line limit.
        textView.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        // The arrow turned upside down marks the unfolded state.
        iconView.setRotation(expanded ? 180 : 0);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
        // New text always starts folded, even if the previous text was open.
        setExpanded(false);
        // The line count is known only after layout, so the check runs in a posted runnable: a
        // 5-line text shows the arrow and a 3-line text hides it.
        textView.post(new Runnable() {
            @Override
            public void run() {
                iconView.setVisibility(textView.getLineCount() > COLLAPSED_LINES ? VISIBLE : GONE);
            }
        });
    }

    public CharSequence getText() {
        return textView.getText();
    }
}
