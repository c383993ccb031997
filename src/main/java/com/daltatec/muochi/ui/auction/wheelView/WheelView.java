package com.daltatec.muochi.ui.auction.wheelView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A wheel of text items from a WheelAdapter; the platform's NumberPicker does the scrolling.
 * Changes of the current item go to the OnWheelChangedListener.
 */
public class WheelView extends NumberPicker {

    private WheelAdapter adapter;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        String[] items = new String[Math.max(count, 1)];
        items[0] = "";
        for (int i = 0; i < count; i++) {
            items[i] = adapter.getItem(i);
        }
        // the shown values must fit the range at every step
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(items.length - 1);
        setDisplayedValues(items);
        setValue(0);
        setWrapSelectorWheel(false);
    }

    public WheelAdapter getViewAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }

    public void addChangingListener(final OnWheelChangedListener listener) {
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onChanged(WheelView.this, oldVal, newVal);
            }
        });
    }
}
