/*
 * Lets the user pick images from their own posts for an exhibition. Posts are loaded page by page
 * with GetLatestPostsByAuthorRequest, using the last shown id as the cursor ("0" for the first
 * page). Posts with several images are split into one grid cell per image, and images already
 * passed in through "selectedItems" are filtered out. Each tap toggles a pick, tracked twice: the
 * thumb set drives the check-mark overlay and blocks duplicates, while thisSelectedItems holds the
 * Item objects that are sent on. "Next" needs at least 5 items in total (passed in plus picked
 * here), picking stops at 20, and entrance decides whether the result opens the editor or goes out
 * on the EventBus.
 */
package com.daltatec.muochi.ui.exhibition;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import android.view.Menu;
import android.view.MenuItem;
import com.bumptech.glide.Glide;
import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.ImageItem;
import com.daltatec.muochi.core.Item;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.event.ItemListEvent;
import com.daltatec.muochi.network.post.GetLatestPostsByAuthorRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.exhibition.editingActivity.MEBEditActivity;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableGridView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <p/>墨池微展
 * <p/>选择作品页面
 */
public class MEBSelectPostActivity extends BaseActivity {
    private PullableGridView mAlbumGrid;
    private PostsAdapter postsAdapter;
    private NoneView mEmptyView;
    private MyProgressDialog mProgressDialog;

    private PullToRefreshLayout pullToRefreshLayout;

    // 编辑页面传过来的数据
    private List<Item> selectedItems = new ArrayList<>();
    // 该页面所有选中的数据
    private ArrayList<Item> thisSelectedItems = new ArrayList<>();
    // 去重
    private Set<String> set = new HashSet<>();

    // 传递数据的时候进行标示
    private int entrance;

    /**
     * Number of items passed in by the caller, read once in onCreate. It is added to set.size()
     * for both the minimum-5 and maximum-20 checks.
     */
    private int selectedItemSize = 0;
    private Post curMultiPost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibition_select_post);
        setTitle("选择作品");

        initView();

        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent. nextStepListener acts only on 1, 2 or 3, so with
        // 0 the screen stays open after "next".
        entrance = intent.getIntExtra("entrance", 0);
        // This can be null when the caller passes no list; selectedItemSize then stays 0 and no
        // image is filtered out.
        selectedItems = intent.getParcelableArrayListExtra("selectedItems");
        if (selectedItems != null) {
            selectedItemSize = selectedItems.size();
        }
        mProgressDialog = new MyProgressDialog(this);
        // The dialog stays up until the first request succeeds or fails, since both callbacks
        // dismiss it. "0" asks for the first page.
        mProgressDialog.show();
        sendNetWorkRequest(true, String.valueOf(0));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_exhibition_select_post, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.exhibition_next_step:
                nextStepListener();
                break;
            default:
                break;
        }
        return true;
    }


    // 点击下一步进行的操作
    private void nextStepListener() {
        // Example: with 3 items passed in, picking 2 here gives 5 and passes; picking 1 gives 4
        // and shows the toast.
        int selectItemSize;
        if (selectedItems != null && selectedItemSize > 0) {
            selectItemSize = selectedItemSize + set.size();
        } else {
            selectItemSize = set.size();
        }
        if (selectItemSize < 5) {
            App.getInstance().showToast("最少5个");

        } else {
            // Entrance 1 opens the editor with only this screen's picks. Entrances 2 and 3 post
            // the same list as an ItemListEvent to whatever is registered on the default bus. Both
            // paths then close this screen.
            switch (entrance) {
                case 1:
                    Intent intent = new Intent(this, MEBEditActivity.class);
                    intent.putParcelableArrayListExtra("selectedItems", thisSelectedItems);
                    startActivity(intent);
                    finish();
                    break;
                case 2:
                case 3:
                    ItemListEvent event = new ItemListEvent();
                    event.setItems(thisSelectedItems);
                    EventBus.getDefault().post(event);
                    finish();
                    break;
            }
        }
    }

    private void initView() {
        mEmptyView = (NoneView) findViewById(R.id.none_view);
        mEmptyView.setText("抱歉, 加载数据失败");
        // The retry button reloads from the first page, the same as pull-to-refresh.
        mEmptyView.setOnButtonClickedListener("刷新", new NoneView.OnButtonClickedListener() {
            @Override
            public void onClick(View view) {
                sendNetWorkRequest(true, String.valueOf(0));
            }
        });

        mAlbumGrid = (PullableGridView) findViewById(R.id.exhibitionSelectPost_parentGrid);

        mAlbumGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Selection is read from the overlay of the tapped cell; getView sets that overlay
                // from set, so the cell and the set agree.
                ImageView checkCover = (ImageView) view.findViewById(R.id.albumGridItem_check_cover);
                Post post = postsAdapter.getItem(position);
                if (checkCover.getVisibility() == View.VISIBLE) {
                    // The list entry is found by thumb, and only the first match is
                    // removed.
                    if (set.remove(postsAdapter.getItem(position).getThumb())) {
                        for (int i = 0; i < thisSelectedItems.size(); i++) {
                            if (TextUtils.equals(thisSelectedItems.get(i).getThumb(), post.getThumb())) {
                                thisSelectedItems.remove(i);
                                break;
                            }
                        }
                        // The overlay is hidden only when the thumb was really in the set.
                        checkCover.setVisibility(View.GONE);
                    }
                } else if (checkCover.getVisibility() == View.GONE) {
                    // 最多选择20个
                    if (set.size() + selectedItemSize == 20) {
                        // Example: with 5 items passed in and 15 picked here, 5 + 15 == 20, so the
                        // 16th pick is refused and nothing is added.
                        App.getInstance().showToast("您最多只能选择20幅作品");
                    } else {
                        // add() returns false for a thumb that is already picked, for example two
                        // cells sharing one thumb. In that case no Item is built and the overlay
                        // stays hidden.
                        if (set.add(postsAdapter.getItem(position).getThumb())) {
                            Item selectedItem = new Item();
                            selectedItem.setThumb(post.getThumb());
                            selectedItem.setImage(post.getLargeImage());
                            selectedItem.setPosition(position);
                            // Split image cells carry their parent post's id, so several picked
                            // Items can share one id. A non-numeric id makes parseLong throw
                            // NumberFormatException.
                            selectedItem.setId(Long.parseLong(post.getId()));
                            thisSelectedItems.add(selectedItem);
                            checkCover.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        // The layout id is kept by the adapter, which inflates it itself in getView.
        postsAdapter = new PostsAdapter(this, R.layout.meb_select_album_item);
        mAlbumGrid.setAdapter(postsAdapter);
        pullToRefreshLayout = ((PullToRefreshLayout) findViewById(R.id.exhibitionSelectPost_refreshView));
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                sendNetWorkRequest(true, String.valueOf(0));
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The id of the last grid entry is the paging cursor. For a split post that is the
                // parent post's id. With an empty grid no request is sent.
                if (postsAdapter.getCount() != 0) {
                    String lastid = postsAdapter.getItem(postsAdapter.getCount() - 1).getId();
                    sendNetWorkRequest(false, lastid);
                }
            }
        });
    }

    protected void sendNetWorkRequest(final boolean isRefresh, final String lastid) {
        // Always asks for the current session user's posts, starting after lastid.
        GetLatestPostsByAuthorRequest request = new GetLatestPostsByAuthorRequest(LocalSession.getInstance().getUserId());
        request.setLastId(lastid);
        getSpiceManager().execute(request, new com.octo.android.robospice.request.listener.RequestListener<Post.Array>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                // On failure, the dialog is closed and the pull layout is told the load failed;
                // cells already shown are kept.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // 1: failed
                if (isRefresh) {
                    pullToRefreshLayout.refreshFinish(1);
                } else {
                    pullToRefreshLayout.loadmoreFinish(1);
                }
            }

            @Override
            public void onRequestSuccess(Post.Array array) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                // 0: succeeded
                if (isRefresh) {
                    pullToRefreshLayout.refreshFinish(0);
                } else {
                    pullToRefreshLayout.loadmoreFinish(0);
                }
                mEmptyView.setVisibility(View.GONE);
                mAlbumGrid.setVisibility(View.VISIBLE);

                // Only a refresh from "0" empties the grid. Load-more results are appended after
                // the existing cells.
                if (isRefresh && Integer.parseInt(lastid) == 0) {
                    postsAdapter.clear();
                }
                if (array != null) {
                    for (Post post : array) {
                        // When no list was passed in, every image is shown. Otherwise each image
                        // that matches a passed-in thumb or image is skipped. An empty list
                        // filters out nothing, because isSelectedContains finds no match.
                        if (selectedItems == null || selectedItems.size() < 0) {
                            // Example: a post with 3 images becomes 3 cells. Each cell is a new
                            // Post with the parent's id and that image's thumb, image and
                            // large-image URLs. A single-image post is added unchanged.
                            if (post.getImages().size() > 1 || post.hasMultiImages()) {
                                for (ImageItem imageItem : post.getImages()) {
                                    Post post1 = new Post();
                                    post1.setId(post.getId());
                                    post1.setThumb(imageItem.getThumb());
                                    post1.setImage(imageItem.getImage());
                                    post1.setLargeImage(imageItem.getLargeImage());
                                    postsAdapter.add(post1);
                                }
                            } else {
                                postsAdapter.add(post);
                            }
                        } else {
                            if (post.getImages().size() > 1 || post.hasMultiImages()) {
                                for (ImageItem imageItem : post.getImages()) {
                                    // For split images both the thumb and the full image path are
                                    // checked. A single-image post at the other branch is checked
                                    // by its thumb only.
                                    if (!isSelectedContains(imageItem.getThumb())
                                            && !isSelectedContains(imageItem.getImage())) {
                                        Post post1 = new Post();
                                        post1.setId(post.getId());
                                        post1.setThumb(imageItem.getThumb());
                                        post1.setImage(imageItem.getImage());
                                        post1.setLargeImage(imageItem.getLargeImage());
                                        postsAdapter.add(post1);
                                    }
                                }
                            } else {
                                if (!isSelectedContains(post.getThumb())) {
                                    postsAdapter.add(post);
                                }
                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * Matches the path against both the thumb and the image of each passed-in item. A null list or
     * null path returns false.
     */
    private boolean isSelectedContains(String path) {
        if (selectedItems != null && path != null) {
            for (int i = 0; i < selectedItems.size(); i++) {
                if (path.equals(selectedItems.get(i).getThumb()) || path.equals(selectedItems.get(i).getImage())) {
                    return true;
                }
            }
        }
        return false;
    }

    private class PostsAdapter extends ArrayAdapter<Post> {
        private int resource;

        private PostsAdapter(Context context, int resource) {
            // Passes 0 as the ArrayAdapter resource because getView inflates the stored layout
            // itself.
            super(context, 0);
            this.resource = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(MEBSelectPostActivity.this).inflate(resource, null);
                viewHolder = new ViewHolder();
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.albumGridItem_img);
                viewHolder.imageViewCover = (ImageView) convertView.findViewById(R.id.albumGridItem_check_cover);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The overlay is set from the thumb set on every bind, so a recycled view never keeps
            // another cell's check mark.
            if (set.contains(getItem(position).getThumb())) {
                viewHolder.imageViewCover.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imageViewCover.setVisibility(View.GONE);
            }

            // The grid shows thumbnails only; the large image is used only when building the
            // picked Item.
            Glide.with(MEBSelectPostActivity.this)
                    .load(getItem(position).getThumb())
                    .into(viewHolder.imageView);
            return convertView;
        }

        class ViewHolder {
            public ImageView imageView;
            public ImageView imageViewCover;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back closes the screen directly, so neither an event nor the editor receives the
            // picks made here.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

}
