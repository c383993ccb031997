/*
 * Compares, on each global layout pass, the gap between the window root height and the activity's
 * root view height with the gap from the previous pass. It keeps that previous gap in the
 * activity's lastDiff field.
 */
package com.daltatec.muochi.ui.association;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Hides the next-step button while the soft keyboard is shown and shows it again when it closes.
 */
class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final AssociationRegisterInfoActivity activity;

    KeyboardVisibilityListener(AssociationRegisterInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        int heightDiff = activity.rootView.getRootView().getHeight() - activity.rootView.getHeight();
        if (heightDiff != activity.lastDiff) {
            // A lastDiff of zero only records the new gap and changes no visibility. For example,
            // 0 then 800 just stores 800, while a later 0 counts as a shrink and shows the button.
            if (activity.lastDiff != 0) {
                if (activity.lastDiff < heightDiff) {
                    activity.nextStepBtn.setVisibility(View.GONE);
                } else if (activity.lastDiff > heightDiff) {
                    activity.nextStepBtn.setVisibility(View.VISIBLE);
                }
            }
            activity.lastDiff = heightDiff;
        }
    }
}
