/*
 * Draws the header of the section at the grid's first visible position over the top of the grid
 * after the children are drawn. The header view is cached along with its id and is rebuilt only
 * when the first visible position's header id differs, and setAdapter clears that cache. An
 * adapter that is not a HeaderAdapter gives a plain GridView.
 */
package com.daltatec.muochi.ui.sortAblum.packageGride;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A grid whose items fall in sections (an album's months): when the adapter is a
 * HeaderAdapter, the header of the section at the top of the grid stays pinned over it.
 */
public class StickyGridHeadersGridView extends GridView {
    /** Sections of the items: equal ids share a header. */
    public interface HeaderAdapter extends ListAdapter {
        long getHeaderId(int position);

        View getHeaderView(int position, View convertView, ViewGroup parent);
    }

    private HeaderAdapter headerAdapter;
    private View header;
    /**
     * -1 together with a null header means nothing is cached yet, so the next draw builds one.
     */
    private long headerId = -1;

    public StickyGridHeadersGridView(Context context) {
        super(context);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        headerAdapter = adapter instanceof HeaderAdapter ? (HeaderAdapter) adapter : null;
        header = null;
        headerId = -1;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super puts the header on top of the item views.
        super.dispatchDraw(canvas);
        if (headerAdapter == null || headerAdapter.getCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition();
        long id = headerAdapter.getHeaderId(first);
        if (header == null || id != headerId) {
            // The previous header is passed as convertView so the adapter can reuse it.
            header = headerAdapter.getHeaderView(first, header, this);
            headerId = id;
            if (header.getLayoutParams() == null) {
                // The header is never added as a child, so it gets no layout pass and is given
                // params, measured and laid out here by hand.
                header.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // Width is exactly the grid's width and height is unbounded, so the header takes the
            // height it wants.
            header.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            header.layout(0, 0, getWidth(), header.getMeasuredHeight());
        }
        header.draw(canvas);
    }
}
