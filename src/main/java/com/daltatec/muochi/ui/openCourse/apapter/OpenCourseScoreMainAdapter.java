/*
 * Shows open-course score entries, each with author, time, star rating, optional text and a short
 * rating label. Items come through the ArrayAdapter base, and getView recycles rows through
 * ViewHolder. The holder's rating listener turns each rating set in getView into the label, so the
 * adapter never writes the label itself.
 */
package com.daltatec.muochi.ui.openCourse.apapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.openCourse.OpenCourseScoreMessage;
import com.daltatec.muochi.ui.view.UserFaceView;

public class OpenCourseScoreMainAdapter extends ArrayAdapter<OpenCourseScoreMessage> {

    private Context mContext;
    private int mResource;

    /**
     * Fixes the row layout through the private constructor, which passes the layout to
     * ArrayAdapter and keeps it for inflation.
     */
    public OpenCourseScoreMainAdapter(Context context) {
        this(context, R.layout.adapter_open_course_score_main);
        this.mContext = context;
    }

    private OpenCourseScoreMainAdapter(Context context, int layoutResource) {
        super(context, layoutResource);
        this.mContext = context;
        this.mResource = layoutResource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResource, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every row except the last shows its divider. The last hides it as INVISIBLE, which keeps
        // its space; with 4 items, rows 0 to 2 show the line.
        if (position < getCount() - 1) {
            holder.lineView.setVisibility(View.VISIBLE);
        } else {
            holder.lineView.setVisibility(View.INVISIBLE);
        }
        OpenCourseScoreMessage message = getItem(position);
        if (message != null) {
            if (message.getAuthor() != null) {
                holder.faceView.setVisibility(View.VISIBLE);
                holder.faceView.setUser(message.getAuthor(), true);
                holder.nameTv.setText(message.getAuthor().getName());
            } else {
                holder.faceView.setVisibility(View.INVISIBLE);
                holder.nameTv.setText("");
            }
            holder.timeTv.setText(message.getTime());
            holder.ratingBar.setRating(message.getRating());
            // Empty or null content collapses the text view with GONE so the row shrinks.
            if (!TextUtils.isEmpty(message.getContent())) {
                holder.contentTv.setVisibility(View.VISIBLE);
                holder.contentTv.setText(message.getContent());
            } else {
                holder.contentTv.setVisibility(View.GONE);
            }

        }
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.user_face)
        UserFaceView faceView;
        @BindView(R.id.tv_name)
        TextView nameTv;
        @BindView(R.id.tv_content)
        TextView contentTv;
        @BindView(R.id.tv_time)
        TextView timeTv;
        @BindView(R.id.rb_score)
        RatingBar ratingBar;
        @BindView(R.id.tv_score_desc)
        TextView scoreDescTv;
        @BindView(R.id.view_line)
        View lineView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                    // Buckets are upper-inclusive: 1 or less, up to 2, up to 3, up to 4, and above
                    // 4. For example, 3.5 gets the fourth label and 4.5 the fifth.
                    if (v <= 1) {
                        scoreDescTv.setText("很差");
                    } else if (v <= 2) {
                        scoreDescTv.setText("较差");
                    } else if (v <= 3) {
                        scoreDescTv.setText("还行");
                    } else if (v <= 4) {
                        scoreDescTv.setText("推荐");
                    } else if (v > 4) {
                        scoreDescTv.setText("力荐");
                    }
                }
            });
        }
    }


}
