/*
 * Shows one user's topics in a pull-to-refresh list: the topics they took part in when
 * joinOrCollect is 0, or the ones they saved as favorites when it is 1. onCreateView inflates the
 * layout, shows a progress dialog, builds the row adapter, wires listeners in init and then starts
 * a refresh through loadNetWork. Pulling down refreshes and pulling up loads more, and both go
 * through loadNetWork. Its request callback fills the shared adapter, switches between the list
 * and none_view, ends the pull gesture and dismisses the dialog. Each row shows a topic title, its
 * photo count and a grid of its latest posts' thumbnails, and curPage is shared by both kinds of
 * list.
 */
package com.daltatec.muochi.ui.topicPerson;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.core.Topic;
import com.daltatec.muochi.network.topic.FavoriteTopicListRequest;
import com.daltatec.muochi.network.topic.ParticipateTopicListRequest;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.SquareImageView;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.custom.MyGridView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.ImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * The lint check is suppressed because the class has a constructor with arguments. A fragment that
 * the system recreates goes through the no-argument constructor and gets its values back in
 * onCreate.
 */
@SuppressLint("ValidFragment")
public class PersonTopicFragment extends BaseFragment {

    private MyProgressDialog mProgressDialog;

    private PullableListView lv_ranking_pullToRefresh;
    private MyPersonJoinAdapter joinAdapter;
    private PullToRefreshLayout pullToRefreshLayout;
    private NoneView none_view;
    /**
     * loadNetWork sends a request only for 0 and 1; any other value makes it send nothing.
     */
    private int joinOrCollect = 0; // 默认为参与话题界面

    /**
     * Kept across onCreateView calls, so a later call reuses the layout that was already inflated
     * instead of inflating it again.
     */
    View view;
    private int userId;
    /**
     * A refresh sends no page number. Each load-more moves this forward before its request goes
     * out, so the first load-more asks for page 1, and a failed one moves it back. It goes back to
     * 0 when a refresh returns at least one topic.
     */
    private int curPage = 0;

    /**
     * Used when the system recreates the fragment. userId and joinOrCollect stay 0 until onCreate
     * reads them from the arguments.
     */
    public PersonTopicFragment() {
        super();
    }
    public PersonTopicFragment(int userId,int joinOrCollect) {
        super();
        this.userId=userId;
        this.joinOrCollect = joinOrCollect;
        // Kept as arguments too, so a fragment that the system recreates loads the same list.
        Bundle args = new Bundle();
        args.putInt("userId", userId);
        args.putInt("joinOrCollect", joinOrCollect);
        setArguments(args);
    }

    /**
     * Runs before onCreateView, so the restored userId and list kind are in place before the first
     * request goes out. Bundle.getInt returns 0 for a missing key, which selects the participated
     * list.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getInt("userId");
            joinOrCollect = getArguments().getInt("joinOrCollect");
        }
    }

    /**
     * Every call makes a new dialog and a new adapter and starts a refresh. The new adapter
     * reaches the list only when that refresh returns at least one topic.
     */
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view=inflater.inflate(R.layout.pullable_listview,null);
        }
        // Cancelable, so the user can close it with back while a request is still running. Every
        // callback branch also dismisses it.
        mProgressDialog = new MyProgressDialog(getActivityContext());
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
        joinAdapter=new MyPersonJoinAdapter(getActivityContext(),R.layout.person_join_pulllistview_item);
        // init has to run before loadNetWork, because the callbacks use the list, layout and
        // none_view fields that init sets.
        init();
        loadNetWork(true);
        return view;
    }

    private void init() {
        lv_ranking_pullToRefresh=(PullableListView)view.findViewById(R.id.pullable_listView);
        pullToRefreshLayout=(PullToRefreshLayout)view.findViewById(R.id.pullable_refresh_view);
        lv_ranking_pullToRefresh.setDividerHeight(0);
        none_view=(NoneView)view.findViewById(R.id.none_view);
        // Pulling down loads with isRefresh true, which replaces the rows. Pulling up loads with
        // false, which appends to them.
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                loadNetWork(true);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadNetWork(false);
            }
        });
        lv_ranking_pullToRefresh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                NBSEventTraceEngine.onItemClickEnter(view, i, this);
                // A row with a negative id carries no topic, so the tap is ignored. The exit trace
                // call still runs, so every enter call is paired with an exit.
                if (l < 0) {
                    NBSEventTraceEngine.onItemClickExit(view, i);
                    return;
                }
                // The item is read from the list's own adapter, so position i refers to the same
                // adapter the list is using.
                Topic topic = (Topic) adapterView.getAdapter().getItem(i);
                PersonTopicFragment.this.startActivity(IntentFactory.createTopicIntent(getActivityContext(), topic.getName()));
                NBSEventTraceEngine.onItemClickExit(view, i);
            }
        });
    }
    // 加载网络数据
    private void loadNetWork(final boolean isRefresh) {
        // The two branches follow the same flow. They differ only in the request class, the
        // failure and empty texts, and the null check before dismissing the dialog.
        if (joinOrCollect == 0) {
            ParticipateTopicListRequest participateTopicListRequest = new ParticipateTopicListRequest(userId);

            // For example, a refresh that returns topics leaves curPage at 0, and two later
            // load-mores ask for pages 1 and 2. A third load-more that fails moves it to 3 and
            // back to 2. A load-more that comes back empty keeps its advanced page, so the next
            // one asks for the page after it.
            if (!isRefresh) {
                curPage++;
                participateTopicListRequest.setPage(curPage);
            }

            getSpiceManager().execute(participateTopicListRequest,new RequestListener<Topic.List>(){
                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    Toast.makeText(getActivityContext(), "请求异常,请稍后重试", Toast.LENGTH_SHORT).show();
                    // A failed refresh hides the list and shows the error text in none_view. It
                    // passes 1 to the layout, where a success passes 0.
                    if (isRefresh) {
                        // A failed load-more keeps the rows already shown.
                        none_view.setVisibility(View.VISIBLE);
                        lv_ranking_pullToRefresh.setVisibility(View.GONE);
                        none_view.setText("抱歉, 加载数据失败");
                        pullToRefreshLayout.refreshFinish(1);
                    } else {
                        curPage--;
                        pullToRefreshLayout.loadmoreFinish(1);
                    }

                    mProgressDialog.dismiss();
                }

                @Override
                public void onRequestSuccess(Topic.List result) {
                    // A null result is handled the same way as an empty one.
                    if (null != result && result.size() > 0) {
                        if (isRefresh) {
                            // Clearing first makes a refresh replace the rows. curPage is reset so
                            // the next load-more asks for page 1 again.
                            joinAdapter.clear();
                            curPage = 0;

                            for (Topic re : result) {
                                joinAdapter.add(re);
                            }
                            lv_ranking_pullToRefresh.requestLayout();
                            // The adapter is set again on each refresh, which also covers a list
                            // that was hidden or had no adapter before.
                            lv_ranking_pullToRefresh.setAdapter(joinAdapter);
                            none_view.setVisibility(View.GONE);
                            lv_ranking_pullToRefresh.setVisibility(View.VISIBLE);
                        } else {
                            // ArrayAdapter.add notifies the list by default, so appended topics
                            // show up without setting the adapter again.
                            for (Topic re : result) {
                                joinAdapter.add(re);
                            }
                            lv_ranking_pullToRefresh.requestLayout();
                        }
                    }else{
                        // After an empty refresh the list is hidden and none_view's button is
                        // hidden too. An empty load-more only shows a toast and keeps the rows
                        // already shown.
                        if (isRefresh) {
                            none_view.setVisibility(View.VISIBLE);
                            lv_ranking_pullToRefresh.setVisibility(View.GONE);
                            none_view.setText("还没参与过话题");
                            none_view.setButtonVisible(View.GONE);
                        } else {
                            Toast.makeText(getActivityContext(), "没有更多了", Toast.LENGTH_SHORT).show();
                        }

                    }

                    // The gesture is finished after every success, empty or not, so the pull
                    // indicator always stops.
                    if (isRefresh) {
                        pullToRefreshLayout.refreshFinish(0);
                    } else {
                        pullToRefreshLayout.loadmoreFinish(0);
                    }

                    mProgressDialog.dismiss();
                }
            });
        } else if (joinOrCollect == 1) {
            FavoriteTopicListRequest favoriteTopicListRequest = new FavoriteTopicListRequest(userId);

            if (!isRefresh) {
                curPage++;
                favoriteTopicListRequest.setPage(curPage);
            }

            getSpiceManager().execute(favoriteTopicListRequest,new RequestListener<Topic.List>(){
                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    Toast.makeText(getActivityContext(), "请求异常,请稍后重试", Toast.LENGTH_SHORT).show();

                    if (isRefresh) {
                        none_view.setVisibility(View.VISIBLE);
                        lv_ranking_pullToRefresh.setVisibility(View.GONE);
                        none_view.setText("请求异常,请稍后重试");
                        pullToRefreshLayout.refreshFinish(1);
                    } else {
                        curPage--;
                        pullToRefreshLayout.loadmoreFinish(1);
                    }

                    // Unlike the participated branch, this one dismisses the dialog only when it
                    // exists and is still showing.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }

                @Override
                public void onRequestSuccess(Topic.List result) {
                    if (null != result && result.size() > 0) {
                        if (isRefresh) {
                            curPage = 0;
                            joinAdapter.clear();

                            for (Topic re : result) {
                                joinAdapter.add(re);
                            }
                            lv_ranking_pullToRefresh.requestLayout();
                            lv_ranking_pullToRefresh.setAdapter(joinAdapter);
                            none_view.setVisibility(View.GONE);
                            lv_ranking_pullToRefresh.setVisibility(View.VISIBLE);
                        } else {
                            for (Topic re : result) {
                                joinAdapter.add(re);
                            }
                            lv_ranking_pullToRefresh.requestLayout();
                        }
                    }else {
                        if (isRefresh) {
                            none_view.setVisibility(View.VISIBLE);
                            lv_ranking_pullToRefresh.setVisibility(View.GONE);
                            none_view.setText("还没收藏过话题");
                            none_view.setButtonVisible(View.GONE);
                        } else {
                            Toast.makeText(getActivityContext(), "没有更多了", Toast.LENGTH_SHORT).show();
                        }

                    }

                    if (isRefresh) {
                        pullToRefreshLayout.refreshFinish(0);
                    } else {
                        pullToRefreshLayout.loadmoreFinish(0);
                    }

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            });
        }
    }
    /*****************自定义Adapter***********************************************/

    private class MyPersonJoinAdapter extends ArrayAdapter<Topic> {
        private Context context;
        private int resource;
        public MyPersonJoinAdapter(Context context, int resource) {
            super(context, resource);
            this.context=context;
            this.resource=resource;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyConvertView myConvertView;
            // A recycled row already carries the holder that the MyConvertView constructor stored
            // as its tag.
            if (convertView==null) {
                convertView=View.inflate(context,resource,null);
                myConvertView=new MyConvertView(convertView);
            } else {
                myConvertView=(MyConvertView)convertView.getTag();
            }
            myConvertView.render(getItem(position));
            return convertView;
        }
        /**
         * Holds the three views of a row. The constructor saves itself as the row's tag, which is
         * how getView gets it back for recycled rows.
         */
        public final class MyConvertView {
            TextView tv_person_join_title,tv_person_join_photo_number;
            MyGridView person_mg_myGrid;
            public MyConvertView(View view) {
                person_mg_myGrid=(MyGridView)view.findViewById(R.id.person_mg_myGrid);
                tv_person_join_title=(TextView)view.findViewById(R.id.tv_person_join_title);
                tv_person_join_photo_number=(TextView)view.findViewById(R.id.tv_person_join_photo_number);
                view.setTag(this);
            }
            /**
             * A new grid adapter is built on every bind, so a recycled row never keeps the
             * thumbnails of the topic it showed before. A topic with no latest posts gets an empty
             * grid.
             */
            public void render(Topic topic){
                Post.Array latestPosts = topic.getLatestPosts();
                // 实现九宫格缩略中的具体图片
                if (null != latestPosts) {
                    person_mg_myGrid.setAdapter(new MyGridAdapter(latestPosts));
                } else {
                    person_mg_myGrid.setAdapter(null);
                }
                // 话题名称
                tv_person_join_title.setText("#" + topic.getName() + "#");
                // 照片数
                tv_person_join_photo_number.setText("已有" + topic.getNumber() + "张照片");
            }
        }

    }
    /********************九宫格adapter******************************************/
    private class MyGridAdapter extends  BaseAdapter {
        private Post.Array latestPosts;
        public MyGridAdapter(Post.Array latestPosts2) {
            latestPosts = latestPosts2;
        }
        @Override
        public int getCount() {
            return latestPosts.size();
        }
        @Override
        public Object getItem(int position) {
            // Returns the position rather than the post; getView reads the post straight from
            // latestPosts.
            return position;
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the holder stored in the tag of a recycled cell, so findViewById runs only
            // when a cell is first inflated.
            MyConvertGrid myConvertGrid;
            if (null == convertView) {
                myConvertGrid = new MyConvertGrid();
                convertView=View.inflate(getActivityContext(), R.layout.person_join_grid_item, null);
                myConvertGrid.iv_person_join_grid_item = (SquareImageView) convertView.findViewById(R.id.iv_person_join_grid_item);
                convertView.setTag(myConvertGrid);
            } else {
                myConvertGrid=(MyConvertGrid) convertView.getTag();
            }
            // The thumbnail is loaded again on every bind, so a recycled cell shows the image of
            // its new position.
            ImageLoader.loadImage(getActivityContext(), latestPosts.get(position).getThumb(),myConvertGrid.iv_person_join_grid_item);
            final Post post = latestPosts.get(position);
            // A new listener is set on every bind, so the click opens the post this cell shows now
            // and not the one it showed before it was recycled.
            myConvertGrid.iv_person_join_grid_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    getActivityContext().startActivity(IntentFactory.createPostDetailIntent(getActivityContext(),
                         Integer.valueOf(post.getId())));
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            return convertView;
        }
    }

    /**
     * Holder for a grid cell's image view, stored as the cell's tag in MyGridAdapter.getView.
     */
    class MyConvertGrid {
        SquareImageView iv_person_join_grid_item;
    }

    /**
     * Scrolls the list back to its first row. It uses the list found in init, so it only works
     * once onCreateView has run.
     */
    public void doubleClick() {
        lv_ranking_pullToRefresh.setSelection(0);
    }
}
