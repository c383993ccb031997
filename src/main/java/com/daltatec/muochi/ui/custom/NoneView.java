/*
 * Builds, in code, a centred vertical column of three children: an icon and a button, both hidden
 * at first, around a grey message. Callers set the message, toggle the icon and button, and attach
 * a button handler. setOnButtonClickedListener also reveals the button, so no separate visibility
 * call is needed for it.
 */
package com.daltatec.muochi.ui.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltatec.muochi.R;

/**
 * What a list shows when it has nothing: an optional icon, a message and an optional button (most
 * often "刷新", which loads the list again).
 */
public class NoneView extends LinearLayout {
    private ImageView iconView;
    private TextView textView;
    private Button button;

    public NoneView(Context context) {
        super(context);
        init();
    }

    public NoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(getContext());
        iconView.setImageResource(R.drawable.none_view_icon);
        // Hidden until setImageIconVisible(true); GONE rather than INVISIBLE, so it takes no
        // space.
        iconView.setVisibility(GONE);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(getContext());
        textView.setTextColor(Color.GRAY);
        textView.setGravity(Gravity.CENTER);
        // These padding values are pixels, as setPadding takes them.
        textView.setPadding(0, 16, 0, 16);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        button = new Button(getContext());
        button.setVisibility(GONE);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public String getText() {
        return textView.getText().toString();
    }

    /**
     * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE), unlike the boolean of
     * setImageIconVisible.
     */
    public void setButtonVisible(int visibility) {
        button.setVisibility(visibility);
    }

    public void setImageIconVisible(boolean visible) {
        iconView.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows the button with the given word; a click reaches the listener. */
    public void setOnButtonClickedListener(String buttonText, final OnButtonClickedListener listener) {
        button.setText(buttonText);
        button.setVisibility(VISIBLE);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener still leaves the button shown; its clicks then do nothing.
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public interface OnButtonClickedListener {
        void onClick(View view);
    }
}
