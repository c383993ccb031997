/*
 * Holds an immutable set of look and timing values for a notification, built through the nested
 * Builder. Each Builder setter changes one field and returns the builder for chaining, and build
 * copies every field into a new Configuration. DEFAULT is built from the builder's starting
 * values. NotificationView reads the two durations to time its entrance and its auto-hide, and it
 * parses the colour strings with Color.parseColor, so they must be in a format that method
 * accepts, such as "#AARRGGBB".
 */
package com.daltatec.muochi.ui.view.notificationView;

import android.view.Gravity;
import android.view.View;

/** How a notification looks and how long it animates and stays. */
public class Configuration {
    /**
     * Milliseconds: it becomes the effect's duration and is also part of the delay before
     * NotificationView hides itself.
     */
    public final long animDuration;
    /**
     * Milliseconds the notification stays after its entrance animation; the auto-hide delay is
     * animDuration plus this.
     */
    public final long displayDuration;
    public final String backgroundColor;
    public final String textColor;
    public final String iconBackgroundColor;
    /**
     * In dp: NotificationView multiplies it by the screen density and truncates it, applying the
     * result to all four sides of the text.
     */
    public final int textPadding;
    /**
     * In dp, converted like textPadding; it sets the height of the text view, not of the
     * notification frame.
     */
    public final int viewHeight;
    /**
     * Passed to TextView.setMaxLines, so longer text is cut after this many lines.
     */
    public final int textLines;
    public final int textGravity;
    /**
     * Used only by NotificationCustomView, which detaches it from any current parent before adding
     * it.
     */
    public final View customView;

    private Configuration(Builder b) {
        animDuration = b.animDuration;
        displayDuration = b.displayDuration;
        backgroundColor = b.backgroundColor;
        textColor = b.textColor;
        iconBackgroundColor = b.iconBackgroundColor;
        textPadding = b.textPadding;
        viewHeight = b.viewHeight;
        textLines = b.textLines;
        textGravity = b.textGravity;
        customView = b.customView;
    }

    /**
     * Used by NotificationView whenever it is given a null configuration.
     */
    public static final Configuration DEFAULT = new Builder().build();

    public static class Builder {
        /**
         * With these defaults, hiding starts 700 + 1500 = 2200 ms after show.
         */
        private long animDuration = 700;
        private long displayDuration = 1500;
        private String backgroundColor = "#FFBDC3C7";
        private String textColor = "#FF000000";
        private String iconBackgroundColor = "#FFFFFFFF";
        private int textPadding = 5;
        private int viewHeight = 48;
        private int textLines = 2;
        /**
         * The default value is used with TextView.setGravity and centers the text both ways.
         */
        private int textGravity = Gravity.CENTER;
        private View customView;

        public Builder setAnimDuration(long animDuration) {
            this.animDuration = animDuration;
            return this;
        }

        public Builder setDispalyDuration(long displayDuration) {
            this.displayDuration = displayDuration;
            return this;
        }

        public Builder setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setTextColor(String textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setIconBackgroundColor(String iconBackgroundColor) {
            this.iconBackgroundColor = iconBackgroundColor;
            return this;
        }

        public Builder setTextPadding(int textPadding) {
            this.textPadding = textPadding;
            return this;
        }

        public Builder setViewHeight(int viewHeight) {
            this.viewHeight = viewHeight;
            return this;
        }

        public Builder setTextLines(int textLines) {
            this.textLines = textLines;
            return this;
        }

        public Builder setTextGravity(int textGravity) {
            this.textGravity = textGravity;
            return this;
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
