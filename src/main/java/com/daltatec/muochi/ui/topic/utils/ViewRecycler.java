/*
 * Tracks views by data position in two pools: an array of on-screen views indexed by position, and
 * a SparseArray of off-screen views keyed by the position they last showed. Moving a view into the
 * recycle pool clears its active slot. Each addition to the pool is followed by trimming, so the
 * pool holds no more entries than the active array has slots. A lookup prefers a recycled view
 * from the same position and otherwise hands out the one with the largest key.
 */
package com.daltatec.muochi.ui.topic.utils;

import android.util.SparseArray;
import android.view.View;

import java.util.Arrays;

public class ViewRecycler {

    /**
     * 屏幕内可见的View
     */
    private View[] activeViews = new View[0];
    /**
     * 滑出屏幕之外的View
     */
    private SparseArray<View> recycleViews = new SparseArray<>();

    /**
     * 根据数据的个数设置可见View的个数
     */
    public void setCount(int count) {

        // The array only grows. A smaller count leaves it and its views as they are, and new slots
        // start as null.
        if (count > activeViews.length) {
            activeViews = Arrays.copyOf(activeViews, count);
        }
    }

    /**
     * 根据index添加可见view
     */
    public void addActiveView(int index, View view) {
        // An index past the end grows the array to index + 1. For example, index 5 on a length-3
        // array gives length 6.
        if (index > activeViews.length - 1) {
            setCount(index + 1);
        }

        activeViews[index] = view;
    }

    /**
     * 根据index获取可见view
     */
    public View getActiveView(int index) {
        // An index past the end grows the array first, so the call returns null from the new slot.
        if (index > activeViews.length - 1) {
            setCount(index + 1);
        }

        return activeViews[index];
    }

    /**
     * 获取滑出屏幕之外的view
     */
    public View getRecycleView(int position) {
        return retrieveFromRecycle(recycleViews, position);
    }

    /**
     * 遍历滑出屏幕之外的view
     */
    static View retrieveFromRecycle(SparseArray<View> views, int position) {
        int size = views.size();

        if (size > 0) {
            // Returns and removes the entry whose key equals position. With no match it takes the
            // last entry, which holds the largest key because SparseArray keeps keys sorted. An
            // empty pool yields null.
            for (int i = 0; i < size; ++i) {
                int key = views.keyAt(i);
                View result = views.get(key);
                if (key == position) {
                    views.remove(key);
                    return result;
                }
            }
            int index = size - 1;
            View result = views.valueAt(index);
            views.remove(views.keyAt(index));
            return result;
        }

        return null;
    }

    /**
     * 添加滑出屏幕之外的view
     */
    public void addRecycleView(int position, View view) {
        recycleViews.put(position, view);
        // Positions beyond the active array are pooled without touching it.
        if (position < activeViews.length) {
            activeViews[position] = null;
        }
        pruneRecycleViews();
    }

    /**
     * 回收所有的view
     */
    public void recycleAllActiveViews() {
        View[] activeViews = this.activeViews;
        SparseArray<View> scrapViews = this.recycleViews;

        // Each non-null view moves into the pool under its own index, and the array keeps its
        // length.
        for (int i = activeViews.length - 1; i >= 0; --i) {
            final View victim = activeViews[i];
            if (victim != null) {
                activeViews[i] = null;
                scrapViews.put(i, victim);
            }
        }

        pruneRecycleViews();
    }

    /**
     * 清除多余的view
     */
    private void pruneRecycleViews() {
        int maxViews = activeViews.length;
        int recycleViewsCount = recycleViews.size();
        // Example: 5 active slots and 7 pooled views give an excess of 2, so the entries at
        // indices 6 and then 5, the two largest keys, are removed. Zero or negative excess removes
        // nothing.
        int excess = recycleViewsCount - maxViews;
        int extraViewsAtEnd = recycleViewsCount - 1;
        for (int i = 0; i < excess; ++i) {
            recycleViews.remove(recycleViews.keyAt(extraViewsAtEnd));
            --extraViewsAtEnd;
        }
    }
}
