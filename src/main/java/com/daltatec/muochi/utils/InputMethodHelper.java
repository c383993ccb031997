/*
 * Wraps the input method service for one activity, holding the activity and its manager. The
 * instance methods route through the static showKeyboard or the held manager. hideKeyboard falls
 * back to the decor view when nothing has focus, so a window token is still passed to the manager.
 */
package com.daltatec.muochi.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for one activity's views.
 */
public class InputMethodHelper {
    private final Activity activity;
    private final InputMethodManager imm;

    private InputMethodHelper(Activity activity) {
        this.activity = activity;
        this.imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Builds a fresh helper on every call; nothing is cached between calls.
     */
    public static InputMethodHelper getInstance(Activity activity) {
        return new InputMethodHelper(activity);
    }

    public static void showKeyboard(Context context, View view) {
        // Focus is requested first so that the keyboard attaches to this view, and SHOW_IMPLICIT
        // asks for the keyboard without forcing it.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void showSoftInput(View view) {
        showKeyboard(activity, view);
    }

    public void hideSoftInput(View view) {
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Hides the keyboard of whichever view has the focus. */
    public void hideKeyboard() {
        View focus = activity.getCurrentFocus();
        hideSoftInput(focus != null ? focus : activity.getWindow().getDecorView());
    }
}
