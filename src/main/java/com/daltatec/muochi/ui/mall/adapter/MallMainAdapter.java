package com.daltatec.muochi.ui.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.mall.Commodity;
import com.daltatec.muochi.core.mall.MallTag;
import com.daltatec.muochi.ui.IntentFactory;

/**
 * One row per mall tag: its name with a "more" link to the tag's list, and its first commodities
 * side by side, each opening its detail.
 */
public class MallMainAdapter extends ArrayAdapter<MallTag> {

    private static final int CELLS = 2;

    public MallMainAdapter(Context context) {
        super(context, R.layout.adapter_mall_main_tag);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_mall_main_tag, parent, false);
        }
        final MallTag tag = getItem(position);
        ((TextView) convertView.findViewById(R.id.mall_tag_name)).setText(tag.getName());
        convertView.findViewById(R.id.mall_tag_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(IntentFactory.createMallList(getContext(), tag.getId(), tag.getName()));
            }
        });
        LinearLayout cells = (LinearLayout) convertView.findViewById(R.id.mall_tag_items);
        cells.removeAllViews();
        MallListAdapter cellAdapter = new MallListAdapter(getContext());
        if (tag.getItems() != null) {
            cellAdapter.addAll(tag.getItems().subList(0, Math.min(CELLS, tag.getItems().size())));
        }
        for (int i = 0; i < cellAdapter.getCount(); i++) {
            final Commodity item = cellAdapter.getItem(i);
            View cell = cellAdapter.getView(i, null, cells);
            cell.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContext().startActivity(IntentFactory.createMallDetail(getContext(), item.getNum_iid()));
                }
            });
            cells.addView(cell);
        }
        return convertView;
    }
}
