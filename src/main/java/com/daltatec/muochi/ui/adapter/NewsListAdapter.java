/*
 * Feeds a ListView with News items held in an in-memory list that callers fill through add and
 * clear. Each row comes from the single item_news layout, drawn in one of three modes picked by
 * the item's type: 1 shows the news block with a 2:1 image, 2 shows the same block with a video
 * icon and a 4:3 image, and 3 shows the audio block with a square cover. Each mode keeps its own
 * holder class on the row's tag, so a recycled row is reused only by the mode that built it. All
 * three modes end in bindDataToView, which fills the shared text, counts, tags, image and like
 * icon and sets click handlers that start activities through IntentFactory. The audio cover size
 * is measured on the first audio row and kept in adapter fields for every later one.
 */
package com.daltatec.muochi.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.News;
import com.daltatec.muochi.network.post.LikeRequest;
import com.daltatec.muochi.network.post.UnlikeRequest;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.southPoint.NewCenterActivity;
import com.daltatec.muochi.utils.ImageLoader;
import com.octo.android.robospice.SpiceManager;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewsListAdapter extends BaseAdapter {

    private List<News> mList = new ArrayList<>();

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Becomes true once an audio row has computed layoutHeight; while it is false, the next audio
     * row measures its layout to set that value.
     */
    private boolean flag = false;
    /**
     * Side in pixels of the square audio cover, with the frame image around it 8 pixels larger;
     * zero until the first audio row is bound.
     */
    private int layoutHeight = 0;
    /**
     * Screen width in pixels, read once at construction; news and video images are this width
     * minus 20dp.
     */
    private int screenWidth = 0;

    private NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.getDefault());
    /**
     * Turns publish times into the year-month-day form with Chinese unit characters shown on each
     * row's date line.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());


    public NewsListAdapter(Context context) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        flag = false;
        layoutHeight = 0;
        screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps News types 1, 2 and 3 to view types 0, 1 and 2, which keeps them inside the count
        // returned by getViewTypeCount; types must lie in 1..3 for this to hold.
        int type = ((News) getItem(position)).getType();
        int t =type - 1;
        return t;
    }

    @Override
    public int getViewTypeCount() {
        // One view type per row mode handled in getView.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        News news = mList.get(position);
        final int type = news.getType();
        switch (type) {
            case 1: {
                final ViewHolder holder;
                // A recycled view is reused only if its tag is a ViewHolder; rows built for video
                // or audio carry other holder classes and force a fresh inflate.
                if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_news, null);
                    holder = new ViewHolder();
                    holder.clickItemLayout = (LinearLayout) convertView.findViewById(R.id.clickItemLayout);
                    holder.newsLayout = (LinearLayout) convertView.findViewById(R.id.newsLayout);
                    holder.audioLayout = (RelativeLayout) convertView.findViewById(R.id.audioLayout);
                    holder.tvDate = (TextView) convertView.findViewById(R.id.date);
                    holder.tvTitle = (TextView) convertView.findViewById(R.id.title);
                    holder.tvAuthor = (TextView) convertView.findViewById(R.id.authorName);
                    holder.tvDigest = (TextView) convertView.findViewById(R.id.digest);
                    holder.tvImgNum = (TextView) convertView.findViewById(R.id.img_num);
                    holder.image = (ImageView) convertView.findViewById(R.id.newsListItem_img);
                    holder.isLike = (ImageView) convertView.findViewById(R.id.newsListItem_isliked);
                    holder.tvLikeNum = (TextView) convertView.findViewById(R.id.newsListItem_likedNum);
                    holder.tvComment = (TextView) convertView.findViewById(R.id.newsListItem_commentNum);
                    holder.tagLayout = (LinearLayout) convertView.findViewById(R.id.tagsLayout);
                    holder.likeLayout = (LinearLayout) convertView.findViewById(R.id.likeLayout);
                    holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.commentLayout);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // Shows the news block and hides the audio block of the shared layout, which holds
                // both.
                holder.newsLayout.setVisibility(View.VISIBLE);
                holder.audioLayout.setVisibility(View.GONE);
                try {
                    // The image count arrives as a string and is parsed only to decide on the
                    // badge: "3" shows the badge with text 3, while "1", "0", null or a
                    // non-numeric value hides it through the catch.
                    int num = Integer.valueOf(news.getImages_number());
                    if (num > 1) {
                        holder.tvImgNum.setVisibility(View.VISIBLE);
                        holder.tvImgNum.setText(news.getImages_number());
                    } else {
                        holder.tvImgNum.setVisibility(View.GONE);
                    }
                } catch (NumberFormatException e) {
                    holder.tvImgNum.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(news.getDigest())) {
                    holder.tvDigest.setVisibility(View.GONE);
                } else {
                    holder.tvDigest.setVisibility(View.VISIBLE);
                    holder.tvDigest.setText(news.getDigest());
                }


                RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
                // The image spans the screen minus 20dp at half that height: on a 1080-pixel
                // screen at density 3, 20dp is 60 pixels, so the image is 1020 by 510.
                lp1.width = screenWidth - NewsListAdapter.dip2px(mContext,20);
                lp1.height = lp1.width / 2;
                holder.image.setLayoutParams(lp1);
                bindDataToView(holder.tvDate, holder.tvTitle, holder.tvAuthor, holder.tvComment, holder.tagLayout, holder.image, holder.isLike, holder.tvLikeNum, holder.likeLayout, holder.commentLayout,holder.clickItemLayout, news);
                break;
            }
            case 2: {
                final VideoHolder holder;
                // Same recycling rule as above, keyed on VideoHolder so only rows built for video
                // are reused here.
                if (convertView == null || !(convertView.getTag() instanceof VideoHolder)) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_news, null);
                    holder = new VideoHolder();
                    holder.clickItemLayout = (LinearLayout) convertView.findViewById(R.id.clickItemLayout);
                    holder.newsLayout = (LinearLayout) convertView.findViewById(R.id.newsLayout);
                    holder.audioLayout = (RelativeLayout) convertView.findViewById(R.id.audioLayout);
                    holder.tvDate = (TextView) convertView.findViewById(R.id.date);
                    holder.tvTitle = (TextView) convertView.findViewById(R.id.title);
                    holder.tvAuthor = (TextView) convertView.findViewById(R.id.authorName);
                    holder.tvDigest = (TextView) convertView.findViewById(R.id.digest);
                    holder.image = (ImageView) convertView.findViewById(R.id.newsListItem_img);
                    holder.isLike = (ImageView) convertView.findViewById(R.id.newsListItem_isliked);
                    holder.tvLikeNum = (TextView) convertView.findViewById(R.id.newsListItem_likedNum);
                    holder.tvComment = (TextView) convertView.findViewById(R.id.newsListItem_commentNum);
                    holder.icon_video = (ImageView) convertView.findViewById(R.id.icon_video);
                    holder.tagLayout = (LinearLayout) convertView.findViewById(R.id.tagsLayout);
                    holder.likeLayout = (LinearLayout) convertView.findViewById(R.id.likeLayout);
                    holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.commentLayout);
                    convertView.setTag(holder);
                } else {
                    holder = (VideoHolder) convertView.getTag();
                }
                holder.newsLayout.setVisibility(View.VISIBLE);
                holder.audioLayout.setVisibility(View.GONE);
                // Video rows never show the digest, whatever the item holds.
                holder.tvDigest.setVisibility(View.GONE);
                holder.icon_video.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
                lp1.width = screenWidth - NewsListAdapter.dip2px(mContext,20);
                // Video images use a 4:3 ratio instead, so the same 1020-pixel width gives a
                // height of 3060 / 4 = 765.
                lp1.height = lp1.width * 3 / 4;
                holder.image.setLayoutParams(lp1);
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) holder.tvAuthor.getLayoutParams();
                // The author line is centred both within its parent and in its own text.
                params1.gravity = Gravity.CENTER;
                holder.tvAuthor.setLayoutParams(params1);
                holder.tvAuthor.setGravity(Gravity.CENTER);
                bindDataToView(holder.tvDate, holder.tvTitle, holder.tvAuthor, holder.tvComment, holder.tagLayout, holder.image, holder.isLike, holder.tvLikeNum, holder.likeLayout, holder.commentLayout,holder.clickItemLayout, news);
                break;
            }
            case 3: {
                final AudioHolder holder;
                if (convertView == null || !(convertView.getTag() instanceof AudioHolder)) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_news, null);
                    holder = new AudioHolder();
                    holder.clickItemLayout = (LinearLayout) convertView.findViewById(R.id.clickItemLayout);
                    holder.newsLayout = (LinearLayout) convertView.findViewById(R.id.newsLayout);
                    holder.audioLayout = (RelativeLayout) convertView.findViewById(R.id.audioLayout);
                    holder.tvDate = (TextView) convertView.findViewById(R.id.date);
                    // Audio rows point title, author and cover at the audio block's own views, so
                    // bindDataToView fills those instead of the news block.
                    holder.tvTitle = (TextView) convertView.findViewById(R.id.title_audio);
                    holder.tvAuthor = (TextView) convertView.findViewById(R.id.authorName_audio);
                    holder.tvDigest = (TextView) convertView.findViewById(R.id.digest);
                    holder.tvTime = (TextView) convertView.findViewById(R.id.time_audio);
                    holder.image = (ImageView) convertView.findViewById(R.id.img_audio);
                    holder.imageLayler = (ImageView) convertView.findViewById(R.id.img_audioLayler);
                    holder.isLike = (ImageView) convertView.findViewById(R.id.newsListItem_isliked);
                    holder.tvLikeNum = (TextView) convertView.findViewById(R.id.newsListItem_likedNum);
                    holder.tvComment = (TextView) convertView.findViewById(R.id.newsListItem_commentNum);
                    holder.tagLayout = (LinearLayout) convertView.findViewById(R.id.tagsLayout);
                    holder.likeLayout = (LinearLayout) convertView.findViewById(R.id.likeLayout);
                    holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.commentLayout);
                    convertView.setTag(holder);
                } else {
                    holder = (AudioHolder) convertView.getTag();
                }
                holder.newsLayout.setVisibility(View.GONE);
                holder.audioLayout.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(news.getDigest())) {
                    holder.tvDigest.setVisibility(View.GONE);
                } else {
                    holder.tvDigest.setVisibility(View.VISIBLE);
                    holder.tvDigest.setText(news.getDigest());
                }
                holder.tvTime.setText(news.getAudio_length());
                // Measures the audio block with the measure specs held in NewCenterActivity.w and
                // h, so its height is known before layout; only the first audio row's result is
                // used for sizing.
                holder.audioLayout.measure(NewCenterActivity.w, NewCenterActivity.h);
                FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) holder.image.getLayoutParams();

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.imageLayler.getLayoutParams();
                // the cover size is computed once from the first measured audio layout
                if (!flag) {
                    // Cover side equals the measured block height plus 15dp: a 120-pixel block at
                    // density 2 gives 120 + 30 = 150 pixels. Setting flag makes later rows reuse
                    // this value.
                    layoutHeight = holder.audioLayout.getMeasuredHeight() + dip2px(mContext, 15);
                    flag = true;
                }
                lp1.width = layoutHeight;
                lp1.height = layoutHeight;
                holder.image.setLayoutParams(lp1);

                // The frame image is 8 pixels wider and taller than the cover, so a 150-pixel
                // cover gets a 158-pixel frame.
                params.width = layoutHeight + 8;
                params.height = layoutHeight + 8;
                holder.imageLayler.setLayoutParams(params);

                bindDataToView(holder.tvDate, holder.tvTitle, holder.tvAuthor, holder.tvComment, holder.tagLayout, holder.image, holder.isLike, holder.tvLikeNum, holder.likeLayout, holder.commentLayout,holder.clickItemLayout, news);
                break;
            }
        }
        return convertView;
    }

    /**
     * Fills the fields that all three modes share. The views come from whichever holder the caller
     * used, so the same code fills either the news block or the audio block.
     */
    private void bindDataToView(TextView tvDate, TextView tvTitle, TextView tvAuthor, TextView tvComment, LinearLayout tagLayout, ImageView image, ImageView isLike, TextView tvLikeNum, LinearLayout likeLayout, LinearLayout commentLayout, LinearLayout clickItemLayout,final News news) {
        // The date line shows only for items not marked as the last news.
        if (!news.isLastNews()) {
            tvDate.setVisibility(View.VISIBLE);
            // publish_time is a string of seconds since the epoch, scaled by 1000 into
            // milliseconds for Date; a non-numeric value makes Long.valueOf throw here.
            tvDate.setText(format.format(new Date(Long.valueOf(news.getPublish_time()) * 1000)));
        } else {
            tvDate.setVisibility(View.GONE);
        }
        tvTitle.setText(news.getTitle());
        tvAuthor.setText("作者:" + news.getAuthor_name());
        tvComment.setText("" + news.getComments_number());
        // Old tag views are removed first because a recycled row still holds the previous item's
        // tags.
        tagLayout.removeAllViews();
        if (news.getTags() != null) {
            // The first tag is added plainly and each later one with a leading separator, so tags
            // A, B and C read "A  |  B  |  C".
            boolean hasSibling = false;
            for (int index = 0; index < news.getTags().size(); index++) {
                tagLayout.addView(getTagView(news.getTags().get(index), hasSibling));
                hasSibling = true;
            }
        }
        // The old bitmap is cleared so a recycled row doesn't show the previous picture while the
        // new one loads; items with no image URL get the placeholder.
        image.setImageBitmap(null);

        if (!TextUtils.isEmpty(news.getImage())) {
            ImageLoader.loadImage(mContext, news.getImage(), image);
        } else {
            image.setImageResource(R.drawable.placeholder);
        }

        tvLikeNum.setText("" + news.getLikes_number());
        if (news.isLiked()) {
            isLike.setImageResource(R.drawable.liked);
        } else {
            isLike.setImageResource(R.drawable.like);
        }

        // Comments open only for a logged-in session; otherwise the login dialog is shown.
        commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LocalSession.getInstance().hasLogin()) {
                    mContext.startActivity(IntentFactory.createNewsCommentsIntent(mContext, news));
                } else {
                    App.showLoginDialog(mContext);
                }
            }
        });

        // Tapping the like area opens the news content screen, the same target as tapping the row
        // itself.
        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(IntentFactory.createNewsContentIntent(mContext, news));
            }
        });

        clickItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(IntentFactory.createNewsContentIntent(mContext, news));
            }
        });

    }


    /**
     * Views of a type-1 row, cached on the row's tag; the holder's class also records which mode
     * built the row.
     */
    public class ViewHolder {
        LinearLayout newsLayout;
        RelativeLayout audioLayout;
        TextView tvDate;
        TextView tvTitle;
        TextView tvAuthor;
        TextView tvDigest;
        TextView tvImgNum;

        ImageView image;
        ImageView isLike;
        TextView tvLikeNum;
        TextView tvComment;
        LinearLayout tagLayout;

        LinearLayout likeLayout;
        LinearLayout commentLayout;
        LinearLayout clickItemLayout;

    }

    /**
     * Like ViewHolder but with the video icon and without the image count badge.
     */
    public class VideoHolder {
        LinearLayout newsLayout;
        RelativeLayout audioLayout;
        TextView tvDate;
        TextView tvTitle;
        TextView tvAuthor;
        TextView tvDigest;

        ImageView image;
        ImageView isLike;
        TextView tvLikeNum;
        TextView tvComment;
        ImageView icon_video;
        LinearLayout tagLayout;

        LinearLayout likeLayout;
        LinearLayout commentLayout;
        LinearLayout clickItemLayout;

    }

    /**
     * Adds the duration text and the frame image around the cover; title, author and image refer
     * to views inside the audio block.
     */
    public class AudioHolder {
        LinearLayout newsLayout;
        RelativeLayout audioLayout;
        TextView tvDate;
        TextView tvTitle;
        TextView tvAuthor;
        TextView tvDigest;
        TextView tvTime;

        ImageView image;
        ImageView imageLayler;
        ImageView isLike;
        TextView tvLikeNum;
        TextView tvComment;
        LinearLayout tagLayout;

        LinearLayout likeLayout;
        LinearLayout commentLayout;
        LinearLayout clickItemLayout;

    }

    /**
     * Callback carrying the name of a tapped tag.
     */
    public interface OnClickTagListener {
        public void onClickTag(String tagName);
    }

    /**
     * Inflates one tag_item for a single tag; tapping it opens the tag screen for that tag unless
     * the tag is the empty string.
     */
    private View getTagView(final String tag, boolean hasSibling) {
        View view = mLayoutInflater.inflate(R.layout.tag_item, null);
        TextView textView = (TextView) view.findViewById(R.id.tvTag);
        if (!hasSibling) {
            textView.setText(tag);
        } else {
            textView.setText("  |  " + tag);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!"".equals(tag))
                    mContext.startActivity(IntentFactory.createNewsTagIntent(mContext, tag));
            }
        });
        return view;
    }


    /**
     * Queues a like request for the given id on the app's shared SpiceManager with no result
     * listener; nothing is sent when no manager is available.
     */
    private void sendLikeRequest(String gid) {
        LikeRequest request = new LikeRequest(gid);
        SpiceManager spiceManager = App.getInstance().getSpiceManager();
        if (spiceManager != null) {
            spiceManager.execute(request, null);
        }
    }

    /**
     * Same as sendLikeRequest, but for an unlike request.
     */
    private void sendUnlikeRequest(String gid) {
        UnlikeRequest request = new UnlikeRequest(gid);
        SpiceManager spiceManager = App.getInstance().getSpiceManager();
        if (spiceManager != null) {
            spiceManager.execute(request, null);
        }
    }

    /**
     * Converts dp to pixels, adding 0.5 before the int cast so the result rounds to nearest: 15dp
     * at density 1.5 is 22.5, which becomes 23.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Only appends the item; the list redraws after the caller calls notifyDataSetChanged.
     */
    public void add(News news) {
        if (mList != null) {
            mList.add(news);
        }
    }

    public void clear() {
        if (mList != null) {
            mList.clear();
        }
    }

    /**
     * Returns the adapter's own list, so changes made through it change what the adapter shows.
     */
    public List<News> getmList() {
        return mList;
    }

}
