/*
 * Renders a list of Post items, each cell showing the author's face and name, a cover thumbnail, a
 * video or image type icon and a like count. getView reuses recycled rows through a holder kept in
 * the view tag, and it resets the cover before starting an asynchronous Glide load so stale images
 * do not linger. The other methods work over the same adapter items: getAll filters them,
 * startDetails opens a detail screen built from them, and refreshPost copies like state into a
 * matching item and redraws.
 */
package com.daltatec.muochi.ui.square.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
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
import com.daltatec.muochi.core.ImageUrlProcessor;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.view.MCCircleImageView;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.daltatec.muochi.utils.DensityUtils;

import java.io.File;
import java.util.ArrayList;

public class SquareRecommendAdapter extends ArrayAdapter<Post> {

    /**
     * Layout inflated for every new row; only the private constructor sets it.
     */
    private int mResource;
    private Context mContext;

    public SquareRecommendAdapter(Context context) {
        this(context, R.layout.adapter_square_recommend);
        this.mContext = context;
    }

    private SquareRecommendAdapter(Context context, int resource) {
        super(context, resource);
        this.mContext = context;
        this.mResource = resource;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated with no parent and its holder is stored in the tag; a recycled row
        // takes its holder back from that tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResource, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Even positions get 10dp of left padding and odd ones 10dp of right padding (position 3,
        // for example, gets right padding). Padding is set on every bind because a recycled row
        // may have been used at a position of the other parity.
        if (position % 2 ==0){
            convertView.setPadding(DensityUtils.dp2px(getContext(),10.0F),0,0,0);
        } else {
            convertView.setPadding(0,0, DensityUtils.dp2px(getContext(),10.0F),0);

        }
        Post item = getItem(position);
        if (item != null) {
            if (item.getAuthor()!= null){
                holder.faceView.setVisibility(View.VISIBLE);
                holder.faceView.setUser(item.getAuthor(), true);
                holder.nameTv.setText(item.getAuthor().getName());

            } else {
                // INVISIBLE rather than GONE keeps the face's space, so the cell layout does not
                // shift when the author is null.
                holder.faceView.setVisibility(View.INVISIBLE);
                holder.nameTv.setText("");
            }


            // Cancels any load still pending on this recycled ImageView, so a late result for the
            // previous item cannot land here. The spinner and white background are then reset
            // before the new load starts.
            Glide.clear(holder.coverIv);
            holder.loadingProgressbar.setVisibility(View.GONE);
            holder.coverIv.setImageResource(R.drawable.bg_white);
            // Glide load image
            final String thumb = item.getThumb();
            // With no thumb, the cell keeps the white background and no spinner is shown.
            if (thumb != null && !TextUtils.isEmpty(thumb)){
                holder.loadingProgressbar.setVisibility(View.VISIBLE);

                // A thumb that starts with "/" is loaded as a local file as it stands; any other
                // value is first passed through ImageUrlProcessor as a thumb type and then loaded
                // as a URL.
                if (thumb.startsWith("/")){
                    // Final copy of the holder so the anonymous listener can hide this row's
                    // spinner when the load finishes.
                    final ViewHolder thumbHolder = holder;
                    Glide.with(getContext())
                            .load(new File(thumb))
                            .error(R.drawable.placeholder)
                            .listener(new RequestListener<File, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, File file, Target<GlideDrawable> target, boolean isFirstResource) {
                                    thumbHolder.loadingProgressbar.setVisibility(View.GONE);
                                    // Returning false lets Glide go on with its default handling,
                                    // which shows the error placeholder here; the listener only
                                    // hides the spinner.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, File file, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    thumbHolder.loadingProgressbar.setVisibility(View.GONE);
                                    // Returning false lets Glide set the loaded drawable into the
                                    // cover view itself.
                                    return false;
                                }
                            })
                            .into(holder.coverIv);
                } else{
                    String url = item.getThumb();
                    url = ImageUrlProcessor.getInstance().getUrl(url, ImageUrlProcessor.Type.thumb);
                    final ViewHolder thumbHolder = holder;
                    Glide.with(getContext())
                            .load(url)
                            .error(R.drawable.placeholder)
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean isFirstResource) {
                                    thumbHolder.loadingProgressbar.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    thumbHolder.loadingProgressbar.setVisibility(View.GONE);
                                    return false;
                                }
                            })
                            .into(holder.coverIv);
                }
            }

            // Types 1 and 2 get the video icon, and every other type gets the image icon.
            if (item.getType() == 1 || item.getType() ==2){
                holder.typeIv.setImageResource(R.drawable.icon_post_video);
            } else {
                holder.typeIv.setImageResource(R.drawable.icon_post_image);
            }

            // The like or unlike icon goes in the left compound-drawable slot, and the other slots
            // are cleared.
            holder.likeTv.setCompoundDrawablesWithIntrinsicBounds(item.isLiked() ? R.drawable.icon_post_like_small : R.drawable.icon_post_unlike_small, 0, 0, 0);
            holder.likeTv.setText(String.valueOf(item.getLiked_number()));
        }
        return convertView;
    }

    /**
     * Does nothing when the view's layout params do not support margins; otherwise it sets the
     * margins and requests a new layout.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Returns a new list of the non-null items in adapter order; changing that list does not
     * change the adapter.
     */
    public ArrayList<Post> getAll() {
        ArrayList<Post> posts = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            Post post = getItem(i);
            if (post != null) {
                posts.add(post);
            }
        }
        return posts;
    }

    /**
     * Same as getAll, but it keeps only the items whose type equals the given value.
     */
    public ArrayList<Post> getAll(int type) {
        ArrayList<Post> posts = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            Post post = getItem(i);
            if (post != null && type == post.getType()) {
                posts.add(post);
            }
        }

        return posts;
    }

    /**
     * 点击item跳转
     */
    public void startDetails(final Post item) {
        // A null item shows the invalid-post toast and opens nothing.
        if (item == null) {
            App.getInstance().showToast("无效作品");
            return;
        }
        // Type 0 opens a single post detail. A NumberFormatException thrown while building or
        // starting that intent is shown as the same invalid-post toast.
        if (item.getType() == 0) {
            // 作品
            try {
                getContext().startActivity(IntentFactory.createPostDetailIntent(getContext(), item));
            } catch (NumberFormatException e) {
                App.getInstance().showToast("无效作品");
            }
        } else {
            // 视频
            ArrayList<Post> posts = new ArrayList<>();
            int count = 0;
            int index = 0;
            for (int i = 0; i < getCount(); i++) {
                Post temp = getItem(i);
                if (temp != null && item.getType() == temp.getType()) {
                    posts.add(temp);
                    if (!TextUtils.isEmpty(item.getId())
                            && !TextUtils.isEmpty(temp.getId())
                            && item.getId().equals(temp.getId())) {
                        // position within the filtered list
                        index = count;
                    }
                    count++;
                }
            }

            try {
                getContext().startActivity(IntentFactory.createPostVideoDetailsIntent(getContext(), posts, index, 101));
            } catch (NumberFormatException e) {
                App.getInstance().showToast("无效作品");
            }

        }
    }

    /**
     * 同步点赞数与点赞状态
     */
    public void refreshPost(Post post) {
        // Copies the like count and liked flag into the first item with the same id, redraws, and
        // stops there. A null post, a null id or no match leaves every item as it was and does not
        // notify.
        if (post != null && post.getId() != null) {
            for (int i = 0; i < getCount(); i++) {
                final Post item = getItem(i);
                if (item != null && item.getId() != null && item.getId().equals(post.getId())) {
                    item.setLiked_number(post.getLiked_number());
                    item.setIs_liked(post.isLiked());
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * The fields are package-private so the generated binding class can assign them directly; the
     * constructor fills them from the row view.
     */
    public class ViewHolder {

        @BindView(R.id.iv_cover)
        MCCircleImageView coverIv;
        @BindView(R.id.iv_type)
        ImageView typeIv;
        @BindView(R.id.user_face)
        UserFaceView faceView;
        @BindView(R.id.tv_title)
        TextView titleTv;
        @BindView(R.id.tv_name)
        TextView nameTv;
        @BindView(R.id.tv_like)
        TextView likeTv;
        @BindView(R.id.loadingProgressbar)
        ProgressBar loadingProgressbar;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
