/*
 * Makes a ListView whose rows can be reordered. A long press records the row's position and view
 * and dims it. Later moves slide that view by the finger's offset from the last ACTION_DOWN, and
 * lifting the finger drops it on the row under the finger. drop clears the drag state and restores
 * the view, then moves the item inside the ArrayAdapter. While no drag is active, touches get
 * normal ListView handling.
 */
package com.daltatec.muochi.ui.exhibition.editingActivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose rows can be put in another order: a long press picks a row up, the finger carries
 * it, and letting go moves it to the row under the finger. The adapter is an ArrayAdapter; the
 * move is a remove and an insert on it.
 */
public class DragListView extends ListView {
    /**
     * INVALID_POSITION means no row is being dragged; isDragging tests exactly this.
     */
    private int dragPosition = INVALID_POSITION;
    private View dragView;
    /**
     * Recorded only while not dragging. The long press fires later in the same gesture, so the
     * drag offset is measured from where the finger first touched.
     */
    private float downY;

    public DragListView(Context context) {
        this(context, null);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                dragPosition = position;
                dragView = view;
                view.setAlpha(0.5f);
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }

    public boolean isDragging() {
        return dragPosition != INVALID_POSITION;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isDragging()) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = ev.getY();
            }
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragView != null) {
                    dragView.setTranslationY(ev.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                int to = pointToPosition((int) ev.getX(), (int) ev.getY());
                // When the finger is over no row, a point above the top (y < 0) goes to position
                // 0. Any other such point, for example below the last of 5 rows, goes to the last
                // position, 4.
                drop(to == INVALID_POSITION ? (ev.getY() < 0 ? 0 : getCount() - 1) : to);
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Dropping on its own position makes from equal to, so only the view is reset and
                // nothing moves.
                drop(dragPosition);
                return true;
            default:
                return true;
        }
    }

    /** Moves the picked row to position to. */
    @SuppressWarnings("unchecked")
    void drop(int to) {
        int from = dragPosition;
        // Cleared first, so the drag ends even when the move below is skipped.
        dragPosition = INVALID_POSITION;
        if (dragView != null) {
            dragView.setAlpha(1f);
            dragView.setTranslationY(0);
            dragView = null;
        }
        ListAdapter adapter = getAdapter();
        if (from != to && adapter instanceof ArrayAdapter && to >= 0 && to < adapter.getCount()) {
            ArrayAdapter<Object> arrayAdapter = (ArrayAdapter<Object>) adapter;
            Object item = arrayAdapter.getItem(from);
            // Without this, remove and insert would each notify. notifyDataSetChanged then sends a
            // single update and sets notify-on-change back to true. Example: moving B from 1 to 3
            // in [A,B,C,D,E] removes it to give [A,C,D,E], then inserts it to give [A,C,D,B,E].
            arrayAdapter.setNotifyOnChange(false);
            arrayAdapter.remove(item);
            arrayAdapter.insert(item, to);
            arrayAdapter.notifyDataSetChanged();
        }
    }
}
