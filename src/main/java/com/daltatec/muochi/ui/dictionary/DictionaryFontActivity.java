/*
 * Shows a fixed list of six script-style labels and marks the one passed in the "font" extra with
 * an icon and the selected colour. When a row is tapped, it returns that row's label in a "font"
 * extra and closes. onCreate fills the adapter and registers the activity as click listener, and
 * getView compares each row's label with the incoming value.
 */
package com.daltatec.muochi.ui.dictionary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.BaseActivity;

public class DictionaryFontActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {

    /**
     * Label the caller currently has chosen; null when the extra is absent, in which case no row
     * is highlighted.
     */
    private String font;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary_font);
        font = getIntent().getStringExtra("font");
        ListView lvFont = (ListView) findViewById(R.id.lv_dictionary_font);

        // Rows are added in this order, so position 0 holds the first label and 5 the last;
        // onItemClick reads the label back from the adapter by position.
        MyListView myListView = new MyListView(this,
                R.layout.dictionary_addlib_list_item);
        myListView.add("行");
        myListView.add("草");
        myListView.add("楷");
        myListView.add("篆");
        myListView.add("其他");
        myListView.add("不限");
        lvFont.setOnItemClickListener(this);
        lvFont.setAdapter(myListView);

    }

    public class MyListView extends ArrayAdapter<String> {

        private int resource;

        public MyListView(Context context, int resource) {
            super(context, resource);
            this.resource = resource;
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(int position, View converView, ViewGroup parent) {
            MyViewHolder holder = null;
            // A recycled row already carries its holder in the tag, so the child lookups run only
            // once per inflated view.
            if (converView == null) {
                holder = new MyViewHolder();
                converView = View.inflate(DictionaryFontActivity.this, resource, null);

                holder.tv_dictionary_item_content =
                        (TextView) converView
                                .findViewById(R.id.tv_dictionary_item_content);
                holder.tv_dictionary_item_icon =
                        (ImageView) converView
                                .findViewById(R.id.tv_dictionary_item_icon);
                converView.setTag(holder);
            } else {
                holder = (MyViewHolder) converView.getTag();
            }

            holder.tv_dictionary_item_content.setText(getItem(position));
            // Both branches set icon visibility and colour because a recycled view keeps whatever
            // its previous row left; e.g. if the extra equals the third label, only position 2
            // shows the icon and the selected colour.
            if (font != null && font.equals(getItem(position))) {
                holder.tv_dictionary_item_icon.setVisibility(View.VISIBLE);
                holder.tv_dictionary_item_content.setTextColor(getResources()
                        .getColor(R.color.dictionarySelected));
            } else {
                holder.tv_dictionary_item_icon.setVisibility(View.GONE);
                holder.tv_dictionary_item_content.setTextColor(getResources()
                        .getColor(R.color.dictionaryUnselect));
            }
            return converView;
        }

    }

    public class MyViewHolder {
        TextView tv_dictionary_item_content;
        ImageView tv_dictionary_item_icon;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        String selectedStr = (String) parent.getAdapter().getItem(position);
        Intent i = new Intent();
        i.putExtra("font", selectedStr);
        // The publish screen's onActivityResult looks only at the request code and non-null data,
        // so this result code of 0 is not examined there.
        setResult(0, i);
        finish();
    }
}
