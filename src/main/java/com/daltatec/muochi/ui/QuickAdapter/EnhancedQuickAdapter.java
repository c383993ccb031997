/*
 * Extends the quick adapter so that each bind tells subclasses whether the row's helper already
 * showed an equal item. Subclasses implement the three-argument convert and can skip work for
 * unchanged rows.
 */
package com.daltatec.muochi.ui.QuickAdapter;

import android.content.Context;

import java.util.List;

public abstract class EnhancedQuickAdapter<T> extends QuickAdapter<T> {

    public EnhancedQuickAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public EnhancedQuickAdapter(Context context, int layoutResId, List<T> data) {
        super(context, layoutResId, data);
    }


    @Override
    protected final void convert(BaseAdapterHelper helper, T item) {
        // A helper with no last item, or one not equal to the new item, counts as changed.
        // Rebinding item A to a helper last holding A passes false.
        boolean valueChanged = false;
        if (helper.associatedObject == null || !helper.associatedObject.equals(item)) {
            valueChanged = true;
        }
        helper.associatedObject = item;
        convert(helper, item, valueChanged);
    }

    protected abstract void convert(BaseAdapterHelper helper, T item, boolean valueChanged);
}
