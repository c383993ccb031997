/*
 * Binds list rows through BaseAdapterHelper by fixing BaseQuickAdapter's helper type, so each
 * row's helper is built from the stored context and layout id.
 */
package com.daltatec.muochi.ui.QuickAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Quick View Adapter
 *
 */
public abstract class QuickAdapter<T> extends BaseQuickAdapter<T, BaseAdapterHelper> {

    public QuickAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public QuickAdapter(Context context, int layoutResId, List<T> data) {
        super(context, layoutResId, data);
    }

    /**
     * Passes the recycled view, parent, layout id and position to BaseAdapterHelper.get and
     * returns its helper unchanged.
     */
    @Override
    protected BaseAdapterHelper getAdapterHelper(int position, View convertView, ViewGroup parent) {
        return BaseAdapterHelper.get(context, convertView, parent, layoutResId, position);
    }
}
