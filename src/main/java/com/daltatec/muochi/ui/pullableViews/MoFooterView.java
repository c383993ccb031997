/*
 * Footer row for load-more lists and grids. It is a LinearLayout that inflates ptr_loadmore_mc
 * around a single status TextView, and the load-more container updates that text through the
 * LoadMoreUIHandler callbacks. showFooter and hideFooter change only the text's visibility, not
 * the footer row itself.
 */
package com.daltatec.muochi.ui.pullableViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltatec.muochi.R;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

public class MoFooterView extends LinearLayout implements LoadMoreUIHandler {
    private Context mContext;
    private TextView loadMoreStatus;


    public MoFooterView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public MoFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public MoFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    private void initView() {
        // AbsListView layout params let the view be added as a list footer. The padding is 20 px
        // above and 20 px below.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(Color.WHITE);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        setPadding(0, 20, 0, 20);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.ptr_loadmore_mc, this);
        loadMoreStatus = (TextView) view.findViewById(R.id.loadMore_status);
        // Must run after inflation, because setTextColor writes to loadMoreStatus.
        setTextColor(Color.parseColor("#B2B2B2"));
    }

    public void setTextColor(int color) {
        loadMoreStatus.setTextColor(color);
    }

    public void setBackGroundColor(int color) {
        setBackgroundColor(color);
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        loadMoreStatus.setText("正在加载更多...");
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        if (hasMore) {
            loadMoreStatus.setText("查看更多");
        } else {
            loadMoreStatus.setText("已全部加载完毕");
        }
        if (!empty) {
            loadMoreStatus.setText("");
        }
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {
        // While waiting for the next load, the footer shows no text.
        loadMoreStatus.setText("");
    }

    public void showFooter() {
        if (loadMoreStatus != null) {
            loadMoreStatus.setVisibility(View.VISIBLE);
        }
    }

    public void hideFooter() {
        if (loadMoreStatus != null) {
            loadMoreStatus.setVisibility(View.GONE);
        }
    }
}
