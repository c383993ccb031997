/*
 * Both loaders send a GetCommentedPostsRequest through BaseActivity's SpiceManager and write into
 * one PostListAdapter: loadNewData replaces the adapter contents and resets the page counter,
 * while loadNextPage asks for the page after mCurrentPage and appends it. Their callbacks also
 * drive the pull-to-refresh header, the load-more footer and the switch between the list and the
 * empty view. The progress dialog shown in onCreate is dismissed only by the first-page callbacks.
 */
package com.daltatec.muochi.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.network.post.GetCommentedPostsRequest;
import com.daltatec.muochi.ui.adapter.PostListAdapter;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.LoadMoreListContainer;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshFrameLayout;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Paged list of the posts the user commented on. Pull-to-refresh reloads the first page, and
 * scrolling to the end appends the next one.
 */
public class CommentedPostListActivity
  extends BaseActivity
{
  private PostListAdapter adapter;
  private ListView mListView;
  private NoneView mEmptyView;
  private PullToRefreshFrameLayout ptrFrameLayout;
  private LoadMoreListContainer loadMoreListContainer;
  private MyProgressDialog mProgressDialog;
  /**
   * Index of the last page appended, back to 0 after a first-page load. Only a non-empty next page
   * advances it, so a failed or empty page is requested again: at 0 a successful page 1 sets it to
   * 1, and the next request asks for page 2.
   */
  private int mCurrentPage = 0;
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ptr_listview);
    
    this.mListView = ((ListView)findViewById(R.id.listView));
    this.mListView.setAdapter(this.adapter = new PostListAdapter(this));
    
    this.mEmptyView = ((NoneView)findViewById(R.id.none_view));
    this.mEmptyView.setText("你还没有评论过");
    
    this.ptrFrameLayout = ((PullToRefreshFrameLayout)findViewById(R.id.ptrFrame));
    this.ptrFrameLayout.setPtrHandler(new PtrHandler()
    {
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
      {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, CommentedPostListActivity.this.mListView, header);
      }
      
      public void onRefreshBegin(PtrFrameLayout frame)
      {
        CommentedPostListActivity.this.loadNewData();
      }
    });
    this.loadMoreListContainer = ((LoadMoreListContainer)findViewById(R.id.loadMoreContainer));
    this.loadMoreListContainer.setLoadMoreHandler(new LoadMoreHandler()
    {
      public void onLoadMore(LoadMoreContainer loadMoreContainer)
      {
        CommentedPostListActivity.this.loadNextPage();
      }
    });
    // Covers the first load; loadNewData's callbacks dismiss it whether the request succeeds or
    // fails.
    this.mProgressDialog = new MyProgressDialog(this);
    this.mProgressDialog.show();
    loadNewData();
  }
  
  public void loadNewData()
  {
    // No page is set here, unlike loadNextPage.
    GetCommentedPostsRequest request = new GetCommentedPostsRequest();
    request.setRetryPolicy(null);
    getSpiceManager().execute(request, new RequestListener<Post.Array>()
    {
      public void onRequestFailure(SpiceException spiceException)
      {
        if ((CommentedPostListActivity.this.mProgressDialog != null) && (CommentedPostListActivity.this.mProgressDialog.isShowing())) {
          CommentedPostListActivity.this.mProgressDialog.dismiss();
        }
        CommentedPostListActivity.this.ptrFrameLayout.refreshComplete();
        // loadMoreFinish(false, true) reports a non-empty result with more to come, so load-more
        // stays enabled and scrolling can try again.
        CommentedPostListActivity.this.loadMoreListContainer.loadMoreFinish(false, true);
        // A failed refresh replaces the list with the error text even when the adapter still holds
        // earlier posts.
        CommentedPostListActivity.this.mEmptyView.setText("抱歉, 加载数据失败");
        CommentedPostListActivity.this.mEmptyView.setVisibility(View.VISIBLE);
        CommentedPostListActivity.this.mListView.setVisibility(View.GONE);
      }
      
      public void onRequestSuccess(Post.Array data)
      {
        if ((CommentedPostListActivity.this.mProgressDialog != null) && (CommentedPostListActivity.this.mProgressDialog.isShowing())) {
          CommentedPostListActivity.this.mProgressDialog.dismiss();
        }
        CommentedPostListActivity.this.ptrFrameLayout.refreshComplete();
        // A null result is handled the same as an empty list.
        boolean isEmpty = (data == null) || (data.size() == 0);
        
        // An empty result tells the footer there is nothing more; any other result assumes more
        // pages exist.
        CommentedPostListActivity.this.loadMoreListContainer.loadMoreFinish(isEmpty, isEmpty ? false : true);
        if (!isEmpty)
        {
          CommentedPostListActivity.this.mEmptyView.setVisibility(View.GONE);
          CommentedPostListActivity.this.mListView.setVisibility(View.VISIBLE);
          // The reset and clear run only for non-empty data, so an empty refresh leaves the old
          // posts in the adapter while the list is hidden.
          CommentedPostListActivity.this.mCurrentPage = 0;
          CommentedPostListActivity.this.adapter.clear();
          // addAll is used only from Honeycomb up; on older releases the posts are added one at a
          // time in their original order.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            CommentedPostListActivity.this.adapter.addAll(data);
          } else {
            for (int i = 0; i < data.size(); i++) {
              CommentedPostListActivity.this.adapter.add(data.get(i));
            }
          }
        }
        else
        {
          CommentedPostListActivity.this.mEmptyView.setVisibility(View.VISIBLE);
          CommentedPostListActivity.this.mListView.setVisibility(View.GONE);
        }
      }
    });
  }
  
  public void loadNextPage()
  {
    GetCommentedPostsRequest request = new GetCommentedPostsRequest();
    request.setRetryPolicy(null);
    // Final so the callback can commit it; mCurrentPage itself changes only once the page has
    // arrived.
    final int currentPageTemp = this.mCurrentPage + 1;
    request.setPage(currentPageTemp);
    
    getSpiceManager().execute(request, new RequestListener<Post.Array>()
    {
      public void onRequestFailure(SpiceException spiceException)
      {
        // On failure the counter stays put and load-more stays enabled, so the next scroll asks
        // for the same page.
        CommentedPostListActivity.this.loadMoreListContainer.loadMoreFinish(false, true);
      }
      
      public void onRequestSuccess(Post.Array data)
      {
        boolean isEmpty = (data == null) || (data.size() == 0);
        // An empty page marks the end of the list; the list and the empty view are left unchanged.
        CommentedPostListActivity.this.loadMoreListContainer.loadMoreFinish(isEmpty, isEmpty ? false : true);
        if (!isEmpty)
        {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            CommentedPostListActivity.this.adapter.addAll(data);
          } else {
            for (int i = 0; i < data.size(); i++) {
              CommentedPostListActivity.this.adapter.add(data.get(i));
            }
          }
          // The counter moves to the loaded page only after its posts are in the adapter.
          CommentedPostListActivity.this.mCurrentPage = currentPageTemp;
        }
      }
    });
  }
}
