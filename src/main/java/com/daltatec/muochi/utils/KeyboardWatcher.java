/*
 * Reports the soft keyboard opening and closing by watching the visible height of an activity's
 * window. On each global layout of the decor view, the visible frame height is compared with the
 * last recorded height. A drop of more than 200 px counts as the keyboard showing and a rise of
 * more than 200 px as it hiding. The difference is passed to the listener given to attach, if
 * there is one.
 */
package com.daltatec.muochi.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardWatcher {
    private KeyboardListener listener;
    private View rootView;
    /**
     * Last visible height in px. 0 means nothing has been measured yet, so the first layout only
     * records a baseline.
     */
    int previousHeight;

    public KeyboardWatcher(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        rootView.getWindowVisibleDisplayFrame(rect);
                        int tempHeight = rect.height();
                        System.out.println("" + tempHeight);

                        if (previousHeight == 0) {
                            previousHeight = tempHeight;
                            return;
                        }
                        if (previousHeight != tempHeight) {
                            // Changes of 200 px or less leave the baseline alone. Going from 1800
                            // to 1000 reports show(800) and stores 1000; going back to 1800 then
                            // reports hide(800).
                            if ((previousHeight - tempHeight) > 200) {
                                if (listener != null) {
                                    listener.keyBoardShow(previousHeight - tempHeight);
                                }
                                previousHeight = tempHeight;
                            } else if ((tempHeight - previousHeight) > 200) {
                                if (listener != null) {
                                    listener.keyBoardHide(tempHeight - previousHeight);
                                }
                                previousHeight = tempHeight;
                            }
                        }
                    }
                });
    }

    private void setKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public interface KeyboardListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public static void attach(Activity actvity, KeyboardListener listener) {
        new KeyboardWatcher(actvity).setKeyboardListener(listener);
    }
}
