/*
 * Wraps whatever adapter is set in HeaderAdapter, which puts headers.size() * columns cells before
 * the real items. Each header sits in its row's first cell, wrapped in FullWidthLayout, which
 * measures it at the grid's inner width, and the row's other cells are empty fillers of the
 * header's height. The wrapper relays change notices from the inner adapter, and addHeaderView
 * notifies it too. The pull checks are delegated to PullableViews.
 */
package com.daltatec.muochi.ui.pullableViews;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid for a PullToRefreshLayout with header views above its items. Each header takes a whole row:
 * it sits in the row's first cell and the others stay empty, so the adapter's items start at
 * position headers * getNumColumns().
 */
public class PullableHearderGridView extends GridView implements Pullable {
    /**
     * The order of addition is the row order. Header i fills positions i*columns to
     * i*columns+columns-1.
     */
    private final List<View> headers = new ArrayList<>();
    private HeaderAdapter wrapper;

    public PullableHearderGridView(Context context) {
        super(context);
    }

    public PullableHearderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableHearderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View v) {
        headers.add(v);
        // Without an adapter yet, the header is counted once setAdapter wraps one.
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (wrapper != null) {
            // Detaches the old wrapper's observer, so the previous adapter no longer drives this
            // grid.
            wrapper.adapter.unregisterDataSetObserver(wrapper.observer);
        }
        wrapper = adapter == null ? null : new HeaderAdapter(adapter);
        super.setAdapter(wrapper);
    }

    @Override
    public boolean canPullDown() {
        return PullableViews.atTop(this);
    }

    @Override
    public boolean canPullUp() {
        return PullableViews.atEnd(this);
    }

    private int columns() {
        // A column count below 1, which the grid can report before it knows its columns, counts as
        // 1.
        return Math.max(1, getNumColumns());
    }

    /** Measures a header at the grid's full width, though it sits in one cell. */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The grid's width less its padding. Until the grid is measured this is 0, and the
            // cell's own width spec is used instead.
            int w = PullableHearderGridView.this.getMeasuredWidth() - PullableHearderGridView.this.getPaddingLeft()
                    - PullableHearderGridView.this.getPaddingRight();
            super.onMeasure(w > 0 ? MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY) : widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            int w = getMeasuredWidth();
            for (int i = 0; i < getChildCount(); i++) {
                View c = getChildAt(i);
                // Each child is laid out from the cell's left edge at the full measured width.
                c.layout(0, 0, w, c.getMeasuredHeight());
            }
        }
    }

    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter adapter;
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                // Relays the inner adapter's changes, so the grid redraws when the items change.
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(observer);
        }

        private int headerCells() {
            return headers.size() * columns();
        }

        @Override
        public int getCount() {
            return headerCells() + adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            // For example, with 2 headers and 3 columns there are 6 header cells, so position 7
            // maps to inner item 1.
            return position < headerCells() ? null : adapter.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            return position < headerCells() ? -1 : adapter.getItemId(position - headerCells());
        }

        @Override
        public boolean isEnabled(int position) {
            return position >= headerCells() && adapter.isEnabled(position - headerCells());
        }

        @Override
        public boolean areAllItemsEnabled() {
            // False because the header cells are never enabled.
            return false;
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCells()) {
                // own views per header: never recycled into another position
                return IGNORE_ITEM_VIEW_TYPE;
            }
            return adapter.getItemViewType(position - headerCells());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < headerCells()) {
                // The row gives the header and the column gives the cell. For example, position 4
                // with 3 columns is header 1, cell 1, which is a filler.
                View header = headers.get(position / columns());
                if (position % columns() != 0) {
                    View empty = new View(parent.getContext());
                    // The filler copies the header's current height, which is 0 until the header
                    // has been laid out.
                    empty.setMinimumHeight(header.getHeight());
                    return empty;
                }
                // The existing holder is reused, because a view can have only one parent and
                // adding the header to a second holder would throw.
                if (header.getParent() instanceof FullWidthLayout) {
                    return (View) header.getParent();
                }
                FullWidthLayout holder = new FullWidthLayout(parent.getContext());
                holder.addView(header);
                return holder;
            }
            return adapter.getView(position - headerCells(), convertView, parent);
        }
    }
}
