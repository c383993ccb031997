/*
 * Adapts a list of NewsInfo items to two kinds of row. Items of type 3 become inline video-player
 * rows; all others become normal rows with thumbnail, title, author and comment count. Recycled
 * row views are matched by view type, and their holders are kept in view tags. Tapping a row opens
 * the news details screen. Video rows set up the player with an optional Referer header. When a
 * video first fails, a fresh URL is fetched and playback restarts, but only if the holder still
 * shows the same item. The optional listener is told the id of each item that starts playing.
 */
package com.daltatec.muochi.ui.news;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.NewsInfo;
import com.daltatec.muochi.network.news.NewsRefreshVideoRequest;
import com.daltatec.muochi.ui.SquareImageView;
import com.daltatec.muochi.ui.view.VideoPlayerStandard;
import com.daltatec.muochi.utils.DensityUtils;
import com.daltatec.muochi.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.util.HashMap;
import java.util.Map;

public class NewsListAdapter extends ArrayAdapter<NewsInfo> {

    /**
     * Used for inflating rows, loading images with Glide, reading resources and starting
     * activities.
     */
    private Context context;

    /**
     * When true, the pinned badge is never shown, whatever the item says.
     */
    private boolean isSearch;
    /**
     * Set through setNewsDetails; it only changes the margins of normal rows.
     */
    private boolean isNewsDetails;

    /**
     * These values come from getItemViewType and must stay within 0..getViewTypeCount()-1 so that
     * ListView recycles rows of the right kind.
     */
    public static final int NORMAL = 0;
    public static final int VIDEO = 1;
    /**
     * This may be null, in which case playback is not reported.
     */
    private onVideoPlayedListener listener;

    public interface onVideoPlayedListener {
        void played(String newsId);
    }

    /**
     * Because getView is overridden, rows are built there and not from this resource by
     * ArrayAdapter.
     */
    public NewsListAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        this.context = context;
    }

    public NewsListAdapter(Context context, boolean isSearch) {
        this(context, R.layout.news_item);
        this.context = context;
        this.isSearch = isSearch;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // ListView only passes in a recycled view of the same type, so the tag cast below matches
        // the layout.
        if (getItemViewType(i) == NORMAL) {
            ViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.news_item, null, true);
                holder = new ViewHolder();
                holder.rootView = (RelativeLayout) view.findViewById(R.id.newsItem_rootView);
                holder.image = (SquareImageView) view.findViewById(R.id.newsItem_img);
                holder.videoLabel = (ImageView) view.findViewById(R.id.newsItem_videoLabel);
                holder.title = (TextView) view.findViewById(R.id.newsItem_title);
                holder.author = (TextView) view.findViewById(R.id.newsItem_author);
                holder.comment = (TextView) view.findViewById(R.id.newsItem_commentsNum);
                holder.isTop = (TextView) view.findViewById(R.id.newsItem_isTop);
                // The holder is stored so later binds skip the findViewById lookups.
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            final NewsInfo curNews = getItem(i);

            //已经置顶并且不是搜索查看到的item
            if (!isSearch && curNews.getIs_top()) {
                holder.isTop.setVisibility(View.VISIBLE);
            } else {
                holder.isTop.setVisibility(View.GONE);
            }

            // Margins are set in both branches because a recycled row keeps whatever margins it
            // was last given.
            if (isNewsDetails) {
                // Each 10 dp value is converted to pixels for the current screen density.
                setMargins(holder.videoLabel, DensityUtils.dp2px(getContext(), 10), 0, 0, 0);
                setMargins(holder.image, DensityUtils.dp2px(getContext(), 10), 0, DensityUtils.dp2px(getContext(), 10), 0);
                setMargins(holder.title, 0, 0, DensityUtils.dp2px(getContext(), 10), 0);
                setMargins(holder.comment, 0, 0, DensityUtils.dp2px(getContext(), 10), 0);
            } else {
                setMargins(holder.videoLabel, 0, 0, 0, 0);
                setMargins(holder.image, 0, 0, DensityUtils.dp2px(getContext(), 10), 0);
                setMargins(holder.title, 0, 0, 0, 0);
                setMargins(holder.comment, 0, 0, 0, 0);
            }

            holder.title.setText(TextUtils.isEmpty(curNews.getName()) ? "" : curNews.getName());
            // An empty author name falls back to a fixed default name.
            holder.author.setText(TextUtils.isEmpty(curNews.getAuthor_name()) ? "墨池" : curNews.getAuthor_name());
            // This yields the count followed by the comment suffix, or blank when no count is set.
            holder.comment.setText(TextUtils.isEmpty(curNews.getComments_number()) ? "" : curNews.getComments_number() + "评论");
            // Types 1 and 4 show an optional thumbnail with no video marks, and type 2 shows the
            // thumbnail plus video marks. Any other type leaves these views as the recycled row
            // had them.
            switch (curNews.getType()) {
                case 1:
                case 4:
                    if (TextUtils.isEmpty(curNews.getThumb())) {
                        holder.image.setVisibility(View.GONE);
                        holder.videoLabel.setVisibility(View.GONE);
                        // The video drawable is cleared here because this view may have last shown
                        // a type-2 item.
                        holder.comment.setCompoundDrawablePadding(0);
                        holder.comment.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else {
                        holder.image.setVisibility(View.VISIBLE);
                        holder.videoLabel.setVisibility(View.GONE);
                        Glide.with(context)
                                .load(curNews.getThumb()).centerCrop().into(holder.image);
                        holder.comment.setCompoundDrawablePadding(0);
                        holder.comment.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    break;
                case 2:
                    holder.image.setVisibility(View.VISIBLE);
                    holder.videoLabel.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(curNews.getThumb()).centerCrop().into(holder.image);
                    // The 20 is in pixels. The small video label sits to the right of the comment
                    // text.
                    holder.comment.setCompoundDrawablePadding(20);
                    Drawable drawable = context.getResources().getDrawable(R.drawable.video_small_label);
                    holder.comment.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    break;
            }

            // The click listener is set on every bind so that it captures this position's item,
            // not the one from a recycled row.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    context.startActivity(NewsDetailsActivity.gotoNewsDetailsActivity(context, curNews));
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else if (getItemViewType(i) == VIDEO) {
            final PlayVideoViewHolder holder;
            if (view == null) {
                holder = new PlayVideoViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_videoview, null);
                holder.videoPlayer = (VideoPlayerStandard) view.findViewById(R.id.video_player);
                holder.videoLength = (TextView) view.findViewById(R.id.time);
                holder.authorTv = (TextView) view.findViewById(R.id.author);
                holder.commentsNumTv = (TextView) view.findViewById(R.id.comments);
                holder.playedNumTv = (TextView) view.findViewById(R.id.played);
                holder.bottomBar = (LinearLayout) view.findViewById(R.id.bottom_bar);

                view.setTag(holder);
            } else {
                holder = (PlayVideoViewHolder) view.getTag();
            }
            // The player spans the screen width at 16:9. For a 1080-pixel width, 1080 * 9 / 16 =
            // 607 in integer math.
            int width = context.getResources().getDisplayMetrics().widthPixels;
            int height = width * 9 / 16;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
            holder.videoPlayer.setLayoutParams(lp);

            // This is a static flag on the player class, so clearing it affects every player.
            VideoPlayerStandard.ACTION_BAR_EXIST = false;
            final NewsInfo curNewsInfo = getItem(i);
            if (curNewsInfo != null) {
                // The player is released before rebinding so a recycled row does not keep playing
                // the previous item.
                holder.videoPlayer.release();
                // The item is recorded so the asynchronous refresh below can tell whether the row
                // still shows it.
                holder.newsInfo = curNewsInfo;

                Map<String, String> header = new HashMap<>();
                // The Referer header is added only when the item has one.
                if (!TextUtils.isEmpty(curNewsInfo.getReferer())) {
                    header.put("Referer", curNewsInfo.getReferer());
                }
                // The setUp result decides whether the thumbnail is loaded below. The title falls
                // back to the literal "null".
                boolean isSetUp = holder.videoPlayer.setUp(curNewsInfo.getVideo_url(), 0,
                        header,
                        new Object[]{TextUtils.isEmpty(curNewsInfo.getName()) ? "null" : curNewsInfo.getName()});

                // Inner callbacks reach the row through this reference.
                final PlayVideoViewHolder viewHolder = holder;
                holder.videoPlayer.setOnPlayListener(new VideoPlayerStandard.onPlayListener() {
                    @Override
                    public void onClickPlay() {
                        // Pressing play clears the flag, so one more refresh is allowed after a
                        // later error.
                        curNewsInfo.setRefreshVideo(false);
                    }

                    @Override
                    public void onPlaying() {
                        if (listener != null) {
                            listener.played(curNewsInfo.getId());
                        }
                    }

                    @Override
                    public void onNormal() {
                        if (!TextUtils.isEmpty(curNewsInfo.getVideo_duration())) {
                            viewHolder.videoLength.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onPreparing() {
                        viewHolder.videoLength.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        // The flag limits this to one URL refresh until play is pressed again, so
                        // repeated errors do not keep firing requests.
                        if (!curNewsInfo.isRefreshVideo()) {
                            curNewsInfo.setRefreshVideo(true);
                            final NewsRefreshVideoRequest newsRefreshVideoRequest = new NewsRefreshVideoRequest(curNewsInfo.getId());

                            App.getInstance().getSpiceManager().execute(newsRefreshVideoRequest, new RequestListener<NewsRefreshVideoRequest.Response>() {
                                @Override
                                public void onRequestFailure(SpiceException spiceException) {
                                    // On failure the error is only logged. The flag stays set, so
                                    // no new refresh happens until play is pressed.
                                    Logger.logDebug("NewsListFragment", "record Video played num failed");
                                }

                                @Override
                                public void onRequestSuccess(final NewsRefreshVideoRequest.Response response) {
                                    if (curNewsInfo != null) {
                                        // The new URL is stored on the item even if the row has
                                        // moved on, so the next bind uses it.
                                        curNewsInfo.setVideo_url(response.getVideo_url());
                                        // Compared by identity: if the row was recycled for
                                        // another item, its player is left alone.
                                        if (viewHolder.newsInfo != curNewsInfo) {
                                            return;
                                        }
                                        viewHolder.videoPlayer.release();
                                        Map<String, String> header = new HashMap<>();
                                        // Unlike the first bind, the header is always sent here,
                                        // with an empty value when there is no Referer.
                                        header.put("Referer", TextUtils.isEmpty(curNewsInfo.getReferer()) ? "" : curNewsInfo.getReferer());
                                        viewHolder.videoPlayer.setUp(curNewsInfo.getVideo_url(), 0,
                                                header,
                                                new Object[]{TextUtils.isEmpty(curNewsInfo.getName()) ? "null" : curNewsInfo.getName()});
                                        // The player is set up again with the fresh URL, then
                                        // startPlayLocic is called on it.
                                        viewHolder.videoPlayer.startPlayLocic();
                                    }
                                }
                            });
                        }
                    }
                });
                // The thumbnail loads only after a successful setUp. It is black while loading and
                // on error, and blurred with radius 20.
                if (isSetUp) {
                    Glide.with(context).load(curNewsInfo.getThumb())
                            .centerCrop()
                            .error(R.drawable.black)
                            .placeholder(R.drawable.black)
                            .bitmapTransform(new Transformation[]{new BlurTransformation(context, Glide.get(context).getBitmapPool(), 20)})
                            .into(holder.videoPlayer.thumbImageView);
                } else {
                    Logger.logDebug("adapter", "isSetUp false");
                }
                // The duration shows "00:00" when unknown. onNormal and onPreparing only toggle
                // its visibility.
                holder.videoLength.setText(TextUtils.isEmpty(curNewsInfo.getVideo_duration()) ? "00:00" : curNewsInfo.getVideo_duration());
                holder.videoPlayer.titleTextView.setText(TextUtils.isEmpty(curNewsInfo.getName()) ? "null" : curNewsInfo.getName());
                // Missing counts show as 0 with their suffix.
                holder.commentsNumTv.setText(TextUtils.isEmpty(curNewsInfo.getComments_number()) ? "0 评论" : curNewsInfo.getComments_number() + " 评论");
                holder.playedNumTv.setText(TextUtils.isEmpty(curNewsInfo.getPlay_numbers()) ? "0 播放" : curNewsInfo.getPlay_numbers() + " 播放");

                // On video rows only the bottom bar opens details, so taps on the player itself go
                // to the player.
                holder.bottomBar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        context.startActivity(NewsDetailsActivity.gotoNewsDetailsActivity(context, curNewsInfo));
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        }

        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 3 is the only type shown as a video row; every other type uses the normal layout.
        if (getItem(position).getType() == 3) {
            return VIDEO;
        } else {
            return NORMAL;
        }
    }

    @Override
    public int getViewTypeCount() {
        // This must match the number of distinct values getItemViewType can return, NORMAL and
        // VIDEO.
        return 2;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    class ViewHolder {
        SquareImageView image;
        ImageView videoLabel;
        RelativeLayout rootView;
        TextView title;
        TextView author;
        TextView comment;
        TextView isTop;
    }

    class PlayVideoViewHolder {
        VideoPlayerStandard videoPlayer;
        TextView videoLength;
        TextView authorTv;
        TextView commentsNumTv;
        TextView playedNumTv;
        LinearLayout bottomBar;
        NewsInfo newsInfo;
    }

    /**
     * If the view's layout params do not support margins, nothing is changed. Otherwise the new
     * margins take effect after requestLayout.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * This only affects rows bound after the call, so visible rows keep their margins until they
     * are bound again.
     */
    public void setNewsDetails(boolean newsDetails) {
        isNewsDetails = newsDetails;
    }

    /**
     * Pass null to stop receiving playback callbacks.
     */
    public void setListener(onVideoPlayedListener listener) {
        this.listener = listener;
    }
}
