/*
 * Shows the images of one HD material as a thumbnail grid and opens the full-image viewer at the
 * tapped position. The material arrives either as a parcelable extra and is used right away, or,
 * when that extra is absent, is fetched by the topic id extra while a progress dialog shows. Both
 * paths end in setData and leave the material in hdMaterial, which onItemClick passes on together
 * with the clicked index.
 */
package com.daltatec.muochi.ui.hdDataLib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.HDMaterial;
import com.daltatec.muochi.network.hdmaterial.GetHDMaterialInfoRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.SquareImageView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.ImageLoader;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.List;

/**
 * 说明:高清资料图片列表页面
 */
public class HdShowMoreImageActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private GridView gv_hb_showMore;
    /**
     * Null until the extra is read or the fetch succeeds; onItemClick forwards whatever it holds.
     */
    private HDMaterial hdMaterial;
    /**
     * Created only on the fetch path, so it is used only inside loadHd's callbacks.
     */
    private MyProgressDialog mProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hb_show_more);

        Intent intent = getIntent();
        // Runs before either path because both end in setData, which needs the grid.
        init();
        hdMaterial = intent.getParcelableExtra("HDMaterial");
        //没有传入资料时按topicId请求
        if (hdMaterial == null) {
            mProgressDialog = new MyProgressDialog(this);
            mProgressDialog.show();
            // Falls back to the "HD_topicId" extra when no material was passed.
            loadHd(intent.getStringExtra("HD_topicId"));
        } else {
            setTitle(hdMaterial.name);

            List<HDMaterial.Item> images = hdMaterial.images;
            setData(images);
        }

    }

    /**
     * 根据topicId请求高清资料数据
     */
    private void loadHd(String topicId) {
        GetHDMaterialInfoRequest request = new GetHDMaterialInfoRequest(topicId);
        getSpiceManager().execute(request, null, -1L, new RequestListener<HDMaterial>() {

            @Override
            public void onRequestFailure(SpiceException arg0) {
                Toast.makeText(HdShowMoreImageActivity.this, "请求失败,请稍后重试", Toast.LENGTH_SHORT).show();
                Log.e("错误日志...", arg0.toString());
                // On failure the grid keeps no adapter and the title is unchanged.
                mProgressDialog.dismiss();
            }

            @Override
            public void onRequestSuccess(HDMaterial arg0) {
                mProgressDialog.dismiss();
                // Stored so that later item clicks forward the fetched material.
                hdMaterial = arg0;
                setTitle(arg0.name);
                List<HDMaterial.Item> images = arg0.images;
                setData(images);
            }
        });
    }

    private void init() {
        gv_hb_showMore = (GridView) findViewById(R.id.gv_hb_showMore);
        gv_hb_showMore.setOnItemClickListener(this);
    }

    /**
     * 将数据放到列表里
     */
    private void setData(List<HDMaterial.Item> images) {
        // A new adapter is built on each call, replacing any previous one.
        MyMoreAdapter myHbAdapter = new MyMoreAdapter(this, R.layout.album_topic_grid_item);
        // Items are added in list order, so grid position n matches images index n.
        for (HDMaterial.Item itemImage : images) {
            myHbAdapter.add(itemImage);
        }
        gv_hb_showMore.setAdapter(myHbAdapter);
    }


    /**
     * item点击事件，进入高清图片显示页面
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent2 = new Intent(this, HdImageActivity.class);
        intent2.putExtra("HDMaterial", hdMaterial);
        // The viewer receives the whole material plus the index; that index lines up with its
        // image list because of the order setData keeps.
        intent2.putExtra("selectPosition", position);
        startActivity(intent2);

    }

    /**
     * Holds the cell's image view in the tag so recycled cells skip the lookup.
     */
    public class MyMoreViewholder {
        SquareImageView albumGridItem_img;
    }

    //创建自定义的适配器
    private class MyMoreAdapter extends ArrayAdapter<HDMaterial.Item> {

        private int layoutResourceId;

        public MyMoreAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
            layoutResourceId = textViewResourceId;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyMoreViewholder mViewHolder;

            if (convertView == null) {
                mViewHolder = new MyMoreViewholder();
                convertView = View.inflate(HdShowMoreImageActivity.this, layoutResourceId, null);
                mViewHolder.albumGridItem_img = (SquareImageView) convertView.findViewById(R.id.albumGridItem_img);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (MyMoreViewholder) convertView.getTag();
            }

            HDMaterial.Item image = getItem(position);
            // Loads the thumb URL, not the full image, into the cell.
            ImageLoader.loadImage(HdShowMoreImageActivity.this, image.thumb, mViewHolder.albumGridItem_img);
            return convertView;
        }

    }

}
