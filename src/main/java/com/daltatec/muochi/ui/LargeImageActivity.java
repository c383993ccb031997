/*
 * A tap anywhere on the image closes the screen. It reuses the image viewer page's layout and
 * image view id, and takes the "image" extra whenever "large_image" is missing or empty.
 */
package com.daltatec.muochi.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.utils.ImageLoader;

/**
 * Shows one image full screen: the "large_image" extra, else the "image" extra. A tap closes it.
 */
public class LargeImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_image_viewer);
        ImageView imageView = (ImageView) findViewById(R.id.iv_image_viewer);
        String url = getIntent().getStringExtra("large_image");
        // TextUtils.isEmpty treats a missing extra (null) and an empty string the same way.
        if (TextUtils.isEmpty(url)) {
            url = getIntent().getStringExtra("image");
        }
        ImageLoader.loadImage(this, url, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
