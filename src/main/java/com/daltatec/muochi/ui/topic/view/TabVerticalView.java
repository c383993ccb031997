/*
 * Builds a vertical tab strip: a ListView of strings in which one selected index is drawn in a
 * highlighted style. A tap or setSelected stores that index in the shared field. It then asks the
 * adapter to redraw, so every row restyles against the index, and finally notifies the registered
 * OnClickedListener. Items reach the list through the add, addAll and clear methods, which pass
 * straight to the inner ArrayAdapter.
 */
package com.daltatec.muochi.ui.topic.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class TabVerticalView extends LinearLayout {

    private ListView listView;
    private OnClickedListener onClickedListener;
    private MyTabAdapter tabAdapter;
    private int selected = 0;
    private Context mContext;

    public TabVerticalView(Context context) {
        super(context);

        this.mContext = context;
        initView();
    }

    public TabVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.mContext = context;
        initView();
    }

    private void initView() {

        // Passing this as the root attaches the inflated layout to this LinearLayout, so the
        // ListView is looked up inside it.
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.tab_vertical, this);
        listView = (ListView) view.findViewById(R.id.tab_vertical_lv);
        tabAdapter = new MyTabAdapter(mContext, R.layout.tab_vertical_item);
        listView.setAdapter(tabAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // The index is stored before notifyDataSetChanged so that rebinding rows see the
                // new selection.
                selected = position;
                tabAdapter.notifyDataSetChanged();
                if (onClickedListener != null) {
                    onClickedListener.onSelect(position);
                }
                NBSEventTraceEngine.onItemClickExit(view, position);
            }
        });
    }

    public void addAll(String... strings) {
        tabAdapter.addAll(strings);
    }

    public void addAll(List strings) {
        tabAdapter.addAll(strings);
    }

    public void add(String string) {
        tabAdapter.add(string);
    }

    public void clear() {
        tabAdapter.clear();
    }

    /**
     * The index is stored as given. A position that matches no row leaves every row in the normal
     * style, and the listener is still called with it.
     */
    public void setSelected(int position) {
        selected = position;
        if (tabAdapter != null) {
            tabAdapter.notifyDataSetChanged();
            if (onClickedListener != null) {
                onClickedListener.onSelect(position);
            }
        }
    }

    /**
     * This overloads View.setOnClickListener with a different parameter type, so the view's own
     * click listener is left alone. Only one listener is held, and a later call replaces it.
     */
    public void setOnClickListener(OnClickedListener onClickedListener) {
        this.onClickedListener = onClickedListener;
    }

    private class MyTabAdapter extends ArrayAdapter<String> {

        private int mResource;

        public MyTabAdapter(Context context, int resource) {
            super(context, resource);
            mResource = resource;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Each row is inflated once and then reused. The holder kept in the tag avoids calling
            // findViewById again.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getContext(), mResource, null);
                holder.title = (TextView) convertView.findViewById(R.id.tv_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String string = getItem(position);
            // A null or empty item clears whatever text the recycled row already had.
            if (!TextUtils.isEmpty(string)) {
                holder.title.setText(string);
            } else {
                holder.title.setText("");
            }

            // Both branches set the colour, size and background, so a reused row never keeps the
            // style of the position it showed before.
            if (position == selected) {
                holder.title.setTextColor(Color.parseColor("#22AC38"));
                holder.title.setTextSize(16);
                holder.title.setBackgroundResource(R.drawable.tab_vertical_pressed);
            } else {
                holder.title.setTextColor(Color.parseColor("#4a4a4a"));
                holder.title.setTextSize(14);
                holder.title.setBackgroundResource(R.drawable.tab_vertical_normal);
            }
            return convertView;
        }

        private class ViewHolder {
            TextView title;
        }
    }

    /**
     * Receives the adapter position, both for taps and for programmatic selection.
     */
    public interface OnClickedListener {
        /**
         * 点击文字的响应回调方法
         */
        void onSelect(int position);
    }
}
