/*
 * Loads association members page by page into a MembersAdapter and runs a two-tap delete mode.
 * Page 0 replaces the list, with the members grouped under their titles, while later pages are
 * appended to the adapter without titles. curPage holds the next page to ask for and moves only
 * after a successful load. deleteMembers toggles isDeleting; after a successful delete it leaves
 * delete mode and reloads from page 0.
 */
package com.daltatec.muochi.ui.association;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.core.association.DeleteMember;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.association.DeleteMemberRequest;
import com.daltatec.muochi.network.association.MembersRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.atFriends.PinnedHeaderListView;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

/**
 * The members of the association of the extra "association_id", grouped under their titles, one
 * page at a time. The delete button first shows the check boxes, then removes the checked members.
 */
public class AssociationMembersActivity extends BaseActivity {

    String association_id;
    /**
     * Next page to request. It is 0 at start and after a delete, and page + 1 after each
     * successful load.
     */
    int curPage;
    private MembersAdapter mAdapter;
    private LoadMoreListViewContainer mLoadMore;
    private Button deleteBtn;
    private boolean isDeleting;
    /**
     * Users of the first page, handed to the adapter through setData. Whether this list is empty
     * decides whether the container shows the list as empty.
     */
    private final List<User> users = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_association_members);
        association_id = getIntent().getStringExtra("association_id");
        mAdapter = new MembersAdapter(this);
        ((PinnedHeaderListView) findViewById(R.id.members_list)).setAdapter(mAdapter);
        mLoadMore = (LoadMoreListViewContainer) findViewById(R.id.members_load_more);
        mLoadMore.useDefaultHeader();
        mLoadMore.setLoadMoreHandler(new MembersLoadMoreListener(this));
        deleteBtn = (Button) findViewById(R.id.members_delete);
        deleteBtn.setOnClickListener(new DeleteMembersClickListener(this));
        findViewById(R.id.members_search).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                startActivity(new Intent(AssociationMembersActivity.this, AssociationSearchMemberActivity.class).putExtra("association_id", association_id));
            }
        });
        getMembers(association_id, curPage);
    }

    void getMembers(String associationId, final int page) {
        getSpiceManager().execute(new MembersRequest(associationId, page), new RequestListener<MembersRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // On failure the container is told more may follow, so the user can retry. curPage
                // is not advanced, so the same page is asked for again.
                mLoadMore.loadMoreFinish(users.isEmpty(), true);
            }

            @Override
            public void onRequestSuccess(MembersRequest.Response response) {
                MembersRequest.Data data = response == null ? null : response.getData();
                // A missing reply or a missing user list counts as an empty page, which then marks
                // the end of the list.
                List<User> more = data == null || data.getUsers() == null ? new ArrayList<User>() : data.getUsers();
                // Page 0 rebuilds everything, titles included. Later pages only add users outside
                // any title section.
                if (page == 0) {
                    users.clear();
                    users.addAll(more);
                    mAdapter.setData(data == null || data.getTitles() == null ? new ArrayList<MembersRequest.TitleModel>() : data.getTitles(), users);
                } else {
                    mAdapter.addUntitledUser(more);
                }
                // Records the next page only after success: a reply for page 2 sets curPage to 3.
                curPage = page + 1;
                // An empty page ends paging. For example, a page with 0 users passes hasMore
                // false, so no further page is requested.
                mLoadMore.loadMoreFinish(users.isEmpty(), !more.isEmpty());
            }
        });
    }

    void deleteMembers() {
        // The first tap only shows the check boxes and relabels the button; nothing is sent.
        if (!isDeleting) {
            isDeleting = true;
            mAdapter.setCheckBoxEnabled(true);
            deleteBtn.setText(R.string.association_delete_checked);
            return;
        }
        // A second tap with nothing checked leaves delete mode instead of sending an empty
        // request.
        if (mAdapter.getCheckedIDs().isEmpty()) {
            isDeleting = false;
            mAdapter.setCheckBoxEnabled(false);
            deleteBtn.setText(R.string.association_delete_members);
            return;
        }
        DeleteMember member = new DeleteMember();
        member.setAssociation_id(association_id);
        // Copies the checked IDs into a new list, so later changes in the adapter do not alter the
        // request body.
        member.setUser_ids(new ArrayList<>(mAdapter.getCheckedIDs()));
        getSpiceManager().execute(new DeleteMemberRequest(member), new RequestListener<BaseResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast(getString(R.string.association_delete_failed));
            }

            @Override
            public void onRequestSuccess(BaseResponse response) {
                // On failure delete mode stays on with the boxes still checked, so the user can
                // send the same deletion again.
                if (response == null || !response.isSuccess()) {
                    App.getInstance().showToast(response != null && response.getMessage() != null ? response.getMessage() : getString(R.string.association_delete_failed));
                    return;
                }
                isDeleting = false;
                mAdapter.setCheckBoxEnabled(false);
                deleteBtn.setText(R.string.association_delete_members);
                curPage = 0;
                getMembers(association_id, curPage);
            }
        });
    }
}
