/*
 * Shows a pick list of fixed region labels under a header that reports the located city, and
 * returns the tapped label to the caller. onCreate fills the adapter from arrList, adds a
 * non-selectable header and binds the header views through initHeader. It then asks
 * PublicGetCityNameUtils for the local city, and its Handler fills or hides the header and hides
 * the spinner. The cityName extra is read once and compared in getView to place a check mark. A
 * tap finishes the screen with result code 100 and the chosen label under conbackCityName.
 */
package com.daltatec.muochi.ui.localcity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.checkoutLogin.PublicGetCityNameUtils;

public class SelectCityList extends BaseActivity {

    private String cityName;
    private String localCityName;
    private View rl_heard;
    private TextView tv_cityName, tv_errorInfo;
    private ProgressBar progressbar_ing;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_localcity_selectcity);
        final mListViewAdapter adapter = new mListViewAdapter(getApplicationContext(), R.layout.activity_selectlist_item);
        cityName = getIntent().getStringExtra("cityName");
        // arrList is a field initializer, so its 35 labels already exist when onCreate walks them.
        for (String s : arrList) {
            /**
             * 通过Adapter向ListView里装载数据
             */
            adapter.add(s);
        }
        ListView listView = (ListView) findViewById(R.id.lv_cityList);
        // The header is added with isSelectable false, so it takes list position 0 and every city
        // row shifts down by one.
        listView.addHeaderView(new SelectListViewHeader(getApplicationContext()), null, false);

        // Must run before the spinner is shown on the next line and before the Handler fires,
        // because both use the fields it binds.
        initHeader();
        progressbar_ing.setVisibility(View.VISIBLE);

        PublicGetCityNameUtils.getLocalCityName(this, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only a message whose what is 1 is handled, and only then is the spinner hidden.
                if (msg.what == 1) {
                    String str = String.valueOf(msg.obj);
                    localCityName = str;
                    // An empty or missing name swaps the located-city header for the error text.
                    if (TextUtils.isEmpty(localCityName) || localCityName == null) {
                        rl_heard.setVisibility(View.GONE); //隐藏定位相关的头
                        tv_errorInfo.setVisibility(View.VISIBLE);
                    } else {
                        if (!TextUtils.isEmpty(localCityName)) {
                            tv_cityName.setText(localCityName);
                        }
                    }
                    progressbar_ing.setVisibility(View.GONE);
                }
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Subtracting one maps the list position to the adapter index past the header:
                // tapping 天津 gives position 2, which is adapter item 1.
                intent.putExtra("conbackCityName", adapter.getItem(position - 1));
                setResult(100, intent);
                finish();
            }
        });
    }

    private void initHeader() {
        rl_heard = findViewById(R.id.rl_heard);
        tv_cityName = (TextView) findViewById(R.id.tv_cityName);
        tv_errorInfo = (TextView) findViewById(R.id.tv_errorInfo);
        progressbar_ing = (ProgressBar) findViewById(R.id.pb_ing);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Returns true for every item, so menu items other than home are consumed with no action.
        return true;
    }

    /**
     * Holds a row's two child views in the row's tag so recycled rows skip the lookups.
     */
    class MyViewHodler {
        TextView tv_city_itemName;
        ImageView iv_checked_item;

    }

    /**
     * 向ListView传递一些数据，以便把其显示出来
     */
    String[] arrList = {"北京", "天津", "上海", "重庆", "安徽",
            "福建", "甘肃", "广东", "广西", "贵州", "海南", "河北",
            "河南", "黑龙江", "湖南", "湖北", "吉林", "江苏", "江西",
            "辽宁", "内蒙古", "宁夏", "青海", "山东", "山西", "陕西",
            "四川", "西藏", "新疆", "云南", "浙江", "香港", "澳门", "台湾", "海外"};

    /**
     * ArrayAdapter that inflates its own row layout and marks the row whose text equals the
     * cityName extra.
     */
    public class mListViewAdapter extends ArrayAdapter<String> {
        private int resource;

        public mListViewAdapter(Context context, int resource) {
            super(context, resource);
            this.resource = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            MyViewHodler hodler;
            if (convertView == null) {
                hodler = new MyViewHodler();
                convertView = View.inflate(getApplicationContext(), resource, null);

                hodler.tv_city_itemName = (TextView) convertView.findViewById(R.id.tv_city_itemName);
                hodler.iv_checked_item = (ImageView) convertView.findViewById(R.id.iv_checked_item);
                convertView.setTag(hodler);
            } else {
                hodler = (MyViewHodler) convertView.getTag();
            }
            hodler.tv_city_itemName.setText(getItem(position));
            // Visibility is set in both branches because a recycled row may still show the mark
            // from the label it held before; calling equals on the item means a null cityName
            // never matches.
            if (getItem(position).equals(cityName)) {
                hodler.iv_checked_item.setVisibility(View.VISIBLE);
            } else {
                hodler.iv_checked_item.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    public interface Callback2 {
        public void getString2(String str);
    }

}
