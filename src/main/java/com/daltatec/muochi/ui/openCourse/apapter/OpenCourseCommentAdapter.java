/*
 * Renders comment rows. Each row gets an avatar built from the comment's face value and a body
 * parsed from HTML, with its expression codes replaced through FaceConvertUtil. Rows are recycled
 * through a ViewHolder stored as the view tag, so the avatar, the width cap and the text are all
 * set again on every getView call.
 */
package com.daltatec.muochi.ui.openCourse.apapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.openCourse.OpenCourseRecordCommentRequest;
import com.daltatec.muochi.ui.TextViewFixTouchConsume;
import com.daltatec.muochi.ui.faces.FaceConvertUtil;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.daltatec.muochi.utils.DensityUtils;

public class OpenCourseCommentAdapter extends ArrayAdapter<OpenCourseRecordCommentRequest.Comment> {

    private Context mContext;
    private int mResource;

    /**
     * Only public constructor; it fixes the row layout to adapter_open_course_comment, which the
     * private constructor stores in mResource for inflation in getView.
     */
    public OpenCourseCommentAdapter(Context context) {
        this(context, R.layout.adapter_open_course_comment);
        mContext = context;
    }

    private OpenCourseCommentAdapter(Context context, int resource) {
        super(context, resource);
        mContext = context;
        mResource = resource;
    }

    class ViewHolder {
        @BindView(R.id.comment_face)
        UserFaceView faceView;
        @BindView(R.id.comment_tv_content)
        TextView contentTv;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(mResource, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        final OpenCourseRecordCommentRequest.Comment comment = getItem(position);
        if (comment != null) {
            // A fresh User carrying only the face value is built for each row, so the avatar view
            // receives nothing else from the comment.
            User user = new User();
            user.setFace(comment.getFace());
            viewHolder.faceView.setUser(user, false);

            // The width cap is 88 dp converted to pixels for the current screen density. It is set
            // on each bind, so recycled rows get it too.
            int maxWidth = DensityUtils.dipToPx(mContext, 88.0F);
            viewHolder.contentTv.setMaxWidth(maxWidth);
            setSpanText(viewHolder.contentTv, comment.getComment());
        }

        return view;
    }

    /**
     * Null or empty content clears the TextView. A recycled row therefore does not keep the text
     * it showed before.
     */
    public void setSpanText(TextView textView, String content) {
        if (!TextUtils.isEmpty(content)) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            SpannableStringBuilder emotionBuilder = new SpannableStringBuilder();
            // Html.fromHtml first turns markup in the comment into spans. The expression
            // conversion then works on that styled text, and the whole builder content is replaced
            // by the converted result.
            emotionBuilder.append(Html.fromHtml(content));

            stringBuilder.append(emotionBuilder.replace(0, emotionBuilder.length(), FaceConvertUtil.getInstace().getExpressionString(mContext, emotionBuilder)));
            textView.setText(stringBuilder);
            // The movement method is set only when there is text; the empty branch leaves whatever
            // method the recycled view already had.
            textView.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        } else {
            textView.setText("");
        }
    }
}
