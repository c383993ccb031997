package com.daltatec.muochi.ui.view.notificationView;

import com.daltatec.muochi.ui.view.notificationView.effects.BaseEffect;
import com.daltatec.muochi.ui.view.notificationView.effects.Flip;
import com.daltatec.muochi.ui.view.notificationView.effects.SlideIn;

/** The ways a notification comes in: each gives a fresh effect. */
public enum Effects {
    /**
     * flip(Flip.class), slideIn(SlideIn.class), slideInto(SlideIn.class);
     */
    flip(Flip.class), slideIn(SlideIn.class), slideInto(SlideIn.class);

    private final Class<? extends BaseEffect> effectClass;

    Effects(Class<? extends BaseEffect> effectClass) {
        this.effectClass = effectClass;
    }

    /**
     * Returns a new effect on every call, so no two notifications share one effect's animator set.
     */
    public BaseEffect getAnimator() {
        try {
            // Reflection needs an accessible no-argument constructor; when there is none, the
            // failure is rethrown unchecked as IllegalStateException.
            return effectClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
