// Stand-in for the Realm database library (not served here): a ListView adapter over live results that
// redraws its list after each committed write.
package io.realm;

import android.widget.BaseAdapter;

public abstract class RealmBaseAdapter<T extends RealmModel> extends BaseAdapter {
    protected RealmResults<T> adapterData;
    private final RealmChangeListener<RealmResults<T>> listener = new RealmChangeListener<RealmResults<T>>() {
        @Override
        public void onChange(RealmResults<T> results) {
            notifyDataSetChanged();
        }
    };

    public RealmBaseAdapter(RealmResults<T> data) {
        this.adapterData = data;
        if (data != null) {
            data.addChangeListener(listener);
        }
    }

    @Override
    public int getCount() {
        return adapterData == null || !adapterData.isValid() ? 0 : adapterData.size();
    }

    @Override
    public T getItem(int position) {
        return adapterData == null || !adapterData.isValid() ? null : adapterData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void updateData(RealmResults<T> data) {
        if (adapterData != null) {
            adapterData.removeChangeListener(listener);
        }
        adapterData = data;
        if (data != null) {
            data.addChangeListener(listener);
        }
        notifyDataSetChanged();
    }
}
