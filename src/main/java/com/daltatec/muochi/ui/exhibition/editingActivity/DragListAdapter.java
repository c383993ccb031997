package com.daltatec.muochi.ui.exhibition.editingActivity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Item;
import com.daltatec.muochi.utils.ImageLoader;

import java.util.List;

/**
 * The works of the exhibition being arranged, one row each (image, name, description). It works
 * on the given list itself, so DragListView's moves reorder that list.
 */
public class DragListAdapter extends ArrayAdapter<Item> {

    public DragListAdapter(Context context, List<Item> items) {
        super(context, R.layout.exhibition_drag_list_item, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.exhibition_drag_list_item, null);
        }
        Item item = getItem(position);
        ImageLoader.loadImage(getContext(), item.getThumb(), (ImageView) convertView.findViewById(R.id.iv_drag_item_img));
        ((TextView) convertView.findViewById(R.id.tv_drag_item_name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.tv_drag_item_desc)).setText(item.getDescription());
        return convertView;
    }
}
