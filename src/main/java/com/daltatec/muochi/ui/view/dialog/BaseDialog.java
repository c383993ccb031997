package com.daltatec.muochi.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog built from the view that onCreateView returns; setUiBeforeShow fills it and hooks its
 * buttons each time it shows. widthScale/heightScale size it as a share of the screen (-1 fills
 * it, 0 wraps the content).
 */
public abstract class BaseDialog extends Dialog {
    private float widthScale = 1f;
    private float heightScale = 0f;
    /** The context the dialog was made with, for inflating its content. */
    protected Context context;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public abstract View onCreateView();

    public abstract boolean setUiBeforeShow();

    public BaseDialog widthScale(float widthScale) {
        this.widthScale = widthScale;
        return this;
    }

    public BaseDialog heightScale(float heightScale) {
        this.heightScale = heightScale;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            window.setLayout(size(widthScale, dm.widthPixels), size(heightScale, dm.heightPixels));
        }
    }

    private static int size(float scale, int screen) {
        if (scale < 0) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return scale == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : (int) (screen * scale);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforeShow();
    }
}
