/*
 * Runs a paged member search whose query is the trimmed input text. textContentChangeToSearchInfo
 * stores the new query and restarts at page 0, and loadMore asks for the page after the last one
 * applied. Each request keeps the query it was sent with. The shared query field lets a late
 * answer be recognised as stale and dropped. Results go into a MembersAdapter with no title
 * groups.
 */
package com.daltatec.muochi.ui.association;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.association.AssociationSearchOtherRequest;
import com.daltatec.muochi.network.association.MembersRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Searches the members of the association of the extra "association_id" by name as the user
 * types (those without the title of the optional extra "title_id"), one page at a time.
 */
public class AssociationSearchMemberActivity extends BaseActivity {

    private String associationId, titleId;
    private EditText searchEt;
    private PtrFrameLayout mPtrFrame;
    private LoadMoreListViewContainer mLoadMore;
    private MembersAdapter mAdapter;
    private final List<User> users = new ArrayList<>();
    /**
     * The last page applied from a current answer; loadMore asks for page + 1.
     */
    private int page;
    /**
     * The query of the latest search start, compared with each answer's query.
     */
    private String query = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_association_search_member);
        associationId = getIntent().getStringExtra("association_id");
        titleId = getIntent().getStringExtra("title_id");
        searchEt = (EditText) findViewById(R.id.search_member_input);
        mPtrFrame = (PtrFrameLayout) findViewById(R.id.search_member_ptr);
        mLoadMore = (LoadMoreListViewContainer) findViewById(R.id.search_member_load_more);
        mAdapter = new MembersAdapter(this);
        ((ListView) findViewById(R.id.search_member_list)).setAdapter(mAdapter);
        mPtrFrame.setPtrHandler(new SearchRefreshHandler(this));
        mLoadMore.useDefaultHeader();
        mLoadMore.setLoadMoreHandler(new SearchLoadMoreListener(this));
        searchEt.addTextChangedListener(new SearchTextWatcher(this));
    }

    void textContentChangeToSearchInfo() {
        query = searchEt.getText().toString().trim();
        search(0);
    }

    void loadMore() {
        // Before any answer page is 0, so the first call asks for page 1.
        search(page + 1);
    }

    private void search(final int requested) {
        // Captured so the callback can compare the query at send time with the current one.
        final String sent = query;
        getSpiceManager().execute(new AssociationSearchOtherRequest(associationId, titleId, sent, requested), new RequestListener<AssociationSearchOtherRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // On failure both indicators stop, and the container is told more may follow so
                // the user can retry.
                mPtrFrame.refreshComplete();
                mLoadMore.loadMoreFinish(users.isEmpty(), true);
            }

            @Override
            public void onRequestSuccess(AssociationSearchOtherRequest.Response response) {
                // The refresh indicator stops before the staleness check, so it also stops for a
                // dropped answer.
                mPtrFrame.refreshComplete();
                // an answer to text that has changed since is dropped
                if (!sent.equals(query)) {
                    return;
                }
                List<User> found = response == null || response.getData() == null ? new ArrayList<User>() : response.getData();
                // page moves only for answers that match the current query.
                page = requested;
                if (requested == 0) {
                    users.clear();
                    users.addAll(found);
                    // An empty title list puts every result in one untitled group.
                    mAdapter.setData(new ArrayList<MembersRequest.TitleModel>(), users);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.addUntitledUser(found);
                }
                mLoadMore.loadMoreFinish(users.isEmpty(), !found.isEmpty());
            }
        });
    }
}
