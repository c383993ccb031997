/*
 * Shows pages of selected posts in a PostListAdapter, with page holding the number the next
 * request asks for. A refresh sets page back to 0 and clears the adapter only once the answer
 * arrives, while a load-more appends. page advances only on a non-empty page, and the empty view
 * shows whenever the adapter holds nothing.
 */
package com.daltatec.muochi.ui.square;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.network.post.GetSelectedPostsRequest;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.adapter.PostListAdapter;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.LoadMoreListContainer;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshFrameLayout;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * The selected posts of the square, paged from 0: a pull-down reloads the first page, reaching the
 * end of the list appends the next one.
 */
public class SelectionListActivity extends BaseFragmentActivity {
    ListView mListView;
    PullToRefreshFrameLayout ptrFrame;
    LoadMoreListContainer loadMoreContainer;
    NoneView mEmptyView;
    PostListAdapter adapter;
    /**
     * The page the next load-more asks for.
     */
    int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ptr_listview);
        setTitle(R.string.square_selection_title);

        mListView = (ListView) findViewById(R.id.listView);
        ptrFrame = (PullToRefreshFrameLayout) findViewById(R.id.ptrFrame);
        loadMoreContainer = (LoadMoreListContainer) findViewById(R.id.loadMoreContainer);
        mEmptyView = (NoneView) findViewById(R.id.none_view);

        adapter = new PostListAdapter(this);
        mListView.setAdapter(adapter);
        // Both handlers are static nested classes that hold the activity and call back into it.
        ptrFrame.setPtrHandler(new PullRefreshHandler(this));
        loadMoreContainer.setLoadMoreHandler(new NextPageLoadHandler(this));

        // The first load is a refresh, so it asks for page 0.
        loadNewData();
    }

    void loadNewData() {
        // Reset before the request so it asks for page 0; loadNextPage sends whatever page holds
        // now.
        page = 0;
        load(true);
    }

    void loadNextPage() {
        load(false);
    }

    private void load(final boolean refresh) {
        GetSelectedPostsRequest request = new GetSelectedPostsRequest();
        // page is read here but advanced only in the success callback.
        request.setPage(page);
        getSpiceManager().execute(request, new RequestListener<Post.Array>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                ptrFrame.refreshComplete();
                // On failure the load-more is reported as not empty with more to come, so reaching
                // the end of the list can try again.
                loadMoreContainer.loadMoreFinish(false, true);
                // A failed load keeps the items already shown and switches to the empty view only
                // when there are none.
                if (adapter.getCount() == 0) {
                    mListView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRequestSuccess(Post.Array posts) {
                ptrFrame.refreshComplete();
                if (refresh) {
                    // Clearing happens only on success, so a failed refresh leaves the old list in
                    // place.
                    adapter.clear();
                }
                // A null or empty page counts as the end; page is not advanced, so a later
                // load-more asks for the same page again.
                boolean hasMore = posts != null && posts.size() > 0;
                if (hasMore) {
                    adapter.addAll(posts);
                    // After a refresh page goes from 0 to 1, so the next load-more asks for page
                    // 1.
                    page++;
                }
                // Passes whether the page was empty and whether more may follow.
                loadMoreContainer.loadMoreFinish(!hasMore, hasMore);
                boolean empty = adapter.getCount() == 0;
                // Set both ways so a later non-empty result hides the empty view again.
                mListView.setVisibility(empty ? View.GONE : View.VISIBLE);
                mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            }
        });
    }

    private static class PullRefreshHandler implements PtrHandler {

        final SelectionListActivity activity;

        PullRefreshHandler(SelectionListActivity selectionlistactivity) {
            super();

            activity = selectionlistactivity;
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout ptrframelayout, View view, View view1) {
            // Pulling starts only when mListView is at its top, so a swipe mid-list scrolls the list
            // instead.
            return PtrDefaultHandler.checkContentCanBePulledDown(ptrframelayout, activity.mListView, view1);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout ptrframelayout) {
            // A pull always starts again from page 0.
            activity.loadNewData();
        }
    }

    private static class NextPageLoadHandler implements LoadMoreHandler {

        final SelectionListActivity activity;

        NextPageLoadHandler(SelectionListActivity selectionlistactivity) {
            super();

            activity = selectionlistactivity;
        }

        @Override
        public void onLoadMore(LoadMoreContainer loadmorecontainer) {
            // Called at the end of the list; the activity does the paging.
            activity.loadNextPage();
        }
    }
}
