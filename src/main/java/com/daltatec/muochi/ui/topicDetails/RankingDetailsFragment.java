/*
 * Shows a topic's posts ranked by popularity in a pull-to-refresh list, fetched page by page
 * through the fragment's spice manager. onCreateView shows a progress dialog, wires the list and
 * refresh callbacks in init, then requests page 0. Each response dismisses the dialog, ends the
 * refresh or load-more gesture, and then either fills the adapter or shows the empty-state view
 * with a retry button. A pull-down reloads page 0 and replaces the rows, while a pull-up asks for
 * curPage + 1 and appends. setTopicStr must be called before the view is created, because every
 * request is built from topicStr.
 */
package com.daltatec.muochi.ui.topicDetails;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.network.topic.PostsListRequest;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.ImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class RankingDetailsFragment extends BaseFragment {

    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * Topic name sent with every posts request; it stays null unless setTopicStr runs first.
     */
    private String topicStr;
    private MyAdapter mAdapter;
    private PullableListView lv_ranking_pullToRefresh;
    private MyProgressDialog mProgressDialog;
    private View view;

    private NoneView postsWhenNone;
    /**
     * Index of the last page successfully shown. A non-empty first page resets it to 0 and only a
     * non-empty load-more raises it, so after pages 0 and 1 arrive it is 1 and the next pull-up
     * asks for page 2; an empty or failed load-more leaves it unchanged, so the same page is
     * requested again.
     */
    private int curPage = 0;

    public void setTopicStr(String topicStr) {
        this.topicStr = topicStr;
    }

    /**
     * The layout is inflated with a null root, which the lint suppression silences. The view is
     * kept and inflated only the first time, but the adapter is rebuilt on every call, so each new
     * view starts empty and reloads page 0.
     */
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mProgressDialog = new MyProgressDialog(getActivityContext());
        mProgressDialog.show();

        if (view == null) {
            view = inflater.inflate(R.layout.pullable_listview, null);
        }
        mAdapter = new MyAdapter(getActivityContext(), R.layout.fragment_ranking_item1);

        postsWhenNone = (NoneView) view.findViewById(R.id.none_view);

        // init must run before loadNetWork, since the request callbacks touch the list and refresh
        // layout that init looks up.
        init();
        loadNetWork(0);

        return view;
    }

    private void init() {
        lv_ranking_pullToRefresh = (PullableListView) view.findViewById(R.id.pullable_listView);
        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pullable_refresh_view);
        lv_ranking_pullToRefresh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // Header or footer rows report a negative id and carry no Post, so they are
                // ignored.
                if (id < 0) {
                    NBSEventTraceEngine.onItemClickExit(view, position);
                    return;
                }
                Post post = (Post) parent.getAdapter().getItem(position);
                startActivity(IntentFactory.createPostDetailIntent(getActivityContext(), post));
                NBSEventTraceEngine.onItemClickExit(view, position);
            }
        });
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                loadNetWork(0);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadNetWork(curPage + 1);
            }
        });

        if (mAdapter != null) {
            lv_ranking_pullToRefresh.setAdapter(mAdapter);
        }
    }

    /**
     * Scrolls the list back to its first row; the null check covers calls made before onCreateView
     * has run.
     */
    public void doubleClick() {
        if (lv_ranking_pullToRefresh != null) {
            lv_ranking_pullToRefresh.setSelection(0);
        }
    }

    /**
     * Builds a hottest-first request for one page of topicStr's posts. If page 0 fails, the list
     * is hidden and the empty-state view shows an error with a retry button; for any other page
     * only the load-more gesture is ended. On success the page replaces the adapter's contents for
     * page 0 and is appended otherwise.
     */
    private void loadNetWork(final int page) {
        PostsListRequest request = new PostsListRequest(topicStr);
        // With no retry policy, a failed request is reported at once instead of being retried.
        request.setRetryPolicy(null);
        request.setPage(page);
        request.setOrderByHotest();
        getSpiceManager().execute(request, new RequestListener<Post.Array>() {

            @Override
            public void onRequestFailure(SpiceException e) {
                // The dialog is shown only from onCreateView, so later refreshes usually find it
                // already dismissed.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (page == 0) {
                    // The refresh layout gets 1 after a failed refresh and 0 in every other case
                    // in this class.
                    pullToRefreshLayout.refreshFinish(1);
                    postsWhenNone.setVisibility(View.VISIBLE);
                    postsWhenNone.setText("抱歉, 加载数据失败");
                    lv_ranking_pullToRefresh.setVisibility(View.GONE);

                    postsWhenNone.setOnButtonClickedListener("刷新", new NoneView.OnButtonClickedListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            // The retry goes through the handler, whose message 0 calls
                            // loadNetWork(0).
                            handler.sendEmptyMessage(0);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });

                } else {
                    pullToRefreshLayout.loadmoreFinish(0);
                }
            }

            @Override
            public void onRequestSuccess(Post.Array posts) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                postsWhenNone.setVisibility(View.GONE);
                lv_ranking_pullToRefresh.setVisibility(View.VISIBLE);

                // An empty page leaves the current rows and curPage as they are; it only ends the
                // gesture and shows a toast.
                if (posts == null || posts.size() == 0) {
                    Toast.makeText(getActivityContext(), "没有更多了", Toast.LENGTH_SHORT).show();
                    if (page == 0) {
                        pullToRefreshLayout.refreshFinish(0);
                    } else {
                        pullToRefreshLayout.loadmoreFinish(0);
                    }
                } else {
                    if (page == 0) {
                        pullToRefreshLayout.refreshFinish(0);
                        // Clearing only after a non-empty first page keeps the old rows when a
                        // refresh returns nothing.
                        mAdapter.clear();
                        curPage = 0;
                    } else {
                        pullToRefreshLayout.loadmoreFinish(0);
                        curPage++;
                    }
                    for (Post post : posts) {
                        mAdapter.add(post);
                    }
                    lv_ranking_pullToRefresh.requestLayout();
                }
            }
        });
    }


    // Message 0 reloads the first page (sent by the retry button)
    private Handler handler = new Handler(new Handler.Callback() {
        // Returning false lets the Handler also run its own handleMessage, which does nothing by
        // default.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    loadNetWork(0);
                    break;

                default:
                    break;
            }

            return false;
        }
    });

    /**
     * Adapter for ranking rows, where a row's position in the list is its rank.
     */
    public class MyAdapter extends ArrayAdapter<Post> {
        private Context context;
        private int resource;

        public MyAdapter(Context context, int resource) {
            super(context, resource);
            this.context = context;
            this.resource = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyView mView;
            // A new row is inflated and its child views are cached in a MyView tag; a recycled row
            // reuses that tag instead of looking the views up again.
            if (convertView == null) {
                mView = new MyView();
                convertView = View.inflate(context, resource, null);
                mView.iv_cup = (ImageView) convertView.findViewById(R.id.iv_cup);
                mView.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
                mView.iv_production = (ImageView) convertView.findViewById(R.id.iv_production);
                mView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                mView.tv_form_address = (TextView) convertView.findViewById(R.id.tv_form_address);
                mView.tv_liked_number = (TextView) convertView.findViewById(R.id.tv_liked_number);
                mView.rl_rank_rankingNum = (RelativeLayout) convertView.findViewById(R.id.rl_rank_rankingNum);
                convertView.setTag(mView);
            } else {
                mView = (MyView) convertView.getTag();
            }

            // Ranks one to three show a cup image and hide the number, and later ranks show the
            // number. Every branch sets both visibilities because a recycled row keeps whatever
            // state its last position left. Position 3, for example, shows the text 4.
            if (position == 0) {
                mView.rl_rank_rankingNum.setVisibility(View.GONE);
                mView.iv_cup.setVisibility(View.VISIBLE);
                mView.iv_cup.setBackgroundResource(R.drawable.icon_kingcup);
            } else if (position == 1) {
                mView.iv_cup.setVisibility(View.VISIBLE);
                mView.iv_cup.setBackgroundResource(R.drawable.icon_silverycup);
                mView.rl_rank_rankingNum.setVisibility(View.GONE);
            } else if (position == 2) {
                mView.iv_cup.setVisibility(View.VISIBLE);
                mView.rl_rank_rankingNum.setVisibility(View.GONE);
                mView.iv_cup.setBackgroundResource(R.drawable.icon_copperycup);
            } else {
                mView.rl_rank_rankingNum.setVisibility(View.VISIBLE);
                mView.iv_cup.setVisibility(View.GONE);
                mView.tv_number.setText("" + (position + 1));
            }

            Post post = getItem(position);
            ImageLoader.loadImage(getActivityContext(), post.getThumb(), mView.iv_production);
            mView.tv_name.setText(post.getAuthor().getName());
            mView.tv_form_address.setText("来自: " + post.getAuthor().getCity());
            mView.tv_liked_number.setText(post.getLiked_number() + "");

            return convertView;
        }
    }

    /**
     * Holder for one ranking row's views, stored as the row's tag.
     */
    public class MyView {
        ImageView iv_cup;
        TextView tv_number;
        ImageView iv_production;
        TextView tv_name;
        TextView tv_form_address;
        TextView tv_liked_number;
        RelativeLayout rl_rank_rankingNum;
    }


}
