/*
 * Switches an activity's input between the keyboard and its emoji panel. with and get each create
 * a new helper bound to the activity, and nothing is cached between calls. The panel's state is
 * read from the view tree: a depth-first walk from the decor view finds a FacesView that is
 * visible and has only visible ancestors. Keyboard calls are delegated to InputMethodHelper.
 */
package com.daltatec.muochi.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.daltatec.muochi.ui.faces.FacesView;

/**
 * Switches an activity's comment input between the keyboard and the emoji panel (its FacesView).
 */
public class EmojiPanelHelper {
    private final Activity activity;

    private EmojiPanelHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call creates a new helper, so helpers hold no state beyond the activity.
     */
    public static EmojiPanelHelper with(Activity activity) {
        return new EmojiPanelHelper(activity);
    }

    public static EmojiPanelHelper get(Activity activity) {
        return with(activity);
    }

    /** Whether an emoji panel shows in the activity. */
    public static boolean isShowing(Activity activity) {
        // A FacesView marked visible inside a hidden parent does not count as showing.
        return findShownPanel(activity.getWindow().getDecorView()) != null;
    }

    /** Hides the emoji panel and the keyboard. */
    public static void hidePanel(Context context) {
        // Any other kind of context is ignored, and neither the panel nor the keyboard is touched.
        if (context instanceof Activity) {
            EmojiPanelHelper helper = get((Activity) context);
            helper.hide();
            helper.hideKeyboard();
        }
    }

    public static void openKeyboard(Context context, View view) {
        InputMethodHelper.showKeyboard(context, view);
    }

    public void showKeyboard(View view) {
        InputMethodHelper.showKeyboard(activity, view);
    }

    public void hideKeyboard() {
        InputMethodHelper.getInstance(activity).hideKeyboard();
    }

    public void closeKeyboard(View view) {
        InputMethodHelper.getInstance(activity).hideSoftInput(view);
    }

    public void hide() {
        View panel;
        // Each pass makes one found panel GONE, so the next search skips it; the loop ends when no
        // visible panel is left.
        while ((panel = findShownPanel(activity.getWindow().getDecorView())) != null) {
            panel.setVisibility(View.GONE);
        }
    }

    private static View findShownPanel(View view) {
        // Skipping a hidden view also skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A panel is returned before its children are searched, so a FacesView nested inside it is
        // not checked separately.
        if (view instanceof FacesView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are searched in index order, and the first match found depth-first wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findShownPanel(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
