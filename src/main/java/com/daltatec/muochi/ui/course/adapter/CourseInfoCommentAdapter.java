/*
 * Binds each AssignmentComment to one list row showing one of three things: a mentor review with
 * text and an image button, a mentor review with a playable audio clip, or a follow-up question.
 * getView inflates or recycles a row and caches its child views in a ViewHolder. It then asks
 * getItemType which section to show, fills the mentor part from the item's CourseReview and fills
 * the follow-up part from its CourseComment. Audio state is shared through the MediaPlayerManager
 * singleton, whose current url lets a row drawn again restore the playing animation. A tutor given
 * to setTutor takes over from the review's own tutor name and also supplies the avatar.
 */
package com.daltatec.muochi.ui.course.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.core.school.CourseComment;
import com.daltatec.muochi.core.school.CourseReview;
import com.daltatec.muochi.network.school.CourseIntroRequest;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.daltatec.muochi.utils.MediaPlayerManager;
import com.daltatec.muochi.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class CourseInfoCommentAdapter extends ArrayAdapter<CourseIntroRequest.AssignmentComment> {

    /**
     * Row kinds returned by getItemType; getView switches on them so that a mentor image row shows
     * the mentor header plus text block, an audio row shows the header plus audio block, and a
     * follow-up row shows only the follow-up block.
     */
    public static final int TYPE_IMAGE = 0; //图文
    public static final int TYPE_AUDIO = 1; //音频
    public static final int TYPE_CHASE = 2; //追加提问
    private Context mContext;
    private int mResource;
    /**
     * Optional tutor shared by every row; when null, each row falls back to the tutor name carried
     * in its own review and leaves the avatar untouched.
     */
    private User tutor;

    /**
     * Fixes the row layout, so callers only supply a Context and then add AssignmentComment items
     * through the ArrayAdapter methods.
     */
    public CourseInfoCommentAdapter(Context context) {
        this(context, R.layout.adapter_course_intro_comment);
        mContext = context;
    }

    private CourseInfoCommentAdapter(Context context, int resource) {
        super(context, resource);
        mContext = context;
        mResource = resource;
    }

    /**
     * Read on each getView call, so a tutor set after rows are drawn only shows once those rows
     * are bound again.
     */
    public void setTutor(User tutor) {
        this.tutor = tutor;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Logger.logDebug("CourseInfoComment", "position=" + position);
        ViewHolder holder;
        // A recycled row keeps its ViewHolder in the view tag, so the findViewById lookups run
        // once per inflated row rather than on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResource, null);
            holder = new ViewHolder();
            holder.mentorRl = (RelativeLayout) convertView.findViewById(R.id.course_intro_comment_rl_mentor);
            holder.faceView = (UserFaceView) convertView.findViewById(R.id.course_intro_comment_mentor_face);
            holder.nameTv = (TextView) convertView.findViewById(R.id.course_intro_comment_tv_mentor_name);
            holder.timeTv = (TextView) convertView.findViewById(R.id.course_intro_comment_tv_mentor_time);
            holder.contentLl = (LinearLayout) convertView.findViewById(R.id.course_intro_comment_ll_content);
            holder.contentTv = (TextView) convertView.findViewById(R.id.course_intro_comment_tv_content);
            holder.imageBtn = (TextView) convertView.findViewById(R.id.course_intro_comment_btn_image);
            holder.audioLl = (LinearLayout) convertView.findViewById(R.id.course_intro_comment_ll_audio);
            holder.audioIv = (ImageView) convertView.findViewById(R.id.course_intro_comment_iv_audio);
            holder.audioLengthTv = (TextView) convertView.findViewById(R.id.course_intro_comment_tv_audio_length);
            holder.addQuestionsLl = (LinearLayout) convertView.findViewById(R.id.course_intro_comment_ll_add_questions);
            holder.addQuestionsTimeTv = (TextView) convertView.findViewById(R.id.course_intro_comment_tv_add_questions_time);
            holder.addQuestionsContentTv = (TextView) convertView.findViewById(R.id.course_intro_comment_tv_add_questions_content);
            holder.lineView = (TextView) convertView.findViewById(R.id.course_intro_comment_tv_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getItem reads the ArrayAdapter's backing list, and a null entry leaves the recycled row
        // showing whatever it last held.
        final CourseIntroRequest.AssignmentComment item = getItem(position);
        if (item != null) {
            int type = getItemType(position);
            // Every branch sets all four section visibilities, because a recycled row may still
            // carry the layout of a different type; a type outside the three constants changes
            // none of them.
            switch (type) {
                case TYPE_IMAGE:
                    holder.mentorRl.setVisibility(View.VISIBLE);
                    holder.addQuestionsLl.setVisibility(View.GONE);
                    holder.contentLl.setVisibility(View.VISIBLE);
                    holder.audioLl.setVisibility(View.GONE);
                    break;
                case TYPE_AUDIO:
                    holder.mentorRl.setVisibility(View.VISIBLE);
                    holder.addQuestionsLl.setVisibility(View.GONE);
                    holder.contentLl.setVisibility(View.GONE);
                    holder.audioLl.setVisibility(View.VISIBLE);
                    break;
                case TYPE_CHASE:
                    holder.mentorRl.setVisibility(View.GONE);
                    holder.addQuestionsLl.setVisibility(View.VISIBLE);
                    holder.contentLl.setVisibility(View.GONE);
                    holder.audioLl.setVisibility(View.GONE);
                    break;
            }
            final CourseReview courseReview = item.getReview();
            if (courseReview != null) {
                // The adapter-level tutor wins over the review's tutor string, and an empty name
                // clears the label so a recycled row does not keep a previous tutor's name.
                if (this.tutor != null) {
                    holder.faceView.setUser(this.tutor, true);
                    if (!TextUtils.isEmpty(this.tutor.getName())) {
                        holder.nameTv.setText("导师：" + this.tutor.getName());
                    } else {
                        holder.nameTv.setText("");
                    }
                } else {
                    if (!TextUtils.isEmpty(courseReview.getTutor())) {
                        holder.nameTv.setText("导师：" + courseReview.getTutor());
                    } else {
                        holder.nameTv.setText("");
                    }
                }
                // ctime is in seconds; multiplying by 1000L gives the milliseconds DateUtils
                // expects and does the multiplication in long, e.g. 1500000000 seconds becomes
                // 1500000000000 ms without int overflow.
                holder.timeTv.setText(DateUtils.getRelativeTimeSpanString(courseReview.getCtime() * 1000L));
                holder.contentTv.setText(courseReview.getContent() == null ? "" : courseReview.getContent());
                // The image button appears only when the review has at least one image; a null or
                // empty list hides it.
                if (courseReview.getImages() != null && courseReview.getImages().size() > 0) {
                    holder.imageBtn.setVisibility(View.VISIBLE);
                } else {
                    holder.imageBtn.setVisibility(View.GONE);
                }
                // 查看图文内容
                holder.imageBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // The whole review is passed to IntentFactory, which builds the screen
                        // that shows its images and text.
                        mContext.startActivity(IntentFactory.createCourseImageText(mContext, courseReview));
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                holder.audioLengthTv.setText(courseReview.getMetadata());
                // Audio handling runs only when the review carries an audio url, so rows without
                // one keep any click listener and icon left from earlier binds.
                if (courseReview.getAudio_url() != null) {
                    // Matching the player's current url is how a row that scrolls back into view,
                    // or is rebound, finds that its clip is still playing; restorePlay gets this
                    // row's icon plus a callback that puts back the static icon when playback
                    // ends.
                    if (MediaPlayerManager.getInstance().getCurrentUrl().equals(courseReview.getAudio_url())) {
                        final ViewHolder audioViewHolder = holder;
                        MediaPlayerManager.getInstance().restorePlay(holder.audioIv, courseReview.getAudio_url(), new MediaPlayerManager.CompletionCallback() {
                            @Override
                            public void onCompletion() {
                                audioViewHolder.audioIv.setImageResource(R.drawable.review_audio_3);
                            }
                        });
                        // The cast needs review_audio to be an animation drawable;
                        // setOneShot(false) makes its frames loop until another image resource
                        // replaces it.
                        holder.audioIv.setImageResource(R.drawable.review_audio);
                        final AnimationDrawable voiceAnimation = (AnimationDrawable) holder.audioIv.getDrawable();
                        voiceAnimation.setOneShot(false);
                        // 延迟启动播放动画
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                voiceAnimation.start();
                            }
                        }, 300);
                    } else {
                        // Static last frame shown for any clip that is not the one currently
                        // playing.
                        holder.audioIv.setImageResource(R.drawable.review_audio_3);
                    }
                    // The click always goes through play with this row's icon and url; the
                    // listener swaps in the animated icon on start and the static one on stop or
                    // completion.
                    final ViewHolder audioViewHolder = holder;
                    holder.audioLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            MediaPlayerManager.getInstance().play(mContext, audioViewHolder.audioIv, courseReview.getAudio_url(), new MediaPlayerManager.PlaybackListener() {
                                @Override
                                public void onCompletion() {
                                    audioViewHolder.audioIv.setImageResource(R.drawable.review_audio_3);
                                }

                                @Override
                                public void onStop() {
                                    audioViewHolder.audioIv.setImageResource(R.drawable.review_audio_3);
                                }

                                @Override
                                public void onStart() {
                                    audioViewHolder.audioIv.setImageResource(R.drawable.review_audio);
                                }
                            });
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }
            }
            final CourseComment comment = item.getComment();
            // The follow-up text is filled only for follow-up rows that carry a comment; other
            // rows leave these fields as they were.
            if (item.getComment() != null && type == TYPE_CHASE) {
                holder.addQuestionsTimeTv.setText(DateUtils.getRelativeTimeSpanString(comment.getCtime() * 1000L));
                holder.contentTv.setVisibility(View.VISIBLE);
                // Builds title and content joined by a full-width colon only when both are
                // present, e.g. title "Q" and content "why" give "Q：why", only content gives
                // "why", and only title gives "Q".
                StringBuffer stringBuffer = new StringBuffer();
                if (!TextUtils.isEmpty(comment.getTitle())) {
                    stringBuffer.append(comment.getTitle());
                }
                if (stringBuffer.length() > 0 && !TextUtils.isEmpty(comment.getContent())) {
                    stringBuffer.append("：");
                }
                if (!TextUtils.isEmpty(comment.getContent())) {
                    stringBuffer.append(comment.getContent());
                }
                holder.addQuestionsContentTv.setText(stringBuffer.toString());
            }
        }
        return convertView;
    }

    /**
     * Rebinds the row whose position equals id when it lies between the first and last visible
     * positions, passing the list's child at that same index as the view to refill; a null list or
     * an off-screen id does nothing.
     */
    private void updateSingleRow(ListView listView, long id) {
        if (listView != null) {
            int start = listView.getFirstVisiblePosition();
            for (int i = start, j = listView.getLastVisiblePosition(); i <= j; i++) {
                if (id == i) {
                    View view = listView.getChildAt(i);
                    getView(i, view, listView);
                    break;
                }
            }
        }
    }

    /**
     * Caches a row's child views so that rebinding a recycled row reuses them.
     */
    private class ViewHolder {

        RelativeLayout mentorRl;
        UserFaceView faceView;
        TextView nameTv;
        TextView timeTv;
        LinearLayout contentLl;
        TextView contentTv;
        TextView imageBtn;
        LinearLayout audioLl;
        ImageView audioIv;
        TextView audioLengthTv;
        LinearLayout addQuestionsLl;
        TextView addQuestionsTimeTv;
        TextView addQuestionsContentTv;
        TextView lineView;
    }

    /**
     * Maps an item to a row kind: item type 1 is a follow-up; item type 0 is audio when its review
     * type is 1 with a non-empty audio url; otherwise it is image. For example, review type 1 with
     * an empty url falls through to TYPE_IMAGE.
     */
    public int getItemType(int position) {
        // Default 0 equals TYPE_IMAGE, so any item type other than 0 or 1, and any review type
        // other than 0 or 1, renders as an image row.
        int type = 0;
        if (getItem(position).getType() == 1 ) { //追加提问
            type = TYPE_CHASE;
        } else if (getItem(position).getType() == 0 ) {
            if( getItem(position).getReview().getType() == 1 && !TextUtils.isEmpty(getItem(position).getReview().getAudio_url())){  //音频评论
                type = TYPE_AUDIO;
            } else if (getItem(position).getReview().getType() == 0) {
                type = TYPE_IMAGE;
            }
        }
        return type;
    }
}
