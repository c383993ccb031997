/*
 * Renders mall comments in one of three styles chosen by setType: all comments (the default 0),
 * recommendation (1) and compact comment (2). Each bind first restyles the row for the style
 * (avatar size, text sizes, and whether the time, description and divider show), then fills in the
 * user, text and relative time. setImages then lays out up to eight thumbnails across two rows of
 * four. Tapping a thumbnail opens the full-screen image viewer at that image, with the comment's
 * whole image list.
 */
package com.daltatec.muochi.ui.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.ImageItem;
import com.daltatec.muochi.core.mall.MallComment;
import com.daltatec.muochi.ui.publish.AllImageViewPagerActivity;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.daltatec.muochi.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class MallCommentAdapter extends ArrayAdapter<MallComment> {

    /**
     * Values for setType. Any other value falls through to the all-comment styling.
     */
    public static final int TYPE_ALL_COMMENT = 0;
    public static final int TYPE_RECOMMEND = 1;
    public static final int TYPE_COMMENT = 2;
    private Context mContext;
    private int mResource;
    /**
     * Starts at 0, so an adapter that never calls setType uses TYPE_ALL_COMMENT.
     */
    private int type;

    public MallCommentAdapter(Context context) {
        this(context, R.layout.activity_mall_comment_item);
        mContext = context;
    }

    private MallCommentAdapter(Context context, int resource) {
        super(context, resource);
        mContext = context;
        mResource = resource;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResource, null);
            holder = new ViewHolder();

            holder.userFace = (UserFaceView) convertView.findViewById(R.id.mall_comment_face);
            holder.nameTv = (TextView) convertView.findViewById(R.id.mall_comment_tv_name);
            holder.descTv = (TextView) convertView.findViewById(R.id.mall_comment_tv_desc);
            holder.timeTv = (TextView) convertView.findViewById(R.id.mall_comment_tv_time);
            holder.contentTv = (TextView) convertView.findViewById(R.id.mall_comment_tv_content);
            holder.lineView = convertView.findViewById(R.id.mall_comment_line);

            // Children of the first row fill imageViews from index 0 and those of the second row
            // from index 4. Each row must hold at most four ImageViews to fit the eight slots.
            LinearLayout layout1 = (LinearLayout) convertView.findViewById(R.id.mall_comment_ll_row_one);
            if (layout1.getChildCount() > 0) {
                for (int i = 0; i < layout1.getChildCount(); i++) {
                    holder.imageViews[i] = (ImageView) layout1.getChildAt(i);
                }
            }

            LinearLayout layout2 = (LinearLayout) convertView.findViewById(R.id.mall_comment_ll_row_two);
            if (layout2.getChildCount() > 0) {
                for (int i = 0; i < layout2.getChildCount(); i++) {
                    holder.imageViews[i + 4] = (ImageView) layout2.getChildAt(i);
                }
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Styling runs on every bind, not only at inflation, because a recycled row may have been
        // styled for another type or position.
        switch (type) {
            case TYPE_COMMENT:
                // The existing layout params are edited in place and set back so the avatar lays
                // out again. The 30 dp size is converted to pixels for the screen density.
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) holder.userFace.getLayoutParams();
                layoutParams1.width = DensityUtils.dp2px(mContext, 30);
                layoutParams1.height = DensityUtils.dp2px(mContext, 30);
                holder.userFace.setLayoutParams(layoutParams1);

                holder.nameTv.setTextSize(13);
                holder.contentTv.setTextSize(12);
                holder.timeTv.setVisibility(View.GONE);
                holder.lineView.setVisibility(View.VISIBLE);
                holder.descTv.setVisibility(View.GONE);
                break;
            case TYPE_RECOMMEND:
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) holder.userFace.getLayoutParams();
                layoutParams2.width = DensityUtils.dp2px(mContext, 50);
                layoutParams2.height = DensityUtils.dp2px(mContext, 50);
                holder.userFace.setLayoutParams(layoutParams2);
                holder.nameTv.setTextSize(14);
                holder.contentTv.setTextSize(13);
                holder.timeTv.setVisibility(View.GONE);

                // In the recommendation style the divider is hidden only on the first row.
                if (position > 0) {
                    holder.lineView.setVisibility(View.VISIBLE);
                } else {
                    holder.lineView.setVisibility(View.GONE);
                }

                holder.descTv.setVisibility(View.VISIBLE);
                break;
            case TYPE_ALL_COMMENT:
            default:
                LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) holder.userFace.getLayoutParams();
                layoutParams3.width = DensityUtils.dp2px(mContext, 30);
                layoutParams3.height = DensityUtils.dp2px(mContext, 30);
                holder.userFace.setLayoutParams(layoutParams3);

                holder.nameTv.setTextSize(13);
                holder.contentTv.setTextSize(12);
                holder.timeTv.setVisibility(View.VISIBLE);
                holder.lineView.setVisibility(View.VISIBLE);
                holder.descTv.setVisibility(View.GONE);
                break;
        }

        MallComment item = getItem(position);
        if (item != null) {
            if (item.getUser() != null) {
                holder.nameTv.setText(item.getUser().getName());
                holder.userFace.setUser(item.getUser(), true);
                holder.descTv.setText(item.getUser().getTitle());
            }
            holder.contentTv.setText(item.getContent());
            // ctime is read as seconds and multiplied by 1000L in long arithmetic to get
            // milliseconds. The text is set even in styles where the time view is hidden.
            holder.timeTv.setText(DateUtils.getRelativeTimeSpanString(item.getCtime() * 1000L).toString());
            setImages(holder, item.getImages());
        }

        return convertView;
    }

    /**
     * With no images, all eight slots are GONE, so both rows take no space.
     */
    private void setImages(ViewHolder holder, final List<ImageItem> images) {
        if (images == null || images.size() <= 0) {
            for (int i = 0; i < 8; i++) {
                holder.imageViews[i].setVisibility(View.GONE);
            }
            return;
        }

        // Slots with an image are shown. Empty slots in a row that holds images become INVISIBLE
        // and still take space, and a second row with no images is GONE. With 3 images, slots 0-2
        // are visible, 3 is invisible and 4-7 are gone. With 5 images, 0-4 are visible and 5-7 are
        // invisible. Images past the eighth are not shown.
        for (int i = 0; i < 8; i++) {
            if (i < images.size()) {
                holder.imageViews[i].setVisibility(View.VISIBLE);
                ImageItem imageItem = images.get(i);
                // A null entry still gets a visible slot and a click listener, but nothing is
                // loaded into it.
                if (imageItem != null) {
                    Glide.with(getContext())
                            .load(imageItem.getThumb())
                            .asBitmap()
                            .centerCrop()
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.placeholder)
                            .into(holder.imageViews[i]);
                }
                // Copied into a final local so each listener keeps its own slot index.
                final int position = i;
                holder.imageViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, AllImageViewPagerActivity.class);
                        intent.putExtra("entrance", 4);
                        intent.putExtra("current_img_position", position);
                        ArrayList<String> list = new ArrayList<>();
                        // The viewer gets the full images rather than the thumbnails. Null entries
                        // stay null so the indices still match the tapped position.
                        for (ImageItem item : images) {
                            list.add(item != null ? item.getImage() : null);
                        }
                        intent.putStringArrayListExtra("image_list", list);
                        mContext.startActivity(intent);
                    }
                });
            } else if (i < 4) {
                holder.imageViews[i].setVisibility(View.INVISIBLE);
            } else if (i > 4 && images.size() > 4) {
                holder.imageViews[i].setVisibility(View.INVISIBLE);
            } else {
                holder.imageViews[i].setVisibility(View.GONE);
            }
        }

    }

    public void setType(int type) {
        this.type = type;
    }

    private class ViewHolder {
        UserFaceView userFace;
        TextView nameTv;
        TextView descTv;
        TextView timeTv;
        TextView contentTv;
        View lineView;
        /**
         * Eight fixed slots: indices 0-3 for the first row and 4-7 for the second.
         */
        ImageView[] imageViews = new ImageView[8];
    }
}
