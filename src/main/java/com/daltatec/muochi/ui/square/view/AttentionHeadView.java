/*
 * Builds a header with a horizontal strip of recommended users above an upload-progress area, and
 * starts hidden. Construction inflates the layout, wires the list adapter and at once requests
 * recommended users. The response fills the adapter with each non-null user, and the list is
 * hidden when no users are left. After each change the listener's onShow reports whether the
 * header has content: true if the adapter holds users or an upload is shown. Because the request
 * starts inside the constructor, the listener hears about the response only if it is set before
 * the response arrives.
 */
package com.daltatec.muochi.ui.square.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.recommend.RecommendUserRequest;
import com.daltatec.muochi.realm.objects.ChapterCache;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.square.HorizontalListView;
import com.daltatec.muochi.ui.square.adapter.AttentionHeadItemAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class AttentionHeadView extends LinearLayout {

    private HorizontalListView attentionLv;
    private LayoutInflater inflater;
    private AttentionHeadItemAdapter mAdapter;
    /**
     * Raw response kept for getItemForPosition and getCount; unlike the adapter, it still holds
     * entries whose user is null.
     */
    private RecommendUserRequest.Response listData;
    private OnAttentionHeadViewListener onAttentionHeadViewListener;
    private Context context;
    private View uploadView;
    private ProgressBar progressBar;
    private ImageView thumbIv;
    private TextView uploadTv;
    /**
     * Last value passed to showUpload; each onShow decision falls back on it when the list has no
     * users.
     */
    private boolean isUpload;
    private View contentView;

    public interface OnAttentionHeadViewListener {
        void onShow(boolean isShow);
    }

    public AttentionHeadView(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Nothing in this class makes the header itself visible again; the onShow callback is the
        // only signal of when it should appear.
        setVisibility(GONE);
        initView();
        setBackgroundColor(0xfff4f4f4);
    }

    private int initValue = 0;

    public void initView() {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.activity_attention_head, null);
        }

        attentionLv = (HorizontalListView) contentView.findViewById(R.id.hlv_attention);
        uploadView = contentView.findViewById(R.id.rl_upload);
        thumbIv = (ImageView) contentView.findViewById(R.id.iv_thumb);
        uploadTv = (TextView) contentView.findViewById(R.id.tv_upload);
        progressBar = (ProgressBar) contentView.findViewById(R.id.pb_upload);
        addView(contentView);

        mAdapter = new AttentionHeadItemAdapter(getContext());
        attentionLv.setAdapter(mAdapter);
        attentionLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                User item = mAdapter.getItem(position);
                if (item != null) {
                    // A null item is ignored; otherwise the user's id opens that user's personal
                    // page.
                    context.startActivity(IntentFactory.createPersonalPageIntent(context, item.getId()));
                }
                NBSEventTraceEngine.onItemClickExit(view, position);

            }
        });
        loadData();
    }

    public void showUpload(boolean show, ChapterCache chapterCache) {
        // The area needs both show and a non-null chapterCache. isUpload below takes show alone,
        // so a null chapterCache hides the area but still counts as an upload for onShow.
        uploadView.setVisibility(show && chapterCache != null ? VISIBLE : GONE);
        if (show && chapterCache != null) {
            Glide.with(App.getInstance()).load(chapterCache.getImageUrl()).error(R.drawable.placeholder).into(thumbIv);
            // Rounded to the nearest whole number before use as the bar's progress, e.g. 42.6
            // becomes 43.
            progressBar.setProgress(Math.round(chapterCache.getProgress()));
        }

        this.isUpload = show;
        refreshView(isUpload);
    }

    private void refreshView(boolean isShow) {
        if (onAttentionHeadViewListener != null) {
            // Example: no users with an upload showing still gives onShow(true); no users and no
            // upload gives onShow(false).
            if (mAdapter.getCount() > 0 || isShow) {
                onAttentionHeadViewListener.onShow(true);
            } else {
                onAttentionHeadViewListener.onShow(false);
            }
        }
    }

    public void loadData() {
        RecommendUserRequest request = new RecommendUserRequest();
        request.setRetryPolicy(null);//设置重试策略为空就可以不重发请求
        // Without a request manager no request is made, and this load gives the listener no
        // callback.
        if (App.getInstance().getSpiceManager() != null) {
            App.getInstance().getSpiceManager().execute(request, new RequestListener<RecommendUserRequest.Response>() {
                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    // On failure only the upload state decides visibility; users from an earlier
                    // load stay in the adapter, but the list is hidden.
                    if (onAttentionHeadViewListener != null) {
                        onAttentionHeadViewListener.onShow(isUpload);
                    }
                    attentionLv.setVisibility(GONE);
                }

                @Override
                public void onRequestSuccess(RecommendUserRequest.Response response) {
                    if (response != null && response.size() != 0) {
                        listData = response;
                        mAdapter.clear();
                        if (listData != null) {
                            for (RecommendUserRequest.RecommendUserItem item : listData) {
                                if (item != null) {
                                    if (item.getUser() != null) {
                                        // Entries without a user are skipped, so three entries
                                        // where one lacks a user give two rows.
                                        mAdapter.add(item.getUser());
                                    }
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        // If every entry lacked a user, the adapter ends empty and the list is
                        // hidden, and refreshView then falls back on isUpload.
                        if (mAdapter.getCount() > 0) {
                            attentionLv.setVisibility(VISIBLE);
                        } else {
                            attentionLv.setVisibility(GONE);
                        }

                        refreshView(isUpload);

                    } else {
                        if (onAttentionHeadViewListener != null) {
                            onAttentionHeadViewListener.onShow(isUpload);
                        }
                        attentionLv.setVisibility(GONE);
                    }
                }
            });
        }
    }


    public void setOnAttentionHeadViewListener(OnAttentionHeadViewListener onAttentionHeadViewListener) {
        this.onAttentionHeadViewListener = onAttentionHeadViewListener;
    }

    /**
     * Indexes the raw response, not the adapter, so after a null-user entry is skipped the same
     * position can name different users in the two.
     */
    public RecommendUserRequest.RecommendUserItem getItemForPosition(int position) {
        return (listData == null) ? null : listData.get(position);
    }

    public int getCount() {
        // Counts raw response entries, and stays 0 until a non-empty response succeeds.
        return (listData == null) ? 0 : listData.size();
    }
}
