package com.daltatec.muochi.ui.auction.wheelView.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter interface
 */
public interface WheelViewAdapter {
	// DataSetObserver
	/**
	 * Register an observer that is called when changes happen to the data used by this adapter.
	 * @param observer the object that gets notified when the data set changes.
	 */
	void registerDataSetObserver(DataSetObserver observer);

	// DataSetObserver
	/**
	 * Unregister an observer that has previously been registered with this adapter via {@link #registerDataSetObserver}.
	 * @param observer the object to unregister.
	 */
	void unregisterDataSetObserver(DataSetObserver observer);

	// Adapter
	/**
	 * Get a View that displays the data at the specified position in the data set.
	 * @param index The position of the item within the adapter's data set.
	 * @param convertView The old view to reuse, if possible.
	 * @param parent The parent that this View will eventually be attached to
	 * @return the item View
	 */
	View getItem(int index, View convertView, ViewGroup parent);

	/**
	 * How many items are in the data set represented by this Adapter.
	 * @return Count of items.
	 */
	int getItemsCount();

	/**
	 * Get a View for an empty item.
	 * @param convertView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return the item view
	 */
	View getEmptyItem(View convertView, ViewGroup parent);
}
