/*
 * Topic square list: it loads a Square through CacheRequestHelper under the "square" key, with the
 * user's city, and lists favourite, participated and grouped topics as rows. A non-refresh load
 * shows a progress dialog. Cached data, if any, is shown first, and 200 ms later a pull-to-refresh
 * is started, which runs load(true) to fetch fresh data. Pulling is allowed only when
 * PtrDefaultHandler reports that the list can be pulled down, and horizontal drags never start it.
 */
package com.daltatec.muochi.ui.square;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.cache.CacheRequestHelper;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.Square;
import com.daltatec.muochi.network.misc.SquareRequest;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshFrameLayout;
import com.daltatec.muochi.ui.square.adapter.SquareTopicListAdapter;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.LogUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * 主题广场
 */
public class TopicFragment extends BaseFragment implements MainFragment.MainFragmentTabListener {

    private ListView topicListView;
    private SquareTopicListAdapter topicListAdapter;
    private PullToRefreshFrameLayout ptrFrameLayout;
    private MyProgressDialog mProgressDialog;

    public static TopicFragment newInstance() {
        return new TopicFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated against the container for layout params but not attached, since the fragment
        // attaches it.
        View view = inflater.inflate(R.layout.fragment_square_topic, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topicListView = (ListView) view.findViewById(R.id.listView);
        topicListAdapter = new SquareTopicListAdapter(getActivityContext());
        topicListView.setAdapter(topicListAdapter);
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_square_topic_footer, null);
        topicListView.addFooterView(footerView);

        ptrFrameLayout = (PullToRefreshFrameLayout) view.findViewById(R.id.ptrFrame);
        // Horizontal drags do not start a pull.
        ptrFrameLayout.disableWhenHorizontalMove(true);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                load(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, topicListView, header);
            }
        });

        // The first load is not a refresh, so it shows the dialog and can show cached data first.
        load(false);
    }

    private void load(final boolean isRefresh) {

        SquareRequest request = new SquareRequest();
        // The city is set only when the profile city is non-empty; otherwise the request carries
        // no city.
        if (!TextUtils.isEmpty(LocalSession.getInstance().getCurrentUser().getCity())) {
            request.setCity(LocalSession.getInstance().getCurrentUser().getCity());
        }

        CacheRequestHelper.execute(mContext, "square", isRefresh, request, new CacheRequestHelper.CachedRequestCallback<Square>() {
            @Override
            public void onRequestStart() {
                // Only non-refresh loads show the dialog; refreshes rely on the pull header.
                if (!isRefresh) {
                    mProgressDialog = new MyProgressDialog(getActivityContext());
                    mProgressDialog.show();
                }
            }

            @Override
            public void onRequestCache(Square data) {
                if (data != null) {
                    setSquare(data);
                    // show the cached data first, then refresh from the network
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // autoRefresh makes the layout call onRefreshBegin, which runs
                            // load(true). A null cache entry starts no refresh.
                            ptrFrameLayout.autoRefresh();
                        }
                    },200);
                }
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // A dialog exists only after a non-refresh load, hence the null and showing
                // checks.
                if (null != mProgressDialog && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // The pull header is closed on both failure and success.
                ptrFrameLayout.refreshComplete();
            }

            @Override
            public void onRequestSuccess(Square square) {
                if (null != mProgressDialog && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                ptrFrameLayout.refreshComplete();

                // A null result leaves the current list unchanged.
                if (square != null) {
                    setSquare(square);
                }
            }
        });
    }

    /**
     * Rebuilds the list with two fixed groups first and then the server groups in order; 3 server
     * groups give 5 rows. Without topic_square nothing is cleared or changed.
     */
    public void setSquare(Square square) {
        if (square != null && square.getTopic_square() != null) {
            topicListAdapter.clear();

            Square.TopicSquareGroup topicSquareGroup = new Square.TopicSquareGroup();
            topicSquareGroup.setName("我收藏的");
            // The favourite list is set as returned, and the group is added even if that list is
            // null.
            topicSquareGroup.setTopics(square.getTopic_square().getFavorite());
            topicListAdapter.add(topicSquareGroup);

            topicSquareGroup = new Square.TopicSquareGroup();
            topicSquareGroup.setName("我参与的");
            topicSquareGroup.setTopics(square.getTopic_square().getParticipate());
            topicListAdapter.add(topicSquareGroup);

            List<Square.TopicSquareGroup> groups = square.getTopic_square().getGroups();
            if (groups != null && groups.size() > 0) {
                for (Square.TopicSquareGroup group : groups) {
                    topicListAdapter.add(group);
                }
            } else {
                // With no server groups, only the two fixed groups are shown.
                LogUtils.e("TopicFragment", "groups == null");
            }

            // A single notify after all the adds.
            topicListAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void selected() {
        // Each reselect runs a non-refresh load, showing the dialog again.
        load(false);
    }
}
