package com.daltatec.muochi.ui.swipeMenuListView;

/** Fills the SwipeMenu of each row. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
