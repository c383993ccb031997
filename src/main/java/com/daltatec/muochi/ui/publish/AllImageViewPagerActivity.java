/*
 * Collects image strings from the intent once in onCreate, then serves them to a ViewPager whose
 * adapter builds one Glide-loaded ImageView per page. Strings that start with "/" load as device
 * files and all others load as URLs. The shared images list is filled before the adapter is
 * attached and is only read afterwards. The title reads "page/total", and it is kept current both
 * on open and on every page change.
 */
package com.daltatec.muochi.ui.publish;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.auction.AuctionLargeImageBean;
import com.google.gson.Gson;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows images full size, one a page. The images come as "image_list" (paths or URLs, or the
 * picked LocalImageItems) opened at "current_img_position", or as "json", an
 * AuctionLargeImageBean opened at its current URL.
 */
public class AllImageViewPagerActivity extends BaseActivity {
    /**
     * Filled only in onCreate before the adapter is set. The adapter reads it for the page count
     * and for each page's image.
     */
    private final List<String> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_image_pager);
        int position = getIntent().getIntExtra("current_img_position", 0);
        String json = getIntent().getStringExtra("json");
        if (json != null) {
            AuctionLargeImageBean bean = new Gson().fromJson(json, AuctionLargeImageBean.class);
            if (bean != null && bean.getUrls() != null) {
                images.addAll(bean.getUrls());
                // indexOf gives -1 when the current URL is not in the list, and the max turns that
                // into page 0. For example, urls [a, b, c] with current "b" opens page 1.
                position = Math.max(0, images.indexOf(bean.getCurrent()));
            }
        } else {
            Serializable list = getIntent().getSerializableExtra("image_list");
            if (list instanceof List) {
                for (Object item : (List<?>) list) {
                    // A LocalImageItem contributes its sourcePath, and anything else contributes
                    // its string form. A null element therefore becomes the text "null" and is
                    // handed to Glide as is.
                    images.add(item instanceof LocalImageItem ? ((LocalImageItem) item).sourcePath : String.valueOf(item));
                }
            }
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(AllImageViewPagerActivity.this);
                String image = images.get(position);
                // A leading "/" marks an absolute device path, which is loaded through a File.
                // Anything else goes to Glide as a URL string.
                if (image != null && image.startsWith("/")) {
                    Glide.with(AllImageViewPagerActivity.this).load(new File(image)).into(imageView);
                } else {
                    Glide.with(AllImageViewPagerActivity.this).load(image).into(imageView);
                }
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The ImageView itself is the page key. That is why isViewFromObject compares
                // identity and destroyItem can remove the key as a view.
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The title is one-based, so selecting index 2 of 5 shows "3/5".
                setTitle((position + 1) + "/" + images.size());
            }
        });
        // An intent position past the end is ignored. For example, position 7 with 3 images leaves
        // the pager on page 0.
        if (position < images.size()) {
            viewPager.setCurrentItem(position, false);
        }
        // Set here because no page change fires when the opening page is already page 0. For
        // example, position 1 with 4 images gives "2/4".
        setTitle((Math.min(position, Math.max(images.size() - 1, 0)) + 1) + "/" + images.size());
    }
}
