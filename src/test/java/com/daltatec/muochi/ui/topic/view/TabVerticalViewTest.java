/*
 * Builds a TabVerticalView directly, records every position it reports to its listener, and fills
 * it with three titles. A selection made in code and a tap on a row must both be reported, in that
 * order. Rows drawn afterwards must colour only the selected row green and every other row grey.
 */
package com.daltatec.muochi.ui.topic.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;

import com.daltatec.muochi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The group tabs of the topic categories: a tap or a selection in code reports the position, and
 * only the selected row is drawn highlighted.
 */
@RunWith(RobolectricTestRunner.class)
public class TabVerticalViewTest {

    @Test
    public void selectingATabReportsItAndMovesTheHighlight() {
        TabVerticalView tabs = new TabVerticalView(RuntimeEnvironment.getApplication());
        final List<Integer> selected = new ArrayList<>();
        // The listener adds each reported position to the list, so both the order and the number
        // of reports can be asserted.
        tabs.setOnClickListener(new TabVerticalView.OnClickedListener() {
            @Override
            public void onSelect(int position) {
                selected.add(position);
            }
        });
        tabs.addAll(Arrays.asList("临帖", "练习", "创作"));
        ListView list = (ListView) tabs.findViewById(R.id.tab_vertical_lv);

        // A selection made in code reports position 2 as well, so the expected list is 2 followed
        // by the tapped 1.
        tabs.setSelected(2);
        list.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList(2, 1), selected);

        // Passing a null convertView makes the adapter inflate fresh rows, so their colours
        // reflect the selection that exists now.
        TextView first = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_title);
        TextView second = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_title);
        assertEquals("临帖", first.getText().toString());
        assertEquals(Color.parseColor("#4a4a4a"), first.getCurrentTextColor());
        // Row 1 was selected last, so it is green while row 0 stays grey.
        assertEquals(Color.parseColor("#22AC38"), second.getCurrentTextColor());
    }
}
