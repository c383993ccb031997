package com.daltatec.muochi.ui.medal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Medal;

/**
 * The medal grid: each cell shows the icon (greyed while not earned) and the name.
 */
public class MedalAdapter extends ArrayAdapter<Medal> {
    private final int resource;

    public MedalAdapter(Context context, int resource) {
        super(context, resource);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(getContext(), resource, null);
        }
        Medal medal = getItem(position);
        ImageView icon = (ImageView) convertView.findViewById(R.id.iv_medal_item);
        ((TextView) convertView.findViewById(R.id.tv_medal_item)).setText(medal.getName());
        if (medal.hasGet()) {
            Glide.with(getContext()).load(medal.getIcon()).into(icon);
        } else {
            Glide.with(getContext()).load(medal.getIcon()).transform(new GreyTransformation(getContext())).into(icon);
        }
        return convertView;
    }
}
