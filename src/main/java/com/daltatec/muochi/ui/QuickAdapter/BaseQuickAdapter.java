/*
 * getView asks the subclass for a helper for the row, and the subclass decides whether to reuse
 * convertView. It then calls convert with the item at that position and returns the helper's root
 * view. The adapter keeps its own copy of the list, so later changes to the caller's list never
 * show up here. add, remove and clear change the copy and notify the list each time.
 */
package com.daltatec.muochi.ui.QuickAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items, all shown with one row layout: subclasses bind an item to
 * its row's helper in convert.
 */
public abstract class BaseQuickAdapter<T, H extends BaseAdapterHelper> extends BaseAdapter {
    protected final Context context;
    protected final int layoutResId;
    protected final List<T> data;

    public BaseQuickAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public BaseQuickAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        // A null list gives an empty adapter; otherwise the items are copied into a new ArrayList
        // that this adapter owns.
        this.data = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        // A position past the end gives null instead of throwing, so convert must accept a null
        // item; a negative position still throws.
        return position >= data.size() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when an item above is removed and are not
        // stable.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H helper = getAdapterHelper(position, convertView, parent);
        convert(helper, getItem(position));
        return helper.getView();
    }

    public void add(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void remove(int index) {
        // A bad index throws before notifyDataSetChanged runs.
        data.remove(index);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        // Only the first equal item is removed, and the list is notified even when nothing
        // matched.
        data.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    protected abstract void convert(H helper, T item);

    protected abstract H getAdapterHelper(int position, View convertView, ViewGroup parent);
}
