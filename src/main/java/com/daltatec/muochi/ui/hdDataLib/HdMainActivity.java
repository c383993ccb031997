/*
 * Shows a pull-to-refresh grid of HD materials fetched over the network, under a custom action bar
 * with a back button and a link to the downloaded list. onCreate shows a progress dialog, builds
 * the action bar, wires the grid and its listeners, then calls load. load replaces the grid
 * contents with the latest page and saves that page as JSON in shared preferences, while loadNew
 * appends the page requested after lastid. Each successful response moves lastid to its last
 * item's id. The downloaded count in the action bar is read from HDDao at creation and again on
 * every resume.
 */
package com.daltatec.muochi.ui.hdDataLib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v7.app.ActionBar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.HDMaterial;
import com.daltatec.muochi.network.hdmaterial.GetLatestHDMaterialRequest;
import com.daltatec.muochi.orm.HDDao;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.SquareImageView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableGridView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.ImageLoader;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class HdMainActivity extends BaseActivity implements View.OnClickListener {

    private PullToRefreshLayout refresh_view;
    private PullableGridView gv_datalib;
    private MyDataAdapter adapter;
    private MyProgressDialog mProgressDialog;
    private TextView tv_actionbar_download;
    /**
     * Paging cursor shared by load and loadNew; empty until a response with items arrives.
     * Example: if load returns ids a, b, c, lastid becomes "c", so the next loadNew asks for items
     * after c.
     */
    private String lastid="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datalib);
        // Dismissed by either callback of load; loadNew never touches it.
        mProgressDialog = new MyProgressDialog(this);
        mProgressDialog.show();

        setCustomActinBar();
        init();
        // Must follow init, because the load callbacks use adapter and refresh_view.
        load();
    }

    /**
     * 设置自定义标题栏
     */
    private void setCustomActinBar() {
        ActionBar actionBar = getSupportActionBar();
        // Without an action bar nothing here runs and tv_actionbar_download stays null, which
        // onResume checks for.
        if (actionBar != null) {
            // Hides the default home and title so only the inflated custom layout shows, stretched
            // to the bar's full size.
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.actionbar_datalib, null);
            actionBar.setCustomView(layout, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT));
            layout.findViewById(R.id.tv_actionbar_dataLibConback).setOnClickListener(this);
            tv_actionbar_download = (TextView) layout.findViewById(R.id.tv_actionbar_download);
            tv_actionbar_download.setText("已下载资料(" + getLoadCount() + ")");
            tv_actionbar_download.setOnClickListener(this);

        }
    }

    /**
     * 初始化数据
     */
    private void init() {
        refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        gv_datalib = (PullableGridView) findViewById(R.id.gv_datalib);

        // Pulling down re-fetches the first page and replaces the list; pulling up fetches the
        // next page and appends it.
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                //刷新数据
                load();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                //加载更多
                loadNew();
            }
        });


        adapter = new MyDataAdapter(this, R.layout.activity_datalib_item);
        gv_datalib.setAdapter(adapter);
        gv_datalib.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Reused across clicks; each click overwrites it before starting the activity.
            private Intent intent;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HDMaterial hdMaterial = (HDMaterial) parent.getAdapter().getItem(position);
                AnalyticsEvents.logHdItemClick(HdMainActivity.this, "网络item", hdMaterial.id);
                // Example: an item with three images opens the multi-image grid, while an item
                // with one or zero images goes straight to the viewer at index 0. The material is
                // passed whole as a parcelable extra.
                if (hdMaterial.images.size() > 1) {
                    intent = new Intent(HdMainActivity.this, HdShowMoreImageActivity.class);
                    intent.putExtra("HDMaterial", hdMaterial);
                } else {
                    intent = new Intent(HdMainActivity.this, HdImageActivity.class);
                    intent.putExtra("HDMaterial", hdMaterial);
                    intent.putExtra("selectPosition", 0);
                }
                startActivity(intent);
            }
        });
    }


    /**
     * 初始化点击事件
     */
    @Override
    public void onClick(View view) {
        // Dispatches by view id; only the two action bar views register this listener.
        switch (view.getId()) {
            case R.id.tv_actionbar_dataLibConback:
                finish();
                break;

            case R.id.tv_actionbar_download:// 已下载资料
                startActivity(new Intent(this, HdDownLoadIcon.class));
                break;

        }
    }

    /**
     * 刷新数据
     */
    private void load() {
        // No lastid is set, so this asks for the newest page. No cache key is given.
        GetLatestHDMaterialRequest request = new GetLatestHDMaterialRequest();
        getSpiceManager().execute(request, null, -1L, new RequestListener<HDMaterial.Array>() {
            @Override
            public void onRequestFailure(SpiceException arg0) {
                Toast.makeText(getApplicationContext(), "请求失败,请稍后重试", Toast.LENGTH_SHORT).show();
                //无法完成刷新
                refresh_view.refreshFinish(1);
                mProgressDialog.dismiss();
            }

            @Override
            public void onRequestSuccess(HDMaterial.Array arg0) {
                mProgressDialog.dismiss();
                // Cleared before adding so a refresh replaces rather than appends. It is cleared
                // even when the response is null or empty, which leaves the grid empty.
                adapter.clear();
                if (arg0 != null && arg0.size() > 0) {
                    for (HDMaterial hdMaterial : arg0) {
                        adapter.add(hdMaterial);
                        // Overwritten per item, so after the loop it holds the last item's id.
                        lastid= hdMaterial.id;
                    }
                }
                //刷新成功
                refresh_view.refreshFinish(0);
                GsonBuilder gsonb = new GsonBuilder();
                // serializeNulls writes null fields as JSON null instead of dropping them; a null
                // response is stored as the text "null".
                gsonb.serializeNulls();
                Gson gson;
                gson = gsonb.create();
                String saveJson = gson.toJson(arg0);
                // Only the first page from load is stored; pages appended by loadNew are not
                // saved. commit writes synchronously.
                getSharedPreferences("SAVE_HD_JSON", MODE_PRIVATE).edit().putString("save_hd_json", saveJson).commit();

            }
        });
    }
    /**
     * 加载更多数据
     */
    public void loadNew() {
        GetLatestHDMaterialRequest request = new GetLatestHDMaterialRequest();
        // Continues from the last id seen by either request.
        request.setLastid(lastid);
        getSpiceManager().execute(request, null, -1L, new RequestListener<HDMaterial.Array>() {
            @Override
            public void onRequestFailure(SpiceException arg0) {
                Toast.makeText(getApplicationContext(), "请求失败,请稍后重试", Toast.LENGTH_SHORT).show();
                //无法完成加载
                refresh_view.loadmoreFinish(1);
            }

            @Override
            public void onRequestSuccess(HDMaterial.Array arg0) {
                // Appends without clearing. An empty or null page shows a toast but still reports
                // success to the layout.
                if (arg0 != null && arg0.size() > 0) {
                    for (HDMaterial hdMaterial : arg0) {
                        adapter.add(hdMaterial);
                        lastid= hdMaterial.id;
                    }
                }else{
                    Toast.makeText(HdMainActivity.this,"没有更多了",Toast.LENGTH_SHORT).show();
                }
                //加载完成
                refresh_view.loadmoreFinish(0);
            }
        });
    }
    /**
     * 获取本地已下载的个数
     */
    public long getLoadCount() {
        // A new HDDao is created on every call; this runs at creation and on every resume.
        HDDao dao = new HDDao(this);
        long i = dao.getAllCount();
        return i;
    }

    /**
     * 重新计算已下载的个数
     */
    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the label is set twice at start. It is
        // refreshed again when returning from the downloaded screen.
        if (tv_actionbar_download != null) {
            tv_actionbar_download.setText("已下载资料(" + getLoadCount() + ")");
        }
    }


    /**
     * Caches a row's child views in its tag so recycled rows skip findViewById.
     */
    public class MyHbViewholder {
        SquareImageView sv_dataLibItem_image;
        TextView tv_dataLib_itemName;
    }

    /**
     * 适配器
     */
    public class MyDataAdapter extends ArrayAdapter<HDMaterial> {

        private int layoutId;

        public MyDataAdapter(Context context, int rid) {
            // The resource id is also kept in layoutId because getView inflates rows itself
            // instead of using ArrayAdapter's default text binding.
            super(context, rid);
            layoutId = rid;

        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            MyHbViewholder mViewHolder;

            // A null view means a new cell: inflate it, look up its children once, and store them
            // in the tag. A recycled view reuses its stored holder.
            if (view == null) {
                mViewHolder = new MyHbViewholder();

                view = View.inflate(HdMainActivity.this, layoutId, null);
                mViewHolder.sv_dataLibItem_image = (SquareImageView) view.findViewById(R.id.sv_dataLibItem_image);
                mViewHolder.tv_dataLib_itemName = (TextView) view.findViewById(R.id.tv_dataLib_itemName);
                view.setTag(mViewHolder);
            } else {
                mViewHolder = (MyHbViewholder) view.getTag();
            }

            HDMaterial material = getItem(position);
            ImageLoader.loadImage(HdMainActivity.this, material.cover, mViewHolder.sv_dataLibItem_image);
            // Example: dynasty "A", author "B", style "C" and name "D" give "A B C 《D》". A null
            // field appears as the text "null" through string concatenation.
            mViewHolder.tv_dataLib_itemName.setText(material.dynasty + " " + material.author + " " + material.style + " 《" + material.name + "》");

            return view;
        }

    }

}
