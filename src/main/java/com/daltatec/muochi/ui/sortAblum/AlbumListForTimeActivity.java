/*
 * Shows one author's posts on a topic in a grid with sticky date headers, loading them page by
 * page through the activity's spice manager. onCreate reads the topic, author and flags from the
 * intent, and init builds the adapter and sends the first request. Pull-to-refresh resets the same
 * request object and load-more advances it. Each successful response becomes GridItems whose date
 * is split into year and month-day; these are merged into mGirdList, sorted with YMComparator and
 * numbered by date string, and the whole list is pushed back into the adapter.
 */
package com.daltatec.muochi.ui.sortAblum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.network.post.GetUserPostsByTopicRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.SquareImageView;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.sortAblum.packageGride.StickyGridHeadersGridView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.TimeZone;

public class AlbumListForTimeActivity extends BaseActivity {

    private PullToRefreshLayout mPullable_Layout;
    private StickyGridHeadersGridView skg_myGrid;
    private List<GridItem> mGirdList = new ArrayList<>();
    private StickyGridAdapter stickyGridAdapter;
    /**
     * Static, so the next section number carries on across refreshes and across instances of this
     * activity while the process lives.
     */
    private static int section = 1;
    /**
     * Maps a formatted date string to its section number. It is never cleared, so a date seen
     * before keeps its number after a refresh.
     */
    private final Map<String, Integer> sectionMap = new HashMap<>();
    private GetUserPostsByTopicRequest request;
    /**
     * Counts load-more responses received since the last refresh; used to rewind the request after
     * a failed load-more.
     */
    int page;
    private int authorID;
    private String topicStr;
    private NoneView mNoneView;
    private MyProgressDialog mProgressDialog;
    private boolean isAllDetailsFragmentData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticky_album_grid);
        mProgressDialog = new MyProgressDialog(this);
        mProgressDialog.show();
        Intent intent = getIntent();
        topicStr = intent.getStringExtra("topicName");
        authorID = intent.getIntExtra("authorID", 0);
        isAllDetailsFragmentData = intent.getBooleanExtra("isAllDetailsFragmentData", false);
        String userName = intent.getStringExtra("userName");
        setTitle("来自" + userName + "的#" + topicStr + "#");
        // An empty topic switches the title to the no-topic wording, replacing the one set just
        // above.
        if (topicStr.equals("")) {
            setTitle("来自" + userName + "的未参与话题");
        }
        init();
    }

    private void init() {
        mNoneView = (NoneView) findViewById(R.id.none_view);
        stickyGridAdapter = new StickyGridAdapter(this, 0, authorID, isAllDetailsFragmentData);
        mPullable_Layout = (PullToRefreshLayout) findViewById(R.id.pullable_album_view);
        skg_myGrid = (StickyGridHeadersGridView) findViewById(R.id.skg_myGrid);
        skg_myGrid.setAdapter(stickyGridAdapter);
        mPullable_Layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                sendNetWorkRequest(false, request);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                sendNetWorkRequest(true, request);
            }
        });
        // One request instance is shared by refresh and load-more, which change its paging state
        // in place.
        request = new GetUserPostsByTopicRequest(authorID, topicStr);
        sendNetWorkRequest(false, request);
    }

    /**
     * A load-more advances the request's page before executing; a refresh resets the request and
     * the page counter to the first page.
     */
    protected void sendNetWorkRequest(final boolean isNextPage, final GetUserPostsByTopicRequest request) {
        if (isNextPage) {
            request.nextPage();
        } else {
            request.reset();
            page = 0;
        }

        getSpiceManager().execute(request, new RequestListener<Post.Array>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (isNextPage) {
                    // The page was advanced before the call, so on failure the request is reset
                    // and advanced page times to land back on the last page that loaded. For
                    // example, after two good load-mores (page = 2) a failed third leaves the
                    // request advanced twice again.
                    request.reset();
                    for (int i = 0; i < page; i++) {
                        request.nextPage();
                    }
                    mPullable_Layout.loadmoreFinish(1);
                } else {
                    // A failed refresh hides the grid and shows the empty view with its message.
                    mPullable_Layout.refreshFinish(0);
                    mNoneView.setVisibility(View.VISIBLE);
                    mNoneView.setText("暂无作品集");
                    skg_myGrid.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRequestSuccess(Post.Array postArray) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                mNoneView.setVisibility(View.GONE);
                skg_myGrid.setVisibility(View.VISIBLE);
                if (isNextPage) {
                    // The counter moves before the null check, so a null load-more response is
                    // counted too.
                    page++;
                }
                if (postArray == null) {
                    if (isNextPage) {
                        mPullable_Layout.loadmoreFinish(0);
                    } else {
                        mPullable_Layout.refreshFinish(0);
                    }
                    return;
                }
                // A refresh with data drops everything loaded so far, while a load-more keeps
                // mGirdList and appends to it.
                if (!isNextPage) {
                    mGirdList.clear();
                    stickyGridAdapter.clear();
                    mPullable_Layout.refreshFinish(0);
                } else {
                    mPullable_Layout.loadmoreFinish(0);
                }

                if (postArray.size() > 0) {
                    //把每条post按发布时间拆出年份和月日，包装成GridItem
                    for (Post post : postArray) {
                        // paserTimeToYM returns yyyy年MM月dd日, so splitting on 年 gives the
                        // four-digit year and an MM月dd日 remainder. The full string stays as the
                        // item's time and is the section key.
                        String[] strings = paserTimeToYM(post.getCtime()).split("年");
                        GridItem gridItem = new GridItem(post, paserTimeToYM(post.getCtime()));
                        gridItem.setYear(Integer.valueOf(strings[0]));
                        gridItem.setData(strings[1]);
                        mGirdList.add(gridItem);
                    }

                    //进行时间排序
                    Collections.sort(mGirdList, new YMComparator());

                    //同一时间的数据归入同一分组
                    for (ListIterator<GridItem> iterator = mGirdList.listIterator(); iterator.hasNext(); ) {
                        GridItem item = iterator.next();
                        String time = item.getTime();
                        if (!sectionMap.containsKey(time)) {
                            item.setSection(section);
                            sectionMap.put(time, section);
                            section++;
                        } else {
                            item.setSection(sectionMap.get(time));
                        }
                    }
                    /*
                     * 清空数据，重新填充
                     */
                    stickyGridAdapter.clear();
                    // The adapter is refilled from the full list so that its order matches the
                    // sorted mGirdList.
                    for (GridItem gridItem : mGirdList) {
                        stickyGridAdapter.add(gridItem);
                    }

                } else {
                    // An empty page only shows a no-more toast; the list is left as it was.
                    Toast.makeText(AlbumListForTimeActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public class MyView {
        StickyGridHeadersGridView mg_myGrid;
    }

    public class MyGrid {
        SquareImageView topic_imageItem;
        ImageView iv_multi_title;
        ProgressBar pb_loadingProgressbar;
        ImageButton mEditBtn;
    }

    /**
     * Treats time as seconds since the epoch, hence the multiplication by 1000 for Date. It first
     * sets the JVM-wide default time zone to Asia/Shanghai so the new formatter uses that zone.
     */
    public static String paserTimeToYM(long time) {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        String d = format.format(new java.util.Date(time * 1000));
        return d;
    }
}
