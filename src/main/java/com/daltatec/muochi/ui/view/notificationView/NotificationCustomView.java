package com.daltatec.muochi.ui.view.notificationView;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * A notification that shows the configuration's own view at the top of the activity, for as long
 * as the configuration says or until hide.
 */
public class NotificationCustomView extends NotificationView {

    private NotificationCustomView(Activity activity, Effects effects, Configuration configuration) {
        super(activity, (ViewGroup) activity.findViewById(android.R.id.content), effects, configuration);
        if (this.configuration.customView != null) {
            if (this.configuration.customView.getParent() != null) {
                ((ViewGroup) this.configuration.customView.getParent()).removeView(this.configuration.customView);
            }
            addView(this.configuration.customView);
        }
    }

    public static NotificationCustomView build(Activity activity, CharSequence text, Effects effects, Configuration configuration) {
        return new NotificationCustomView(activity, effects, configuration);
    }
}
