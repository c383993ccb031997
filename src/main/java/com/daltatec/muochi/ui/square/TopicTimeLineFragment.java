/*
 * Shows a paged list of posts for the group given by a type and an id, fetched with
 * GetGroupPostsRequest. The arguments set by getInstance are read in onCreate, and onViewCreated
 * binds the views, installs the pull-to-refresh and load-more handlers and starts the first load.
 * Every load shares the page counter: refresh sets it to 0 so that the next non-empty reply
 * replaces the rows, and each non-empty reply appends its posts and advances the counter. A failed
 * request, or an empty first page, swaps the list for the empty view.
 */
package com.daltatec.muochi.ui.square;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.network.topic.GetGroupPostsRequest;
import com.daltatec.muochi.ui.BaseFragment;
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

public class TopicTimeLineFragment extends BaseFragment {
    private ListView mListView;
    private PullToRefreshFrameLayout ptrFrame;
    private LoadMoreListContainer loadMoreContainer;
    private PostListAdapter adapter;
    private String type;
    private String id;
    /**
     * Index of the next page to request. While it is 0, the next non-empty reply clears the
     * adapter before adding its posts.
     */
    private int page = 0;

    private NoneView mEmptyView;

    /**
     * Stores type and id as fragment arguments, which onCreate reads back; the context parameter
     * is not used.
     */
    public static TopicTimeLineFragment getInstance(Context context, String type, String id) {
        TopicTimeLineFragment fragment = new TopicTimeLineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Reads the arguments before super.onCreate. getArguments() is null for a fragment built
        // without getInstance, and this line would then throw.
        type = getArguments().getString("type");
        id = getArguments().getString("id");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so the layout's root layout params are not resolved against
        // the container.
        return inflater.inflate(R.layout.ptr_listview, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mListView = (ListView) view.findViewById(R.id.listView);
        ptrFrame = (PullToRefreshFrameLayout) view.findViewById(R.id.ptrFrame);
        loadMoreContainer = (LoadMoreListContainer) view.findViewById(R.id.loadMoreContainer);
        mEmptyView = (NoneView) view.findViewById(R.id.none_view);

        adapter = new PostListAdapter(mContext);
        mListView.setAdapter(adapter);

        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                // Tests mListView rather than the content view passed in, so a refresh may start
                // only while the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Resetting the page first makes the reply replace the current rows instead of
                // adding to them.
                page = 0;
                load();
            }
        });

        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Leaves page unchanged, so this fetches the page after the last non-empty one.
                load();
            }
        });

        // The first load runs with page still at 0.
        load();
        super.onViewCreated(view, savedInstanceState);
    }

    private void load() {
        GetGroupPostsRequest request = new GetGroupPostsRequest(type, page, id);
        getSpiceManager().execute(request, new RequestListener<GetGroupPostsRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // The refresh header is stopped on both the failure and the success path.
                ptrFrame.refreshComplete();
                loadMoreContainer.loadMoreFinish(false, true);
                mListView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                // The empty view shows the request's type and id as its text.
                mEmptyView.setText("type =" + type + " id=" + id);
            }

            @Override
            public void onRequestSuccess(GetGroupPostsRequest.Response response) {
                ptrFrame.refreshComplete();
                if (response != null) {

                    // Any post at all counts as more. For example, a 10-post reply sets has_more
                    // to true, while an empty or null list sets it to false, so paging stops only
                    // once a page comes back empty.
                    boolean has_more = response.getData() != null && response.getData().size() > 0;
                    loadMoreContainer.loadMoreFinish(!has_more, has_more);
                    mListView.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);

                    if (has_more) {
                        // Page 0 means the first load or a refresh. Clearing only after data
                        // arrives keeps the old rows visible while a refresh is running.
                        if (page == 0) {
                            adapter.clear();
                        }
                        for (Post post : response.getData()) {
                            adapter.add(post);
                        }
                        // Advances only after a non-empty page, so a failed or empty load asks for
                        // the same page next time.
                        page++;
                    } else {
                        // An empty later page keeps the rows already shown; only an empty first
                        // page switches to the empty view.
                        if (page == 0) {
                            mListView.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // A null reply is handled like a failure, except that the empty view keeps its
                    // text and, past page 0, the list stays visible.
                    loadMoreContainer.loadMoreFinish(false, true);
                    if (page == 0) {
                        mListView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }
}
