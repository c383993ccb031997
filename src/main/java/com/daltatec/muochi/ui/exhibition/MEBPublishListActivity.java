/*
 * Shows a paged list of exhibitions published by one author, fetched from the server through the
 * spice manager. userId comes from the launching intent. The value 0 means the viewer's own list,
 * and only that list gets the publish entry, an edit/delete swipe menu and a drafts menu item
 * whose title carries the local draft count. load fetches page 0 and replaces the list, and
 * loadNextPager appends the page held in the shared page counter. Both run from pull-to-refresh,
 * and load also reruns after a successful delete and on an action-2 event. Tapping a row opens the
 * exhibition's URL in a web view, and each row's share button shares that exhibition.
 */
package com.daltatec.muochi.ui.exhibition;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import android.view.Menu;
import android.view.MenuItem;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Exhibition;
import com.daltatec.muochi.event.ExhibitionActionEvent;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.exhibition.ExhibitionDeleteRequest;
import com.daltatec.muochi.network.exhibition.ExhibitionGetByAuthorRequest;
import com.daltatec.muochi.orm.ExhibitionDAO;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.exhibition.exhibitionEditAndInfo.ExhibitionEditInfoActivity;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.share.ShareUtils;
import com.daltatec.muochi.ui.swipeMenuListView.SwipeMenu;
import com.daltatec.muochi.ui.swipeMenuListView.SwipeMenuCreator;
import com.daltatec.muochi.ui.swipeMenuListView.SwipeMenuItem;
import com.daltatec.muochi.ui.swipeMenuListView.SwipeMenuListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.ui.view.WebViewActivity;
import com.daltatec.muochi.utils.DensityUtils;
import com.daltatec.muochi.utils.ImageLoader;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class MEBPublishListActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, SwipeMenuListView.OnMenuItemClickListener {
    private SwipeMenuListView sml_exhibition_publish;
    private AppAdapter mAdapter;
    private NoneView none_view;
    private MyProgressDialog mProgressDialog;
    private PullToRefreshLayout pullToRefreshLayout;//下拉刷新
    private LinearLayout ll_exhibition_participate;//我也要发微展
    /**
     * The author to list; stays 0 when the intent has no "userId" extra, which turns on the
     * owner-only controls.
     */
    private int userId = 0;
    private Exhibition.Array array = null;
    /**
     * The drafts menu item, set in onCreateOptionsMenu only for the own list; it stays null
     * otherwise, which onResume checks before retitling it.
     */
    MenuItem memuItem = null;
    /**
     * The next page index for loadNextPager; load resets it to 1 because it has just fetched page
     * 0.
     */
    int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_publish_exhibition);

        mProgressDialog = new MyProgressDialog(this);
        // The dialog stays up until the first load call succeeds or fails; both paths dismiss it.
        mProgressDialog.show();

        userId = getIntent().getIntExtra("userId", 0);

        init();

        load();
    }

    /**
     * A view holder that caches a row's child views, so getView looks them up once per inflated
     * row rather than on every bind.
     */
    public class MyholderView {
        ImageView iv_exhibition_introduction;// 图片
        TextView tv_exhibition_userName;// 标题
        TextView tv_exhibition_resource;// 子标题
        TextView tv_exhibition_browse;// 浏览人次
        TextView tv_exhibition_ctimeTextView;// 时间
        Button tv_exhibition_shareBtn;// 分享按钮
    }

    @SuppressWarnings("deprecation")
    private void init() {
        none_view = (NoneView) findViewById(R.id.none_view);
        sml_exhibition_publish = (SwipeMenuListView) findViewById(R.id.sml_exhibition_publish);
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.exhibition_refresh_view);
        ll_exhibition_participate = (LinearLayout) findViewById(R.id.ll_exhibition_participate);
        // The publish entry, and the swipe menu below, are wired only for the own list (userId 0).
        if (userId == 0) {
            ll_exhibition_participate.setVisibility(View.VISIBLE);
            ll_exhibition_participate.setOnClickListener(this);
        } else {
            ll_exhibition_participate.setVisibility(View.GONE);
        }
        // The adapter is attached to the list only when a load or next-page request returns data.
        mAdapter = new AppAdapter(this, R.layout.activity_exhibition_listview_item);
        sml_exhibition_publish.setOnItemClickListener(this);
        if (userId == 0) {

            // 菜单项
            SwipeMenuCreator creator = new SwipeMenuCreator() {
                @Override
                public void create(SwipeMenu menu) {
                    // Edit is added first and delete second, which fixes the indices 0 and 1 that
                    // onMenuItemClick switches on.
                    SwipeMenuItem editItem = new SwipeMenuItem(MEBPublishListActivity.this);
                    editItem.setBackground(new ColorDrawable(getResources().getColor(R.color.exhibitionEditingBackgroup)));
                    editItem.setWidth(DensityUtils.dip2px(MEBPublishListActivity.this, 90.0F));
                    editItem.setTitle("编辑");
                    editItem.setTitleSize(16);
                    editItem.setTitleColor(Color.WHITE);
                    editItem.setIcon(R.drawable.exhibition_edit);
                    menu.addMenuItem(editItem);

                    SwipeMenuItem deleteItem = new SwipeMenuItem(MEBPublishListActivity.this);
                    deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.exhibitiondeleteBackgroup)));
                    deleteItem.setWidth(DensityUtils.dip2px(MEBPublishListActivity.this, 90.0F));
                    deleteItem.setTitle("删除");
                    deleteItem.setTitleSize(16);
                    deleteItem.setTitleColor(Color.WHITE);
                    deleteItem.setIcon(R.drawable.exhibition_delete);
                    menu.addMenuItem(deleteItem);
                }
            };
            sml_exhibition_publish.setMenuCreator(creator);
            sml_exhibition_publish.setOnMenuItemClickListener(this);
        }
        // 下拉刷新监听
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            // Pulling down reloads from page 0, and pulling up fetches the next page; each request
            // listener calls refreshFinish when it completes.
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                load();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout layout) {
                // 加载操作
                loadNextPager();
            }

        });
    }

    /**
     * Binds exhibitions to recycled rows and wires each row's share button to that row's
     * exhibition.
     */
    class AppAdapter extends ArrayAdapter<Exhibition> {
        private int resource;

        public AppAdapter(Context context, int resource) {
            super(context, resource);
            this.resource = resource;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyholderView holder = null;
            // A new row is inflated and its holder stored as the tag, while a recycled row reuses
            // its tag, so the tag must always be a MyholderView.
            if (convertView == null) {
                holder = new MyholderView();
                convertView = View.inflate(MEBPublishListActivity.this, resource, null);
                holder.iv_exhibition_introduction = (ImageView) convertView
                        .findViewById(R.id.iv_exhibition_introduction);
                holder.tv_exhibition_userName = (TextView) convertView.findViewById(R.id.tv_exhibition_userName);
                holder.tv_exhibition_resource = (TextView) convertView.findViewById(R.id.tv_exhibition_resource);
                holder.tv_exhibition_browse = (TextView) convertView.findViewById(R.id.tv_exhibition_browse);
                holder.tv_exhibition_ctimeTextView = (TextView) convertView
                        .findViewById(R.id.tv_exhibition_ctimeTextView);
                holder.tv_exhibition_shareBtn = (Button) convertView.findViewById(R.id.tv_exhibition_shareBtn);
                convertView.setTag(holder);
            } else {
                holder = (MyholderView) convertView.getTag();
            }
            final Exhibition exhibition = this.getItem(position);
            ImageLoader.loadImage(MEBPublishListActivity.this, exhibition.getThumb(), holder.iv_exhibition_introduction);
            holder.tv_exhibition_userName.setText(exhibition.getName());
            holder.tv_exhibition_resource.setText(exhibition.getSubtitle());
            holder.tv_exhibition_browse.setText(exhibition.getVisitors_number() + " 浏览");
            // create_time is in seconds and is scaled to milliseconds for the relative-time text;
            // for example, 1,500 s becomes 1,500,000 ms.
            holder.tv_exhibition_ctimeTextView.setText(DateUtils.getRelativeTimeSpanString(
                    (exhibition.getCreate_time()) * 1000l).toString());
            // A fresh listener is set on every bind, so a recycled row shares the exhibition it
            // now shows rather than the one it showed before.
            holder.tv_exhibition_shareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareExhibition(exhibition);
                }
            });
            return convertView;

        }

    }

    /**
     * The image stays null when the exhibition has no thumbnail, and the share content is then set
     * with a null image.
     */
    private void shareExhibition(Exhibition exhibition) {
        UMImage image = null;
        if (exhibition.getThumb() != null) {
            image = new UMImage(this, exhibition.getThumb());
        }
        ShareUtils shareUtils = ShareUtils.newInstance(this, new SHARE_MEDIA[]{
                SHARE_MEDIA.SINA,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.QZONE,
                SHARE_MEDIA.WEIXIN_CIRCLE});
        shareUtils.setShareContent("好玩! 我用墨池创办了《" + exhibition.getName() + "》微展, 你不来试试?", "墨池微展,我为自己代言", exhibition.getUrl(), image);
        shareUtils.postShare();
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Index 0 is edit and index 1 is delete, in the order the menu creator added them.
        switch (index) {
            case 0:
                AnalyticsEvents.logEvent(this, "click_edit");
                Intent intent = new Intent(this, ExhibitionEditInfoActivity.class);
                // The editor receives only the server id, not the Exhibition object itself.
                intent.putExtra("ExhibitionId", mAdapter.getItem(position).getId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                break;
            case 1:
                AnalyticsEvents.logEvent(this, "click_delete");
                // The row is removed locally before the server answers and is not restored if the
                // request fails; on success, load refreshes the list from the server.
                Exhibition exhibition = mAdapter.getItem(position);
                mAdapter.remove(exhibition);
                mAdapter.notifyDataSetChanged();
                //删除服务器上面的数据
                deleteExhibitionItem(exhibition);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Sends the delete request. A failure shows an error toast, and so does a response whose
     * isSuccess is false.
     */
    private void deleteExhibitionItem(Exhibition exhibition) {
        ExhibitionDeleteRequest request = null;
        request = new ExhibitionDeleteRequest(exhibition.getId());
        getSpiceManager().execute(request, new RequestListener<BaseResponse>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                Toast.makeText(MEBPublishListActivity.this, "删除失败,请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(BaseResponse response) {
                if (response.isSuccess()) {
                    Toast.makeText(MEBPublishListActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    load();
                } else {
                    Toast.makeText(MEBPublishListActivity.this, "删除失败,请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The drafts menu exists only on the own list; its title shows the local draft count, so 3
        // drafts give "草稿(3)" and 0 drafts give plain "草稿".
        if (userId == 0) {
            getMenuInflater().inflate(R.menu.actionbar_exhibition_draft, menu);
            memuItem = menu.getItem(0);
            int size = new ExhibitionDAO(this).queryAll().size();
            if (size > 0) {
                memuItem.setTitle("草稿(" + size + ")");
            } else {
                memuItem.setTitle("草稿");
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {

        // Recounts drafts on each resume, so returning from the draft screen after a deletion
        // updates the title; before the menu is created, memuItem is null and only the count runs.
        int size = new ExhibitionDAO(this).queryAll().size();

        if (memuItem != null) {
            if (size > 0) {
                memuItem.setTitle("草稿(" + size + ")");
            } else {
                memuItem.setTitle("草稿");
            }
        }

        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.exhibition_draft:
                AnalyticsEvents.logEvent(this, "click_draft");
                startActivity(new Intent(this, MEBDraftActivity.class));
                break;
        }
        // Returns true for every item, including ones not matched above.
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_exhibition_participate:
                AnalyticsEvents.logEvent(this, "click_publish");
                Intent intent = new Intent(this, MEBSelectPostActivity.class);
                // The "entrance" extra is set to 1 for MEBSelectPostActivity.
                intent.putExtra("entrance", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * Fetches page 0 for userId and, on success, replaces the adapter contents. A failure shows
     * the connection-error text in the empty view without clearing the rows already shown.
     */
    private void load() {
        ExhibitionGetByAuthorRequest request = null;
        request = new ExhibitionGetByAuthorRequest(userId);
        request.setPage(0);
        getSpiceManager().execute(request, new RequestListener<Exhibition.Array>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                // refreshFinish gets 1 on failure and 0 on success, here and in loadNextPager.
                pullToRefreshLayout.refreshFinish(1);
                mProgressDialog.dismiss();
                Toast.makeText(MEBPublishListActivity.this, "链接失败,请稍后重试", Toast.LENGTH_SHORT).show();
                none_view.setVisibility(View.VISIBLE);
                none_view.setText("链接失败,请稍后重试");
            }

            @Override
            public void onRequestSuccess(Exhibition.Array result) {
                mProgressDialog.dismiss();
                pullToRefreshLayout.refreshFinish(0);
                mAdapter.clear();
                // Page 0 has just been loaded, so the next loadNextPager call asks for page 1.
                page = 1;
                array = result;
                if (result != null && result.size() > 0) {
                    if (none_view.getVisibility() == View.VISIBLE) {
                        none_view.setVisibility(View.GONE);
                    }
                    for (Exhibition obj : result) {
                        mAdapter.add(obj);
                    }
                    // The adapter is attached after it is filled; on an empty result it is left
                    // cleared and the empty view is shown.
                    sml_exhibition_publish.setAdapter(mAdapter);
                } else {
                    none_view.setVisibility(View.VISIBLE);
                    none_view.setText("尚未发布任何微展");
                }

            }
        });
    }

    /**
     * Requests the page held in page and appends its exhibitions. For example, after load, page is
     * 1: a non-empty reply makes it 2, while an empty reply leaves it at 1 and shows "没有更多了".
     */
    protected void loadNextPager() {
        ExhibitionGetByAuthorRequest request = null;
        request = new ExhibitionGetByAuthorRequest(userId);
        request.setPage(page);
        getSpiceManager().execute(request, new RequestListener<Exhibition.Array>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                pullToRefreshLayout.refreshFinish(1);
                Toast.makeText(MEBPublishListActivity.this, "链接失败,请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(Exhibition.Array result) {
                pullToRefreshLayout.refreshFinish(0);
                if (result != null && result.size() > 0) {
                    page++;
                    array = result;
                    for (Exhibition obj : result) {
                        mAdapter.add(obj);
                    }
                    // If no earlier request has attached the adapter, attaching it here shows the
                    // rows; otherwise a change notice redraws the list.
                    if (sml_exhibition_publish.getAdapter() == null) {
                        sml_exhibition_publish.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(MEBPublishListActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Action 2 reloads the list from page 0; every other action is ignored.
     */
    public void onEvent(ExhibitionActionEvent event) {
        switch (event.getAction()) {
            case 2:
                load();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the exhibition from the list's own adapter at the tapped position and opens it in
        // WebViewActivity, with its URL and its name as the title.
        Exhibition info = (Exhibition) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", info.getUrl());
        intent.putExtra("title", info.getName());
        startActivity(intent);
    }
}
