/*
 * Wraps whatever adapter is set, so that each row becomes a SwipeRow: the wrapped view at full
 * width, with a horizontal strip of buttons laid out past its right edge. A sideways drag beyond
 * the touch slop is taken from the list and slides the touched row left, with the offset clamped
 * to the menu width. On release the row snaps open if more than half the menu shows, and shut
 * otherwise. One row at a time is tracked as open, and each bind rebuilds a row's menu from the
 * creator.
 */
package com.daltatec.muochi.ui.swipeMenuListView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list whose rows, swiped to the left, show the buttons that the SwipeMenuCreator puts in their
 * menu. A tap on a button reaches OnMenuItemClickListener with the row's position and the
 * button's index; the row closes unless the listener returns true.
 */
public class SwipeMenuListView extends ListView {
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * The distance in pixels a finger must travel before a move counts as a drag, taken from the
     * system configuration.
     */
    private final int mTouchSlop;
    /**
     * Where the current gesture went down. Moves are measured from here.
     */
    private float mDownX;
    private float mDownY;
    /**
     * True once the current gesture has been claimed as a horizontal swipe. It is reset on each
     * down and on release.
     */
    private boolean mSwiping;
    /**
     * The row under the finger at the down, or null when the touch missed every row.
     */
    private SwipeRow mTouchRow;
    /**
     * The row left open by the last swipe, or null.
     */
    private SwipeRow mOpenRow;
    /**
     * The touched row's offset at the down, so a drag on a row that is already open continues from
     * where it stands.
     */
    private int mStartOffset;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Every adapter is wrapped so that getView yields SwipeRows. A null adapter is passed on
        // as null, so the list can still be cleared.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** Closes the row whose menu is open. */
    public void smoothCloseMenu() {
        if (mOpenRow != null) {
            // The row jumps shut on its next layout; no animation runs here.
            mOpenRow.setOffset(0);
            mOpenRow = null;
        }
    }

    private SwipeRow rowAt(float x, float y) {
        // Maps the point to an adapter position, then to a visible child by subtracting the first
        // visible position; for example, position 12 with first visible 10 is child 2. Children
        // that are not SwipeRows give null.
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View v = getChildAt(position - getFirstVisiblePosition());
        return v instanceof SwipeRow ? (SwipeRow) v : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down is recorded here as well as in onTouchEvent. Returning true on a swipe move
        // makes the list take the rest of the gesture away from the row's children.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startTouch(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && checkSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void startTouch(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mSwiping = false;
        mTouchRow = rowAt(ev.getX(), ev.getY());
        // A touch anywhere but on the open row closes it, including a touch that hits no row.
        if (mOpenRow != null && mOpenRow != mTouchRow) {
            smoothCloseMenu();
        }
        mStartOffset = mTouchRow == null ? 0 : mTouchRow.offset;
    }

    private boolean checkSwipe(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        // A swipe needs a touched row whose measured menu is wider than zero, and a horizontal
        // travel past the slop that beats the vertical one. With a slop of 16, dx -20 and dy 5
        // starts a swipe, but dx -20 and dy 30 does not. Once started, it stays on until release
        // in either direction.
        if (!mSwiping && mTouchRow != null && mTouchRow.menuWidth() > 0
                && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mSwiping = true;
        }
        return mSwiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (checkSwipe(ev)) {
                    // A finger moving left makes dx negative, so the offset grows. For example,
                    // start offset 0, down at x 300 and now at x 220 gives 80; setOffset then
                    // clamps it to the range 0 to the menu width.
                    mTouchRow.setOffset(mStartOffset - (int) (ev.getX() - mDownX));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    // Snaps at the halfway point: with a 200 px menu, an offset of 101 opens it
                    // fully and 100 closes it.
                    boolean open = mTouchRow.offset > mTouchRow.menuWidth() / 2;
                    mTouchRow.setOffset(open ? mTouchRow.menuWidth() : 0);
                    mOpenRow = open ? mTouchRow : null;
                    // A cancel copy goes to ListView so that it ends its own handling of the
                    // gesture and does not treat the release as an item click.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    // obtain hands out a pooled copy, so it is recycled once it has been used.
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface OnMenuItemClickListener {
        /**
         * position is the adapter position the row was last bound to; index follows the order in
         * which items were added to the SwipeMenu.
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /** A row: the adapter's view at full width, its menu to the right of it. */
    private class SwipeRow extends ViewGroup {
        final View content;
        final LinearLayout menuView;
        SwipeMenu menu;
        /**
         * The adapter position from the last bind. Button clicks read it when they fire.
         */
        int position;
        /**
         * How far in pixels the content is slid left, kept between 0 and the menu width by
         * setOffset.
         */
        int offset;

        SwipeRow(View content) {
            super(content.getContext());
            this.content = content;
            menuView = new LinearLayout(getContext());
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            addView(content);
            addView(menuView);
        }

        /**
         * Runs on every getView, so a reused row always shows shut and gets a fresh menu from the
         * creator. With no creator the menu stays empty, its width is zero and the row cannot be
         * swiped.
         */
        void bind(int position) {
            this.position = position;
            // A row reused for another position drops the open marker, so the list no longer
            // counts it as open.
            if (mOpenRow == this) {
                mOpenRow = null;
            }
            setOffset(0);
            menuView.removeAllViews();
            menu = new SwipeMenu(getContext());
            if (mMenuCreator != null) {
                mMenuCreator.create(menu);
            }
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                menuView.addView(makeButton(menu.getMenuItem(i), i));
            }
        }

        private View makeButton(SwipeMenuItem item, final int index) {
            LinearLayout button = new LinearLayout(getContext());
            button.setOrientation(LinearLayout.VERTICAL);
            button.setGravity(Gravity.CENTER);
            button.setBackground(item.getBackground());
            // The width comes from the item in pixels. The height fills the row, which onMeasure
            // fixes to the content's height.
            button.setLayoutParams(new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            if (item.getIcon() != null) {
                android.widget.ImageView icon = new android.widget.ImageView(getContext());
                icon.setImageDrawable(item.getIcon());
                button.addView(icon);
            }
            if (item.getTitle() != null) {
                TextView title = new TextView(getContext());
                title.setText(item.getTitle());
                title.setGravity(Gravity.CENTER);
                // A size of zero or less keeps the TextView's default size.
                if (item.getTitleSize() > 0) {
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                }
                title.setTextColor(item.getTitleColor());
                button.addView(title);
            }
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position and menu are read at click time, so the listener gets the row's
                    // current binding rather than the one at creation.
                    boolean keepOpen = mOnMenuItemClickListener != null
                            && mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
                    if (!keepOpen) {
                        smoothCloseMenu();
                    }
                }
            });
            return button;
        }

        int menuWidth() {
            // Zero before the first measure pass or when there are no buttons, in which case
            // checkSwipe refuses to start a swipe.
            return menuView.getMeasuredWidth();
        }

        void setOffset(int offset) {
            // Clamps before the layout request. With a width of 200, a request of 250 gives 200
            // and -30 gives 0; with a width of 0, every request gives 0.
            this.offset = Math.max(0, Math.min(offset, menuWidth()));
            requestLayout();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The content is forced to the row's full width and picks its own height. The menu
            // then takes its natural width at exactly that height, so the buttons match the row
            // height.
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            int height = content.getMeasuredHeight();
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int w = r - l;
            // Both children shift left by offset. With width 500 and offset 120, the content spans
            // -120 to 380 and the menu starts at 380; part of the menu lies outside the row until
            // the offset reaches its width.
            content.layout(-offset, 0, w - offset, b - t);
            menuView.layout(w - offset, 0, w - offset + menuView.getMeasuredWidth(), b - t);
        }
    }

    /**
     * Passes counts, items, ids, view types and enabled state straight to the wrapped adapter. It
     * also forwards that adapter's change notifications, so the list refreshes when the data
     * changes.
     */
    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeRow row;
            // A recycled SwipeRow hands its inner view back to the wrapped adapter for reuse. If
            // the adapter returns a different view, a new row is built around it instead.
            if (convertView instanceof SwipeRow) {
                row = (SwipeRow) convertView;
                View content = adapter.getView(position, row.content, parent);
                if (content != row.content) {
                    row = new SwipeRow(content);
                }
            } else {
                row = new SwipeRow(adapter.getView(position, null, parent));
            }
            // Set on every return, because a newly built SwipeRow has no list layout params of its
            // own.
            row.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            row.bind(position);
            return row;
        }
    }
}
