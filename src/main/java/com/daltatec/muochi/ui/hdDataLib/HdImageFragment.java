/*
 * Holds one image item handed in through add() before the fragment is shown, and loads it into the
 * page's image view when the view is created. The item is also put into the arguments bundle so it
 * survives recreation; the other values passed to add() live only in fields.
 */
package com.daltatec.muochi.ui.hdDataLib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.HDMaterial;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.utils.ImageLoader;

/**
 * One page of HdImageActivity: shows one image of an HD material.
 */
public class HdImageFragment extends BaseFragment {

    private HDMaterial.Item item;
    private String name;
    private String hdId;
    private String topic;

    /**
     * Call before the fragment is added; each call replaces any earlier arguments.
     */
    public void add(HDMaterial.Item item, String name, String hdId, String topic) {
        this.item = item;
        this.name = name;
        this.hdId = hdId;
        this.topic = topic;
        // The image also goes into the arguments, so a page that the system recreates shows it.
        Bundle args = new Bundle();
        args.putParcelable("item", item);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_hd_image, container, false);
        ImageView imageView = (ImageView) root.findViewById(R.id.iv_hd_image);
        // After the system recreates the fragment the fields are empty, so the item is read back
        // from the arguments.
        if (item == null && getArguments() != null) {
            item = getArguments().getParcelable("item");
        }
        if (item != null) {
            // The full image is preferred; the thumbnail is loaded when the item has no image URL.
            ImageLoader.loadImage(getActivity(), item.image != null ? item.image : item.thumb, imageView);
        }
        return root;
    }
}
