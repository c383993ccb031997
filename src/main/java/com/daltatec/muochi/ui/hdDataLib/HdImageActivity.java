/*
 * Shows the images of one HDMaterial, read from the "HDMaterial" intent extra, in a swipeable
 * pager that opens at the "selectPosition" extra. One HdImageFragment is built per image up front
 * and served by the inner adapter from fragmentArr. A row of dot views tracks the current page
 * through onPageSelected. Tapping the title line opens a WebViewActivity on the material's intro
 * URL.
 */
package com.daltatec.muochi.ui.hdDataLib;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.HDMaterial;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.custom.JazzyViewPager;
import com.daltatec.muochi.ui.view.WebViewActivity;
import com.daltatec.muochi.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class HdImageActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private JazzyViewPager jv_hb_imagePager;
    /**
     * Holds one dot per image, but the dots are created only when there are at least two images;
     * otherwise every entry stays null.
     */
    private ImageView[] tips;
    private LinearLayout ll_hb_pagerIndex;
    private List<HDMaterial.Item> images;
    private TextView tv_hb_noteName;
    private HDMaterial hdMater;
    ArrayList<Fragment> fragmentArr = new ArrayList<>();
    private RelativeLayout rl_hd_noteItem;
    private int selectPosition;//选中的位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hb_datalibe);
        Intent intent = getIntent();
        hdMater = (HDMaterial) intent.getParcelableExtra("HDMaterial");
        // Defaults to the first image when the extra is absent.
        selectPosition = intent.getIntExtra("selectPosition", 0);
        // The HDMaterial extra must be present, since images feeds both the dot row and the
        // fragment list.
        images = hdMater.images;
        init();
    }

    private void init() {
        jv_hb_imagePager = (JazzyViewPager) findViewById(R.id.jv_hb_imagePager);
        ll_hb_pagerIndex = (LinearLayout) findViewById(R.id.ll_hb_pagerIndex);
        tv_hb_noteName = (TextView) findViewById(R.id.tv_hb_noteName);
        tv_hb_noteName.setOnClickListener(this);
        // Builds the caption from dynasty, author, style and the bracketed name, separated by
        // spaces.
        tv_hb_noteName.setText(hdMater.dynasty + " " + hdMater.author + " "
                + hdMater.style + " " + "《" + hdMater.name + "》");
        // Dots are created before the adapter is set, so onPageSelected always has a dots array to
        // update.
        setIndex();
        //设置viewpager的滑动监听
        jv_hb_imagePager.setOnPageChangeListener(this);
        //设置预加载的页数
        jv_hb_imagePager.setOffscreenPageLimit(0);
        //设置页面之间的间距
        jv_hb_imagePager.setPageMargin(30);
        // Fragments are built in image order, so pager position i, image i and dot i all match.
        for (HDMaterial.Item item : images) {
            HdImageFragment hf = new HdImageFragment();
            hf.add(item, hdMater.name, hdMater.id, hdMater.topic);
            fragmentArr.add(hf);
        }
        fragmentArr.size();
        jv_hb_imagePager.setAdapter(new MyImageAdaoter(getSupportFragmentManager()));
        //跳转到选中的位置
        jv_hb_imagePager.setCurrentItem(selectPosition);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_hb_noteName:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", hdMater.getIntroUrl());
                intent.putExtra("title", "百度百科");
                startActivity(intent);
                break;
        }
    }

    /**
     * 设置图片标签的背景
     */
    public void setIndex() {
        // An 8dp dot size is converted to pixels for this screen. The 20 left margin below is a
        // raw pixel value.
        int size = DensityUtils.dip2px(this, 8.0F);
        tips = new ImageView[images.size()];

        // With zero or one image no dots are added, leaving the row empty.
        if (images.size() >= 2)
            for (int i = 0; i < tips.length; i++) {
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(size, size);
                linearLayout.setMargins(20, 0, 0, 0);
                imageView.setLayoutParams(linearLayout);
                tips[i] = imageView;
                if (i == 0) {
                    tips[i].setBackgroundResource(R.drawable.viewpager_index_focused);
                } else {
                    tips[i].setBackgroundResource(R.drawable.viewpage_indicator_unfocused);
                }
                ll_hb_pagerIndex.addView(imageView);
            }
    }

    /**
     * 为选中的标签设置背景
     */
    private void setImageBackground(int selectItems) {
        // Visits every dot, focusing only the one at selectItems and unfocusing all others.
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {
                tips[i].setBackgroundResource(R.drawable.viewpager_index_focused);
            } else {
                tips[i].setBackgroundResource(R.drawable.viewpage_indicator_unfocused);
            }
        }
    }


    @Override
    public void onPageScrollStateChanged(int position) {

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the dot row in step with the page the user swiped to.
        setImageBackground(position);
    }


    /**
     * Builds no fragments itself. It hands out the ones created in init by index, so getCount
     * always equals the number of images.
     */
    public class MyImageAdaoter extends FragmentPagerAdapter {
        public MyImageAdaoter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentArr.get(position);
        }

        @Override
        public int getCount() {
            return fragmentArr.size();
        }
    }
}
