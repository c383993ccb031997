/*
 * Fills a grid with the user's works: locally cached uploads stored in Realm come first, then
 * posts held in an in-memory list. setRealm must be called before loadCache. loadCache queries
 * ChapterCache rows with status 0, newest first, and registers a change listener that redraws the
 * grid and signals the caller's Handler; destroy removes that listener. getCount, getItem and
 * getItemViewType share one index space: the first videoCache.size() positions are cache rows
 * (LOCAL) and the rest map into list (NORMAL). getView binds both kinds into the same holder
 * layout, and for posts it wires a delete button that confirms, sends a DeleteRequest and drops
 * the post on success.
 */
package com.daltatec.muochi.ui.post.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.network.post.DeleteRequest;
import com.daltatec.muochi.realm.objects.ChapterCache;
import com.daltatec.muochi.ui.view.CircleProgressBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.util.ArrayList;

public class MyVideoAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Both view types inflate this one layout, so getView has to set the visibility of the shared
     * views itself for each kind of row.
     */
    private int mResource = R.layout.adapter_my_video;
    /**
     * Posts shown after all cache rows. They are filled through add and emptied through clear.
     */
    private ArrayList<Post> list = new ArrayList<>();
    /**
     * NORMAL and LOCAL are the values getItemViewType returns. They must stay within 0 to
     * getViewTypeCount() minus 1.
     */
    public static final int NORMAL = 0;
    public static final int LOCAL = 1;

    private RealmResults<ChapterCache> videoCache;
    /**
     * The cache count taken when loadCache ran. The change listener compares new counts against
     * it.
     */
    private int size;
    private Realm realm;
    private RealmChangeListener<RealmResults<ChapterCache>> changeListener;

    /**
     * Needs realm set first. The query keeps rows whose status is 0 and sorts them by ctime in
     * descending order, so the newest cached upload sits at position 0.
     */
    public void loadCache(final Handler handler) {
        videoCache = realm.where(ChapterCache.class)
                .equalTo("status", 0)
                .findAll().sort("ctime", Sort.DESCENDING);
        // Only this call sets size. Say it holds 3 and the count becomes 4: from then on every
        // change notification also messages the handler, until the count returns to 3.
        size = videoCache.size();
        changeListener = new RealmChangeListener<RealmResults<ChapterCache>>() {
            @Override
            public void onChange(RealmResults<ChapterCache> element) {
                // The grid is redrawn on every change, even when the count is unchanged, so
                // updates to upload progress and state show up.
                notifyDataSetChanged();
                if (MyVideoAdapter.this.size != element.size()) {
                    handler.sendEmptyMessage(0);
                }
            }
        };
        videoCache.addChangeListener(changeListener);
        // Sends message 0 once right away, so the caller reacts to the first query result without
        // waiting for a change.
        handler.sendEmptyMessage(0);
    }

    public MyVideoAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // Adds the sizes of both sources; a null or empty source adds 0. For example, 2 cached
        // rows and 5 posts give 7.
        int count = 0;
        if (list != null && list.size() > 0) {
            count += list.size();
        }
        if (videoCache != null && videoCache.size() > 0) {
            count += videoCache.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Locally cached videos come first, followed by the posts
        Object obj = null;
        // With 2 cached rows, position 1 returns videoCache.get(1). Position 2 falls through and
        // returns list.get(2 - 2), which is the first post.
        if (videoCache != null && videoCache.size() > 0 && position < videoCache.size()) {
            obj = videoCache.get(position);
        } else if (list != null && list.size() > 0) {
            // Offset by the number of cache rows so post indexes start at 0.
            int size = videoCache != null && videoCache.size() > 0 ? videoCache.size() : 0;
            obj = list.get(position - size);
        }
        return obj;
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same test as getItem, so getView's cast to ChapterCache or Post matches the
        // object it receives.
        if (videoCache != null && videoCache.size() > 0 && position < videoCache.size()) {
            return LOCAL;
        }
        return NORMAL;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the grid keep recycled cells for cache rows and posts in separate pools,
        // even though both use the same layout.
        return 2;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever cache rows are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;
        // On first use the layout is inflated and its holder is stored as the tag; a recycled view
        // reuses the holder it already has.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(mResource, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        int type = getItemViewType(position);
        if (type == LOCAL) {
            ChapterCache cover = (ChapterCache) getItem(position);
            if (cover != null) {
                Glide.with(mContext).load(cover.getCover())
                        .placeholder(R.drawable.placeholder).into(viewHolder.coverIv);
                // The type icon is hidden for cache rows; its image is still set, so it is ready
                // if the view is shown again.
                viewHolder.typeIv.setVisibility(View.GONE);
                viewHolder.typeIv.setImageResource(R.drawable.icon_post_video);
                viewHolder.loadingProgressbar.setVisibility(View.GONE);

                viewHolder.circleProgressBar.setVisibility(View.GONE);
                viewHolder.likeTv.setVisibility(View.GONE);

                // Positive upload state means uploading: an overlay, the status text, and a round
                // progress bar, where getProgress is rounded, so 42.6 shows as 43. Negative means
                // the overlay and status text without the label. Zero hides the overlay and shows
                // the under-review label.
                int status = cover.getUploadState();
                if (status > 0) {
                    viewHolder.statusView.setVisibility(View.VISIBLE);
                    viewHolder.delBtn.setVisibility(View.GONE);
                    viewHolder.reviewTv.setVisibility(View.VISIBLE);
                    viewHolder.reviewTv.setText("上传中");
                    viewHolder.descTv.setText(cover.getStatusText());

                    viewHolder.circleProgressBar.setVisibility(View.VISIBLE);
                    viewHolder.circleProgressBar.setProgress(Math.round(cover.getProgress()));
                } else if (status < 0) {
                    viewHolder.statusView.setVisibility(View.VISIBLE);
                    viewHolder.delBtn.setVisibility(View.GONE);
                    viewHolder.reviewTv.setVisibility(View.GONE);
                    viewHolder.descTv.setText(cover.getStatusText());
                } else {
                    viewHolder.statusView.setVisibility(View.GONE);
                    viewHolder.reviewTv.setVisibility(View.VISIBLE);
                    viewHolder.reviewTv.setText("审核中");
                }
            }
        } else {
            final Post post = (Post) getItem(position);
            if (post != null) {
                // Cancels any Glide load still aimed at this recycled ImageView, so an earlier
                // row's image cannot land on this post, then shows a white background.
                Glide.clear(viewHolder.coverIv);
                viewHolder.coverIv.setImageResource(R.drawable.bg_white);
                String coverStr = post.getThumb();
                if (coverStr != null && !TextUtils.isEmpty(coverStr)) {
                    // The spinner shows only while a thumbnail load runs; each listener hides it
                    // on success and on failure.
                    viewHolder.loadingProgressbar.setVisibility(View.VISIBLE);
                    // A thumb that starts with a slash is treated as a local file path and loaded
                    // as a File. Anything else goes to Glide as a string, such as a URL.
                    if (coverStr.startsWith("/")) {
                        final ViewHolder holder = viewHolder;
                        Glide.with(mContext).load(new File(coverStr)).placeholder(R.drawable.placeholder).listener(
                                new RequestListener<File, GlideDrawable>() {

                                    @Override public boolean onException(Exception e, File model,
                                            Target<GlideDrawable> target,
                                            boolean isFirstResource) {
                                        holder.loadingProgressbar.setVisibility(View.GONE);
                                        // Returning false tells Glide the event was not handled
                                        // here, so Glide still applies its own failure handling to
                                        // the view.
                                        return false;
                                    }

                                    @Override public boolean onResourceReady(GlideDrawable resource,
                                            File model,
                                            Target<GlideDrawable> target,
                                            boolean isFromMemoryCache, boolean isFirstResource) {
                                        holder.loadingProgressbar.setVisibility(View.GONE);
                                        // Returning false lets Glide set the loaded drawable into
                                        // the ImageView as usual.
                                        return false;
                                    }
                                }).into(viewHolder.coverIv);
                    } else {
                        String cover = post.getThumb();
                        final ViewHolder holder = viewHolder;
                        Glide.with(mContext).load(cover).
                                placeholder(R.drawable.placeholder).
                                listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model,
                                            Target<GlideDrawable> target, boolean isFromMemoryCache,
                                            boolean isFirstResource) {
                                        holder.loadingProgressbar.setVisibility(View.GONE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onException(Exception e, String model,
                                            Target<GlideDrawable> target,
                                            boolean isFirstResource) {
                                        holder.loadingProgressbar.setVisibility(View.GONE);
                                        return false;
                                    }
                                }).into(viewHolder.coverIv);
                    }
                }
                viewHolder.typeIv.setVisibility(View.VISIBLE);
                // Post types 1 and 2 get the video icon; every other type gets the image icon.
                if (post.getType() == 1 || post.getType() == 2) {
                    viewHolder.typeIv.setImageResource(R.drawable.icon_post_video);
                } else {
                    viewHolder.typeIv.setImageResource(R.drawable.icon_post_image);
                }
                viewHolder.circleProgressBar.setVisibility(View.GONE);
                // Status 1 shows the deleted overlay with no delete button. Status 2 shows the
                // under-review label. Status 3 shows the rejected overlay with the delete button
                // and hides the type icon. Status 4 shows the draft overlay with the delete
                // button. Any other value hides the overlay and label and clears the text.
                switch (post.status) {
                    case 1:
                        viewHolder.statusView.setVisibility(View.VISIBLE);
                        viewHolder.delBtn.setVisibility(View.GONE);
                        viewHolder.reviewTv.setVisibility(View.GONE);
                        viewHolder.descTv.setText("已删除");
                        break;
                    case 2:
                        viewHolder.statusView.setVisibility(View.GONE);
                        viewHolder.reviewTv.setVisibility(View.VISIBLE);
                        viewHolder.reviewTv.setText("审核中");
                        break;
                    case 3:
                        viewHolder.statusView.setVisibility(View.VISIBLE);
                        viewHolder.delBtn.setVisibility(View.VISIBLE);
                        viewHolder.reviewTv.setVisibility(View.GONE);
                        viewHolder.typeIv.setVisibility(View.GONE);// 失败时候不显示
                        viewHolder.descTv.setText("审核不通过");
                        break;
                    case 4:
                        viewHolder.statusView.setVisibility(View.VISIBLE);
                        viewHolder.reviewTv.setVisibility(View.GONE);
                        viewHolder.delBtn.setVisibility(View.VISIBLE);
                        viewHolder.typeIv.setVisibility(View.VISIBLE);
                        viewHolder.descTv.setText("草稿");
                        break;
                    default:
                        viewHolder.statusView.setVisibility(View.GONE);
                        viewHolder.reviewTv.setVisibility(View.GONE);
                        viewHolder.typeIv.setVisibility(View.VISIBLE);
                        viewHolder.descTv.setText("");
                        break;
                }
                int drawableRes;
                // A liked post gets the filled like icon on the left of the count.
                if (post.isLiked()) {
                    drawableRes = R.drawable.icon_post_like_small;
                } else {
                    drawableRes = R.drawable.icon_my_video_like;
                }
                viewHolder.likeTv.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
                viewHolder.likeTv.setText(String.valueOf(post.getLiked_number()));
                // A new listener is set on each bind and replaces the one from the cell's previous
                // use, so the click always acts on the post bound here.
                viewHolder.delBtn.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        // The tracing enter and exit calls wrap the whole handler, around the
                        // dialog being built and shown.
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        new AlertDialog.Builder(mContext).setTitle("确认删除作品吗?")
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        DeleteRequest deleteRequest =
                                                new DeleteRequest(Integer.valueOf(post.getId()));
                                        App.getInstance().getSpiceManager().execute(deleteRequest,
                                                new com.octo.android.robospice.request.listener.RequestListener<DeleteRequest.Response>() {
                                                    @Override
                                                    public void onRequestFailure(
                                                            SpiceException spiceException) {
                                                    }

                                                    @Override
                                                    public void onRequestSuccess(
                                                            DeleteRequest.Response response) {
                                                        // A null response is ignored. A success shows a
                                                        // toast and removes the post; a refusal only shows a
                                                        // toast.
                                                        if (response != null) {
                                                            if (response.isSuccess()) {
                                                                App.getInstance().showToast("已删除");
                                                                // delete from list
                                                                int size =
                                                                        videoCache != null
                                                                        && videoCache.size() > 0
                                                                        ? videoCache.size() : 0;
                                                                // Removes the bound post itself, so a change in the
                                                                // cache count before the response arrives does not
                                                                // affect which post is removed.
                                                                list.remove(post);
                                                                // Redraws so the removed post leaves the grid and
                                                                // later positions move up by one.
                                                                notifyDataSetChanged();
                                                            } else {
                                                                App.getInstance().showToast("删除失败");
                                                            }
                                                        }
                                                    }
                                                });
                                    }
                                }).setNegativeButton("取消", null).show();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        }
        return view;
    }

    /**
     * Does nothing unless the view's layout params support margins; requestLayout makes the new
     * margins take effect.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p =
                    (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Does not notify the grid; the caller must call notifyDataSetChanged after refilling.
     */
    public void clear() {
        if (list != null) {
            list.clear();
        }
    }

    /**
     * Creates the list if it is null. Like clear, it does not notify the grid.
     */
    public void add(Post post) {
        if (list == null) {
            list = new ArrayList<Post>();
        }
        list.add(post);
    }

    /**
     * Returns the adapter's own list, so changes made through it change what the grid shows.
     */
    public ArrayList<Post> getAll() {
        return list;
    }

    /**
     * Null until loadCache has run.
     */
    public RealmResults<ChapterCache> getVideoCache() {
        return videoCache;
    }

    private GridView mGridView;

    /**
     * The grid that updateSingleRow redraws rows in.
     */
    public void setGridView(GridView gridView) {
        this.mGridView = gridView;
    }

    public void setRealm(Realm realm) {
        this.realm = realm;
    }

    /**
     * Redraws one position only if it is on screen. Its child index is the position minus the
     * first visible position, so with 10 first visible, position 12 is child 2. That child is
     * passed as convertView so getView rebinds it in place.
     */
    private void updateSingleRow(int pos) {
        if (mGridView != null) {
            int start = mGridView.getFirstVisiblePosition();
            int end = mGridView.getLastVisiblePosition();
            for (int visible = start; visible <= end; visible++) {
                if (pos == visible) {
                    // Child index is relative to the first visible position
                    final View view =
                            mGridView.getChildAt(pos - start);
                    mGridView.getAdapter().getView(pos, view, mGridView);
                    break;
                }
            }
        }
    }

    /**
     * Must follow loadCache; it detaches the listener so Realm changes no longer reach this
     * adapter.
     */
    public void destroy() {
        videoCache.removeChangeListener(changeListener);
    }

    /**
     * Holds the views of one cell. ButterKnife.bind fills the annotated fields, which are
     * package-visible so the binding class can assign them.
     */
    public class ViewHolder {
        @BindView(R.id.iv_cover) ImageView coverIv;
        @BindView(R.id.iv_type) ImageView typeIv;
        @BindView(R.id.tv_like) TextView likeTv;
        @BindView(R.id.tv_review) TextView reviewTv;
        @BindView(R.id.tv_dsec) TextView descTv;
        @BindView(R.id.btn_delete) ImageButton delBtn;
        @BindView(R.id.view_status) View statusView;
        @BindView(R.id.loadingProgressbar) ProgressBar loadingProgressbar;
        @BindView(R.id.circle_progress_bar) CircleProgressBar circleProgressBar;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
