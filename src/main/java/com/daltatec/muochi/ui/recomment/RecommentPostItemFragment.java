/*
 * Represents one card of the topic pager: it shows a category's name and image plus a selected
 * mark, and reports taps to a listener along with the position it was created for. newInstance
 * stores the category, position and selected flag in fields, and init applies them when the view
 * is built. The card never changes its own mark; that is left to the owner, which recreates the
 * card.
 */
package com.daltatec.muochi.ui.recomment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.network.recommend.RecommendTopicsRequest;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.view.MCCircleImageView;
import com.daltatec.muochi.utils.ImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class RecommentPostItemFragment extends BaseFragment {
    private RecommendTopicsRequest.Category category;
    private MCCircleImageView imageView;
    /**
     * The flag is fixed at creation, so the mark only changes when a new instance is made with a
     * different value.
     */
    private boolean isSelected;
    private TextView nameTv;
    private OnClickListener onClickListener;
    private int position;
    private RelativeLayout postRl;
    private ImageView selectedIv;

    /**
     * Callback for a tap on the card; it receives the position that was passed to newInstance.
     */
    interface OnClickListener {
        void onClick(int i);
    }

    /**
     * The values are kept in plain fields, not in an arguments Bundle, so they live only as long
     * as this instance.
     */
    public static RecommentPostItemFragment newInstance(int position, RecommendTopicsRequest.Category category, boolean isSelected) {
        RecommentPostItemFragment fragment = new RecommentPostItemFragment();
        fragment.category = category;
        fragment.position = position;
        fragment.isSelected = isSelected;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = View.inflate(getActivityContext(), R.layout.fragment_recomment_post_item, null);
        init(inflate);
        return inflate;
    }

    private void init(View view) {
        this.postRl = (RelativeLayout) view.findViewById(R.id.rl_post);
        this.imageView = (MCCircleImageView) view.findViewById(R.id.iv_image);
        this.nameTv = (TextView) view.findViewById(R.id.tv_name);
        this.selectedIv = (ImageView) view.findViewById(R.id.iv_selected);
        // Without a category, the name and image are left as the layout defines them.
        if (this.category != null) {
            this.nameTv.setText(this.category.getName());
            ImageLoader.display(getContext(), this.category.getImage(), this.imageView);
        }
        if (this.isSelected) {
            this.selectedIv.setVisibility(View.VISIBLE);
        } else {
            this.selectedIv.setVisibility(View.GONE);
        }
        this.postRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // If no listener has been set, taps are ignored.
                if (RecommentPostItemFragment.this.onClickListener != null) {
                    RecommentPostItemFragment.this.onClickListener.onClick(RecommentPostItemFragment.this.position);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * The pager's adapter sets this right after newInstance, before the card's view exists.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
