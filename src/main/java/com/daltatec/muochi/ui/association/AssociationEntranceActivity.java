/*
 * Lists the user's own associations first, followed by all associations page by page. Every
 * onResume reloads page 0, which clears the adapter and adds the user's rows first. The load-more
 * container then asks for the page after the last one answered. Rows for all associations are
 * wrapped in the same row type as the user's own, so one adapter holds both; the page field
 * records the last page the server answered.
 */
package com.daltatec.muochi.ui.association;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.association.AssociationBase;
import com.daltatec.muochi.network.association.AssociationEntranceRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.adapter.AssociationListAdapter;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

/**
 * The associations: the user's own first (those under review marked), then all of them page by
 * page. A row opens the association's home page; the create button starts registering one.
 */
public class AssociationEntranceActivity extends BaseActivity {

    private AssociationListAdapter mAdapter;
    private LoadMoreListViewContainer mLoadMore;
    /**
     * The last page number the server answered; it starts at 0 and failed loads leave it
     * unchanged.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_association_entrance);
        mAdapter = new AssociationListAdapter(this, R.layout.association_list_item);
        ListView listView = (ListView) findViewById(R.id.association_list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AssociationEntranceRequest.AssociationMy item = mAdapter.getItem(position);
                // a refused application has no association yet
                if (item.getAssociation().getId() != null) {
                    // The row's reviewing flag is passed along to the home page.
                    startActivity(IntentFactory.createAssociationHomePage(AssociationEntranceActivity.this, item.getAssociation().getId(), item.is_reviewing()));
                }
            }
        });
        mLoadMore = (LoadMoreListViewContainer) findViewById(R.id.association_load_more);
        mLoadMore.useDefaultHeader();
        mLoadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Asks for the page after the last one answered: after pages 0 and 1 it requests
                // 2.
                load(page + 1);
            }
        });
        findViewById(R.id.association_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AssociationEntranceActivity.this, SelectAssociationTypeActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        load(0);
    }

    private void load(final int requested) {
        getSpiceManager().execute(new AssociationEntranceRequest(requested), new RequestListener<AssociationEntranceRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // A failure still reports more data as available, so the user can scroll again to
                // retry the same page.
                mLoadMore.loadMoreFinish(mAdapter.isEmpty(), true);
            }

            @Override
            public void onRequestSuccess(AssociationEntranceRequest.Response response) {
                AssociationEntranceRequest.data data = response == null ? null : response.getData();
                // Only the first page resets the list and carries the user's own associations;
                // later pages only append.
                if (requested == 0) {
                    mAdapter.clear();
                    if (data != null && data.getMy() != null) {
                        mAdapter.addAll(data.getMy());
                    }
                }
                // An empty or missing list of all associations ends paging, because loadMoreFinish
                // then receives false.
                boolean more = data != null && data.getAll() != null && !data.getAll().isEmpty();
                if (more) {
                    for (AssociationBase association : data.getAll()) {
                        // These rows get only the association, so no reviewing state is set on
                        // them.
                        AssociationEntranceRequest.AssociationMy row = new AssociationEntranceRequest.AssociationMy();
                        row.setAssociation(association);
                        mAdapter.add(row);
                    }
                }
                // Updated even when the page came back empty.
                page = requested;
                mLoadMore.loadMoreFinish(mAdapter.isEmpty(), more);
            }
        });
    }
}
