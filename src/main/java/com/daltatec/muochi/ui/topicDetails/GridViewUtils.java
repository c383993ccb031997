/*
 * Narrows a GridView to the width of its first row. When there are fewer items than the requested
 * column count, the column count is lowered to the item count. The measured width is cached by
 * column count in a static map shared by every GridView. An adapter with no items leaves the grid
 * untouched.
 */
package com.daltatec.muochi.ui.topicDetails;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

public final class GridViewUtils {

    static SparseIntArray mGvWidth = new SparseIntArray();

    public static void updateGridViewLayoutParams(GridView gridView, int originalNumColume) {
        int count = gridView.getAdapter().getCount();
        if (count > 0) {
            // 数据个数少于列数时按数据个数设置列数
            int numColume = 1;
            if (count < originalNumColume) {
                // When count is below originalNumColume, the modulo equals count. For example, 3
                // items with 4 requested columns give 3 columns.
                numColume = count % originalNumColume;
            } else {
                numColume = originalNumColume;
            }
            gridView.setNumColumns(numColume);
            // A cached width is reused for any grid with the same column count, with no measuring.
            int gvWidth = mGvWidth.get(numColume);

            if (gvWidth == 0) {
                // 如果当前缓存中没有
                if (count < originalNumColume) {
                    numColume = count;
                } else {
                    numColume = originalNumColume;
                }
                for (int i = 0; i < numColume; i++) {
                    View cursor = gridView.getAdapter().getView(i, null, gridView);
                    // measure(0, 0) passes UNSPECIFIED specs, so each child reports its natural
                    // width. The widths of the first row's children are then summed.
                    cursor.measure(0, 0);
                    gvWidth += cursor.getMeasuredWidth();
                }
            }
            // A width of 0 is never stored in the cache, so grids whose children measure 0 are
            // measured again on the next call.
            ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
            layoutParams.width = gvWidth;
            gridView.setLayoutParams(layoutParams);

            // 如果缓存中没有
            if (mGvWidth.get(numColume) == 0) {
                // 将计算过的宽度缓存起来
                mGvWidth.append(numColume, gvWidth);
            }
        }
    }

}
