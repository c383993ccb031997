/*
 * The page loads its item's large image URL, or the plain image URL when the large one is empty,
 * and attaches a tap handler that toggles the host activity's extra views. The shown/hidden state
 * is static, so all pages of one viewer share it. It goes back to shown whenever the tap comes
 * from a different activity than the last one, which is tracked through a weak reference so an old
 * activity can still be collected.
 */
package com.daltatec.muochi.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.ImageItem;
import com.daltatec.muochi.utils.ImageLoader;

import java.lang.ref.WeakReference;

/**
 * One page of ImageViewerActivity: shows one image of a post at its largest size. A tap hides or
 * shows the viewer's extra views through the activity's onExtraListener.
 */
public class ImageViewerFragmentNew extends BaseFragment {

    public interface onExtraListener {
        void onHideExtraView();

        void onShowExtraView();
    }

    private ImageItem imageItem;
    /**
     * Starts as true, so the first tap in a fresh viewer hides the extra views.
     */
    private static boolean extraShown = true;
    /**
     * Holds the activity that last toggled the state; it starts empty, so the first tap always
     * resets the state to shown.
     */
    private static WeakReference<Object> extraOwner = new WeakReference<Object>(null);

    public void setImageItem(ImageItem imageItem) {
        this.imageItem = imageItem;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_image_viewer, container, false);
        ImageView imageView = (ImageView) root.findViewById(R.id.iv_image_viewer);
        // setImageItem must be called before the view is created; without an item the image stays
        // empty, but the tap handler is still attached.
        if (imageItem != null) {
            String url = imageItem.getLargeImage();
            if (TextUtils.isEmpty(url)) {
                url = imageItem.getImage();
            }
            ImageLoader.loadImage(getActivity(), url, imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A host that does not implement onExtraListener gets no toggling, and the shared
                // state is left untouched.
                if (getActivity() instanceof onExtraListener) {
                    onExtraListener listener = (onExtraListener) getActivity();
                    // Example: a previous viewer ended with the views hidden (false); the first
                    // tap in a new viewer sees a new owner, resets to true, and so hides the views
                    // instead of showing them.
                    if (extraOwner.get() != getActivity()) {
                        extraOwner = new WeakReference<Object>(getActivity());
                        extraShown = true;
                    }
                    if (extraShown) {
                        listener.onHideExtraView();
                    } else {
                        listener.onShowExtraView();
                    }
                    extraShown = !extraShown;
                }
            }
        });
        return root;
    }
}
