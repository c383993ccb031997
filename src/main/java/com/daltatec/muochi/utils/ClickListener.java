package com.daltatec.muochi.utils;

import android.view.View;

/**
 * A click handler for buttons that must not fire twice in a row: setClick(view) turns the view
 * off for DISABLE_MS after a click.
 */
public abstract class ClickListener implements View.OnClickListener {
    public static final long DISABLE_MS = 1000;

    public static void setClick(final View view) {
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, DISABLE_MS);
    }
}
