package com.daltatec.muochi.ui.publish;

import android.os.Bundle;

import java.util.List;

/**
 * The album picker that hands its choice back as a result: up to "max_select_count" images,
 * starting from the paths in "default_list"; ConfirmClickListener returns the paths under
 * "select_result".
 */
public class ImageChooseActivityNew extends ImageChooseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        canAddSize = getIntent().getIntExtra("max_select_count", 9);
        List<?> defaults = (List<?>) getIntent().getSerializableExtra("default_list");
        if (defaults != null) {
            for (Object path : defaults) {
                resultList.add(String.valueOf(path));
            }
            for (LocalImageItem item : mDataList) {
                item.isSelected = resultList.contains(item.sourcePath);
            }
        }
        confirmTv.setOnClickListener(new ConfirmClickListener(this));
        mAdapter.notifyDataSetChanged();
        updateCount();
    }
}
