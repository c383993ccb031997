package com.daltatec.muochi.ui.sortAblum;

import java.util.Comparator;

/**
 * Newest day first: by year, then by the rest of the date ("MM月dd日", fixed width).
 */
public class YMComparator implements Comparator<GridItem> {
    @Override
    public int compare(GridItem a, GridItem b) {
        if (a.getYear() != b.getYear()) {
            return a.getYear() > b.getYear() ? -1 : 1;
        }
        return b.getData().compareTo(a.getData());
    }
}
