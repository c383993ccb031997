/*
 * With LocalLinkMovementMethod installed, the movement method handles only down and up events. It
 * finds the character under the touch; if a ClickableSpan covers it, it selects the span on down,
 * runs it on up, and sets linkHit on this view. onTouchEvent clears linkHit, lets TextView
 * dispatch the event, and reports it as consumed only when a link was hit, or when some other
 * movement method consumed it.
 */
package com.daltatec.muochi.ui;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A text view with clickable spans inside a list row: a touch on a link runs the link, any other
 * touch goes on to the row (LocalLinkMovementMethod does not keep it).
 */
public class TextViewFixTouchConsume extends TextView {
    boolean linkHit;

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Cleared before every event, so a link touched earlier does not make a later touch on
        // plain text look consumed.
        linkHit = false;
        boolean res = super.onTouchEvent(event);
        // Example: a tap on plain text with LocalLinkMovementMethod leaves linkHit false, and the
        // method is a LocalLinkMovementMethod, so this returns false and the list row receives the
        // click.
        return linkHit || (res && !(getMovementMethod() instanceof LocalLinkMovementMethod));
    }

    public static class LocalLinkMovementMethod extends LinkMovementMethod {
        private static LocalLinkMovementMethod sInstance;

        public static LocalLinkMovementMethod getInstance() {
            // Created lazily and not synchronized; one shared instance serves every text view that
            // installs it.
            if (sInstance == null) {
                sInstance = new LocalLinkMovementMethod();
            }
            return sInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            // Moves and cancels return false, so they are never consumed here.
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
                return false;
            }
            // The touch point is turned into layout coordinates by removing the padding and adding
            // the scroll offset before the character is looked up.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout == null) {
                return false;
            }
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            if (link.length == 0) {
                // Clears any selection left by an earlier down on a link, so a touch that moves
                // off the link does not leave it highlighted.
                Selection.removeSelection(buffer);
                return false;
            }
            if (action == MotionEvent.ACTION_UP) {
                // Only the first span at the offset is used, both for the click and for the
                // selection.
                link[0].onClick(widget);
            } else {
                Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
            }
            // Other TextViews can install this method too; they only miss the linkHit signal.
            if (widget instanceof TextViewFixTouchConsume) {
                ((TextViewFixTouchConsume) widget).linkHit = true;
            }
            return true;
        }
    }
}
