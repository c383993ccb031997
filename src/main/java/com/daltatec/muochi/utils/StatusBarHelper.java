/*
 * Each method returns early below the API level its calls need: 21 for bar colours and layout
 * flags, 23 for light icons. The flag methods OR new bits into the decor view's current system UI
 * visibility, so flags set earlier are kept. darken blends a colour toward black and returns it
 * opaque.
 */
package com.daltatec.muochi.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar and lays content under it.
 */
public class StatusBarHelper {

    /** Sets the bar's colour; alpha (0 to 255) darkens it by that much black. */
    public static void setColor(Activity activity, int color, int alpha) {
        // setStatusBarColor needs API 21.
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        Window window = activity.getWindow();
        // The bar colour is drawn only with this flag set and translucent status cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(darken(color, alpha));
    }

    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        // Transparent is passed through as is, because darken would turn it into opaque black
        // whenever alpha is above 0.
        activity.getWindow().setStatusBarColor(color == Color.TRANSPARENT ? color : darken(color, alpha));
    }

    /** Dark icons on a light bar. */
    public static void setLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // OR keeps flags set elsewhere, such as the fullscreen layout bits.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** The content is drawn under the status bar. */
    public static void setImmersiveStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // LAYOUT_STABLE keeps the content insets fixed as the bars show and hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    static int darken(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        // keep is the share of each channel that is left: alpha 51 gives 0.8, so red 200 becomes
        // 160.
        float keep = 1 - alpha / 255f;
        int r = (int) (Color.red(color) * keep + 0.5);
        int g = (int) (Color.green(color) * keep + 0.5);
        int b = (int) (Color.blue(color) * keep + 0.5);
        // The input colour's own alpha is dropped, so the result is opaque.
        return Color.argb(255, r, g, b);
    }
}
