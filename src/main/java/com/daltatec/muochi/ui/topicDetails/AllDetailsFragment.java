/*
 * Shows a topic's posts grouped by author in a pull-to-refresh list. Each row shows the author's
 * face, name and last update time, plus a nested grid of up to eight post thumbnails. loadNetWork
 * fetches the first page for topicStr and replaces the rows, while loadNextWork appends the page
 * named by the page counter and advances it. A matching EventBus event schedules a delayed reload
 * through the Handler. Tapping a row opens the author's personal page, tapping a thumbnail opens
 * the post viewer, and the eighth cell of a larger group opens the author's album for the topic.
 */
package com.daltatec.muochi.ui.topicDetails;

import com.daltatec.muochi.ui.custom.MyGridView;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.ImageItem;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.event.PostEvent;
import com.daltatec.muochi.network.topic.GetPostGroupByAuthorRequest;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.SquareImageView;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.sortAblum.AlbumListForTimeActivity;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.daltatec.muochi.utils.CrashReporter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class AllDetailsFragment extends BaseFragment {
    /**
     * The inflated layout is kept across onCreateView calls, so the same view tree is returned
     * when the fragment's view is created again.
     */
    View view;
    private PullableListView lv_ranking_pullToRefresh;
    /**
     * A scratch value the row adapter writes just before building each MyGridView2, which copies
     * it in its constructor.
     */
    private int curPicNumber = 0;
    private MyProgressDialog mProgressDialog;
    /**
     * The page number sent by loadNextWork. Every successful, non-empty first-page load resets it
     * to 1.
     */
    private int page;
    private NoneView postsWhenNone;
    private String topicStr;
    private MGridViewOnListView mGridAdapter;
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * Built without a Looper argument, so messages run on the thread that created the fragment. A
     * message with what 1 triggers a first-page reload, and any other value does nothing.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                loadNetWork();
            }
            return false;
        }
    });

    public void setTopicStr(String topicStr) {
        this.topicStr = topicStr;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The check is needed because onCreateView can run more than once for the same instance,
        // and EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A new dialog is shown on each view creation. Either callback of loadNetWork dismisses
        // it.
        mProgressDialog = new MyProgressDialog(getActivityContext());
        mProgressDialog.show();
        if (view == null) {
            view = inflater.inflate(R.layout.pullable_listview, null);
        }
        init();
        loadNetWork();

        return view;
    }

    private void init() {
        lv_ranking_pullToRefresh = (PullableListView) view.findViewById(R.id.pullable_listView);
        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pullable_refresh_view);

        LayoutInflater inflater = (LayoutInflater) getActivityContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headView = inflater.inflate(R.layout.upload_fragment_header, null);
        // The retained ListView keeps its header, so the header is added only the first time. On
        // later calls the newly inflated headView is simply dropped.
        if (lv_ranking_pullToRefresh.getHeaderViewsCount() == 0) {
            lv_ranking_pullToRefresh.addHeaderView(headView);
        }

        postsWhenNone = (NoneView) view.findViewById(R.id.none_view);
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                loadNetWork();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadNextWork();
            }
        });
        lv_ranking_pullToRefresh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // ListView reports id -1 for header rows, so taps on the header are ignored.
                // Because parent.getAdapter() is the header-wrapping adapter, getItem(position)
                // already maps past the header to the right PostGroup.
                if (id < 0) {
                    NBSEventTraceEngine.onItemClickExit(view, position);
                    return;
                }
                // A failing cast or author lookup is logged instead of crashing the tap.
                try {
                    final GetPostGroupByAuthorRequest.PostGroup postGroup = (GetPostGroupByAuthorRequest.PostGroup) parent.getAdapter().getItem(position);
                    startActivity(IntentFactory.createPersonalPageIntent(getActivityContext(), postGroup.getAuthor().getId()));
                } catch (Exception e) {
                    CrashReporter.logException(e);
                }
                NBSEventTraceEngine.onItemClickExit(view, position);
            }
        });
        // The adapter is created here but is attached to the list only after a successful,
        // non-empty first-page load.
        mGridAdapter = new MGridViewOnListView(getActivityContext(), R.layout.fragment_alldetails_item);
    }

    public void doubleClick() {
        if (lv_ranking_pullToRefresh != null) {
            lv_ranking_pullToRefresh.setSelection(0);
        }
    }

    private void loadNetWork() {
        // With no topic, no request is made and neither callback runs.
        if (TextUtils.isEmpty(topicStr)) return;
        final GetPostGroupByAuthorRequest request = new GetPostGroupByAuthorRequest(topicStr);
        getSpiceManager().execute(request, new com.octo.android.robospice.request.listener.RequestListener<GetPostGroupByAuthorRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                pullToRefreshLayout.refreshFinish(1);
                postsWhenNone.setVisibility(View.VISIBLE);
                postsWhenNone.setText("抱歉, 加载数据失败");
                // On failure the list is hidden, and the NoneView offers a refresh button that
                // simply calls loadNetWork again.
                lv_ranking_pullToRefresh.setVisibility(View.GONE);
                postsWhenNone.setOnButtonClickedListener("刷新", new NoneView.OnButtonClickedListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        loadNetWork();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }

            @Override
            public void onRequestSuccess(GetPostGroupByAuthorRequest.Response result) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                pullToRefreshLayout.refreshFinish(0);
                postsWhenNone.setVisibility(View.GONE);
                lv_ranking_pullToRefresh.setVisibility(View.VISIBLE);
                // A null or empty result keeps the previous rows but still makes the list visible.
                if (result != null && result.size() > 0) {

                    mGridAdapter.clear();
                    for (GetPostGroupByAuthorRequest.PostGroup postGroup : result) {
                        mGridAdapter.add(postGroup);
                    }

                    // Example: after this, the first load-more sends page 1, and each non-empty
                    // load-more then raises it to 2, 3 and so on.
                    page = 1;
                    lv_ranking_pullToRefresh.requestLayout();
                    // The adapter is attached on every successful load, which also covers the
                    // first load, when the list has no adapter yet.
                    lv_ranking_pullToRefresh.setAdapter(mGridAdapter);
                }
            }
        });
    }

    private void loadNextWork() {
        GetPostGroupByAuthorRequest request = new GetPostGroupByAuthorRequest(topicStr);

        // With no retry policy, a failed next-page request is reported once through
        // onRequestFailure.
        request.setRetryPolicy(null);
        request.setPage(page);
        getSpiceManager().execute(request, new com.octo.android.robospice.request.listener.RequestListener<GetPostGroupByAuthorRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Toast.makeText(getActivityContext(), "加载失败", Toast.LENGTH_LONG).show();
                pullToRefreshLayout.loadmoreFinish(1);
            }

            @Override
            public void onRequestSuccess(GetPostGroupByAuthorRequest.Response result) {
                pullToRefreshLayout.loadmoreFinish(0);
                // page advances only when rows arrive, so after an empty reply the next pull asks
                // for the same page again.
                if (result == null || result.size() == 0) {
                    Toast.makeText(getActivityContext(), "没有更多了", Toast.LENGTH_LONG).show();
                } else {
                    for (GetPostGroupByAuthorRequest.PostGroup postGroup : result) {
                        mGridAdapter.add(postGroup);
                    }
                    page++;
                    lv_ranking_pullToRefresh.requestLayout();
                }
            }
        });
    }

    public void onEvent(PostEvent event) {
        // Only events with this exact position cause a reload. The handler runs it 500 ms later on
        // the fragment's thread rather than on the thread that posted the event.
        if (event.getPosition() == 1000002) {
            Message message = new Message();
            message.what = 1;
            handler.sendMessageDelayed(message, 500);
        }
    }

    /**
     * Holds one author row's child views and is stored in that row's tag.
     */
    public class MyView {
        TextView tv_productionNum, tv_user_name;
        UserFaceView tv_user_face;
        MyGridView mg_myGrid;
    }

    public class MGridViewOnListView extends ArrayAdapter<GetPostGroupByAuthorRequest.PostGroup> {

        private int resource;
        private Context context;

        public MGridViewOnListView(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
            resource = textViewResourceId;
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyView myView;
            if (convertView == null) {
                myView = new MyView();
                convertView = View.inflate(context, resource, null);
                myView.tv_user_face = (UserFaceView) convertView.findViewById(R.id.tv_user_face);
                myView.tv_user_name = (TextView) convertView.findViewById(R.id.tv_user_name);
                myView.tv_productionNum = (TextView) convertView.findViewById(R.id.tv_productionNum);
                myView.mg_myGrid = (MyGridView) convertView.findViewById(R.id.mg_myGrid);
                //设置标签
                convertView.setTag(myView);
            } else {
                myView = (MyView) convertView.getTag();
            }

            GetPostGroupByAuthorRequest.PostGroup postGroup = getItem(position);
            boolean isFamous = false;
            isFamous = postGroup.getAuthor().is_famous();
            myView.tv_user_face.setFace(postGroup.getAuthor().getFace());
            myView.tv_user_face.setIsfamous(isFamous);
            myView.tv_user_face.setUserID(postGroup.getAuthor().getId(), true);
            myView.tv_user_face.setIsAdmin(postGroup.getAuthor().isAdmin());
            myView.tv_user_name.setText(postGroup.getAuthor().getName());
            // The update time is multiplied by 1000L, turning seconds into the milliseconds
            // DateUtils expects. The long literal keeps the product from overflowing an int.
            myView.tv_productionNum.setText("最近更新 " + DateUtils.getRelativeTimeSpanString(postGroup.getUpdataTime() * 1000L).toString());
            // This is a single field shared by all rows and overwritten on every bind. MyGridView2
            // copies it when it is constructed.
            curPicNumber = postGroup.getPostsNumber();
            // A new grid adapter is built on every bind, so a reused row always shows the current
            // group's posts and count.
            myView.mg_myGrid.setAdapter(new MyGridView2(postGroup.getPosts(), postGroup.getAuthor().getId(), topicStr, postGroup.getAuthor().getName()));
            return convertView;
        }
    }


    /**
     * Grid adapter for one author's posts inside a row. picNumber keeps that author's total post
     * count as it stood when the adapter was built.
     */
    public class MyGridView2 extends BaseAdapter {
        private List<Post> posts;
        private int authorId;
        private String topicName, userName;
        private int picNumber;

        public MyGridView2(List<Post> posts, int authorId, String topicName, String userName) {
            this.picNumber = curPicNumber;
            this.posts = posts;
            this.authorId = authorId;
            this.topicName = topicName;
            this.userName = userName;
        }

        @Override
        public int getCount() {
            // The grid is capped at eight cells. When there are more posts, the eighth cell
            // becomes a "more" cell.
            if (posts.size() > 8) {
                return 8;
            } else {
                return posts.size();
            }
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, and getView reads the posts list directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            MyGrid myGrid;

            // The "more" cell is inflated without a tag. A tagless recycled view is therefore
            // inflated anew here instead of being cast to MyGrid.
            if (convertView == null || convertView.getTag() == null) {
                myGrid = new MyGrid();
                convertView = LayoutInflater.from(getActivityContext()).inflate(R.layout.topic_imageview, null);
                myGrid.topic_imageItem = (SquareImageView) convertView.findViewById(R.id.topic_imageItem);
                myGrid.pb_loadingProgressbar = (ProgressBar) convertView.findViewById(R.id.pb_loadingProgressbar);
                convertView.setTag(myGrid);
            } else {
                myGrid = (MyGrid) convertView.getTag();
            }
            // A null post leaves the cell as inflated or recycled: no image load and no new click
            // listener.
            final Post post = posts.get(position);
            if (post == null) {
                return convertView;
            }

            // Only the first image of each post is shown, so every post must carry at least one
            // image.
            final ImageItem imageItem = post.getImages().get(0);
            // The spinner is shown before each load and hidden only in onResourceReady. Because
            // onException returns false, Glide goes on to handle the failure itself.
            myGrid.pb_loadingProgressbar.setVisibility(View.VISIBLE);
            if (posts.size() <= 8) {
                if (imageItem.getThumb() != null && !TextUtils.isEmpty(imageItem.getThumb())) {
                    if (myGrid.topic_imageItem != null) {
                        final MyGrid myGrid2 = myGrid;
                        Glide.with(getActivityContext()).load(imageItem.getThumb()).listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                myGrid2.pb_loadingProgressbar.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(myGrid.topic_imageItem);
                    }
                }
            } else {
                // With more than eight posts, positions 0 to 6 get thumbnails and position 7 is
                // replaced by the "more" cell.
                if (position <= 6) {
                    if (imageItem.getThumb() != null && !TextUtils.isEmpty(imageItem.getThumb())) {
                        if (myGrid.topic_imageItem != null) {
                            final MyGrid myGrid2 = myGrid;
                            Glide.with(getActivityContext()).load(imageItem.getThumb()).listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    myGrid2.pb_loadingProgressbar.setVisibility(View.GONE);
                                    return false;
                                }
                            }).into(myGrid.topic_imageItem);
                        }
                    }
                } else {
                    // A fresh, untagged view is returned for this cell, so it is never reused as a
                    // thumbnail cell.
                    convertView = LayoutInflater.from(getActivityContext()).inflate(R.layout.album_group_topic_more, null);
                    TextView tv_more_picNumber = (TextView) convertView.findViewById(R.id.tv_more_picNumber);
                    // Shows the count beyond the 7 thumbnails: with picNumber 25 it displays "
                    // 18".
                    tv_more_picNumber.setText(" " + (picNumber - 7));
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            Intent intent = new Intent(getActivityContext(), AlbumListForTimeActivity.class);

                            intent.putExtra("authorID", authorId);
                            intent.putExtra("topicName", topicName);
                            intent.putExtra("userName", userName);
                            intent.putExtra("isAllDetailsFragmentData", true);
                            getActivityContext().startActivity(intent);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }
            }
            // The viewer receives this author's full posts list and the tapped position, so the
            // index counts from the start of that list.
            myGrid.topic_imageItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    getActivityContext().startActivity(IntentFactory.createFlipableDetailModeIntent(getActivityContext(), (ArrayList<Post>) posts, position, 105));//点击切换到浏览模式
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            return convertView;
        }
    }

    public class MyGrid {
        ProgressBar pb_loadingProgressbar;
        SquareImageView topic_imageItem;
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreateView. Because it happens in onDestroy, events can
        // still arrive after the view is destroyed, as long as the fragment itself is alive.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
