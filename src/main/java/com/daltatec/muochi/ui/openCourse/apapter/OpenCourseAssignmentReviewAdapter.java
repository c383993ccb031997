/*
 * Backs a ListView of assignment review messages, each rendered as a text, image or voice row
 * chosen by the message's type string. getView inflates or recycles a row, then fills it by type:
 * formatted text, a Glide-loaded image that opens a pager of every image, or a voice bubble whose
 * width grows with clip length. Voice playback goes through the shared MediaPlayerManager, and
 * finishing one clip calls playNextAudio, which walks forward through currentPlay, marks clips
 * read in the optional Realm, refreshes the list and scrolls to the new item. Rows can also be
 * deleted through a confirm dialog and a network request. The list-editing methods do not refresh
 * the list, so callers must call notifyDataSetChanged afterwards.
 */
package com.daltatec.muochi.ui.openCourse.apapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.openCourse.OpenCourseMessage;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.openCourse.OpenCourseDeleteReviewRequest;
import com.daltatec.muochi.realm.objects.CourseRecord;
import com.daltatec.muochi.ui.TextViewFixTouchConsume;
import com.daltatec.muochi.ui.faces.FaceConvertUtil;
import com.daltatec.muochi.ui.publish.AllImageViewPagerActivity;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.daltatec.muochi.ui.view.VideoPlayerStandard;
import com.daltatec.muochi.utils.CrashReporter;
import com.daltatec.muochi.utils.DensityUtils;
import com.daltatec.muochi.utils.MediaPlayerManager;
import com.daltatec.muochi.utils.ScreenUtils;
import com.octo.android.robospice.request.listener.RequestListener;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class OpenCourseAssignmentReviewAdapter extends BaseAdapter {
    /**
     * The three type ids must stay in the range 0 to TYPE_MAX_COUNT-1, as the Adapter contract
     * requires for getItemViewType.
     */
    private final int TYPE_MAX_COUNT = 3;
    public final int TYPE_TEXT = 0;
    private final int TYPE_IMAGE = 1;
    private final int TYPE_AUDIO = 2;
    private Context mContext;
    private MyProgressDialog mProgressDialog;
    private ListView mListView;
    /**
     * Index in messages of the voice item currently playing; tapping a row, a restored row's
     * completion and auto-advance all set it.
     */
    private int currentPlay = 0;
    private List<OpenCourseMessage> messages = new ArrayList<>();
    private boolean isEnableWatch = true;//是否可以观看老师点评
    private boolean isHaveDelete = false;//是否可以删除
    private boolean isScroll = false;//是否需要滚动到当前播放项
    private Realm realm;//不为null时，记录已读语音


    public OpenCourseAssignmentReviewAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return messages != null ? messages.size() : 0;
    }

    @Override
    public OpenCourseMessage getItem(int position) {
        return messages != null ? messages.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final int type = getItemViewType(position);

        if (convertView == null) {
            switch (type) {
                case TYPE_TEXT:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_open_course_assignment_review_text, null);
                    break;

                case TYPE_IMAGE:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_open_course_assignment_review_image, null);
                    break;

                case TYPE_AUDIO:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_open_course_assignment_review_audio, null);
                    break;
            }
            // The holder is kept in the view's tag, so a recycled view skips both inflation and
            // view lookup.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final OpenCourseMessage msg = getItem(position);
        if (msg != null) {
            if (msg.getUser() != null) {
                holder.faceView.setVisibility(View.VISIBLE);
                holder.faceView.setUser(msg.getUser(), true);
            } else {
                holder.faceView.setVisibility(View.INVISIBLE);
            }

            switch (type) {
                case TYPE_TEXT:
                    // The text bubble is limited to the message width minus 32dp, leaving room for
                    // the bubble's padding.
                    holder.contentTv.setMaxWidth(getMaxMessageWidth() - DensityUtils.dip2px(mContext, 32f));
                    setSpanText(holder.contentTv, msg.getText());
                    break;

                case TYPE_IMAGE:
                    holder.imgView.setMaxWidth(getMaxMessageWidth() * 2 / 3);
                    // The image_tag holds the URL last requested for this ImageView, so rebinding
                    // the same URL into a recycled row skips the reload and the brief hide.
                    if (msg.getImage() != null && !msg.getImage().equals(holder.imgView.getTag(R.id.image_tag))) {
                        final ImageView imageView = holder.imgView;
                        holder.imgView.setVisibility(View.INVISIBLE);//图片加载完成前先隐藏
                        holder.imgView.setTag(R.id.image_tag, msg.getImage());

                        Glide.with(mContext).load(msg.getImage())
                                .asBitmap().dontAnimate().placeholder(R.drawable.placeholder).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                // A recycled view may have been rebound to another URL while this
                                // load ran; results whose URL no longer matches the tag are
                                // dropped so they never overwrite the newer image.
                                if (!msg.getImage().equals(imageView.getTag(R.id.image_tag))) {
                                    return;
                                }
                                imageView.setVisibility(View.VISIBLE);
                                imageView.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                if (msg.getImage().equals(imageView.getTag(R.id.image_tag))) {
                                    // Clearing the tag on failure makes the next bind of this row
                                    // retry the load instead of treating the URL as already shown.
                                    imageView.setTag(R.id.image_tag, null);
                                    imageView.setImageResource(R.drawable.placeholder);
                                    imageView.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }

                    holder.imgView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent localIntent = new Intent(mContext, AllImageViewPagerActivity.class);
                            localIntent.putExtra("entrance", 4);
                            ArrayList<String> arrayList = new ArrayList<>();
                            int j = 0;
                            int clickIndex = 0;
                            // Collects the URLs of all "image" messages in list order and finds
                            // the clicked one's index. Example: [text, image A, voice, image B],
                            // clicking B gives list [A, B] and index 1. If a URL appears twice,
                            // the last match wins.
                            for (OpenCourseMessage item : messages) {
                                if (item != null) {
                                    if (item.getType() != null && item.getType().equals("image")) {
                                        arrayList.add(item.getImage());
                                        if (TextUtils.equals(item.getImage(), msg.getImage())) {
                                            clickIndex = j;
                                        }
                                       j ++ ;
                                    }
                                }
                            }
                            localIntent.putExtra("current_img_position", clickIndex);
                            localIntent.putStringArrayListExtra("image_list", arrayList);
                            mContext.startActivity(localIntent);
                        }
                    });
                    break;

                case TYPE_AUDIO:
                    int time = 0;

                    try {
                        if (msg.getVoice_message() != null) {
                            // voice_length is a string; a value that does not parse is logged and
                            // time stays 0, which gives the bubble its minimum width.
                            time = Integer.parseInt(msg.getVoice_message().getVoice_length());
                        }
                    } catch (NumberFormatException e) {
                        CrashReporter.logException(e);
                    }

                    setAudioWidth(holder.recordFlContent, time);

                    holder.audioTimeTv.setText(msg.getVoice_message() != null ? msg.getVoice_message().getVoice_length() : null);

                    if (msg.getVoice_message() != null && !TextUtils.isEmpty(msg.getVoice_message().getVoice_url())) {
                        // When this row's URL is the one the manager is playing, the row was
                        // rebuilt during playback, so playback is reattached to this row's icon
                        // and its completion still chains to the next clip.
                        if (MediaPlayerManager.getInstance().getCurrentUrl().equals(msg.getVoice_message().getVoice_url())) {
                            final ViewHolder viewHolder = holder;
                            //恢复播放的语音
                            MediaPlayerManager.getInstance().restorePlay(holder.audioIv, msg.getVoice_message().getVoice_url(), new MediaPlayerManager.CompletionCallback() {
                                @Override
                                public void onCompletion() {
                                    viewHolder.audioIv.setImageResource(R.drawable.review_audio_3);
                                    currentPlay = position;
                                    playNextAudio();
                                }
                            });
                            holder.audioIv.setImageResource(R.drawable.play_audio);
                            final AnimationDrawable voiceAnimation = (AnimationDrawable) holder.audioIv.getDrawable();
                            voiceAnimation.setOneShot(false);
                            // The animation starts 300ms later instead of at once, after
                            // setImageResource has put the new drawable on the icon.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    voiceAnimation.start();
                                }
                            }, 300);
                        } else {
                            holder.audioIv.setImageResource(R.drawable.review_audio_3);
                        }
                    }

                    final ViewHolder viewHolder = holder;
                    // The unread dot shows only for voice messages not yet recorded as read;
                    // isHasReadVoice receives realm even when it is null.
                    viewHolder.dotTv.setVisibility(msg.getVoice_message() == null || msg.isHasReadVoice(realm) ? View.GONE : View.VISIBLE);
                    holder.recordFlContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When watching is disabled, a tap only shows a toast; the clip is
                            // neither played nor marked read.
                            if (!isEnableWatch) {
                                Toast.makeText(mContext, "无法观看", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // currentPlay is set before playback so that, when this clip ends,
                            // playNextAudio continues from this row.
                            currentPlay = position;
                            setReadVoice(msg);
                            viewHolder.dotTv.setVisibility(View.GONE);
                            if (msg.getVoice_message() != null && !TextUtils.isEmpty(msg.getVoice_message().getVoice_url())) {
                                playAudio(viewHolder.audioIv, msg.getVoice_message().getVoice_url());
                            } else {
                                Toast.makeText(mContext, "音频无效，无法播放", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    break;
            }

            if (isHaveDelete) {
                holder.deleteIv.setVisibility(View.VISIBLE);
            } else {
                holder.deleteIv.setVisibility(View.GONE);
            }

            // The listener is attached on every bind, even while the icon is hidden, but it can
            // only fire when isHaveDelete made the icon visible.
            holder.deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("确定要删除吗？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (messages != null && messages.size() > 0) {
                                mProgressDialog = new MyProgressDialog(mContext);
                                mProgressDialog.show();
                                // The captured position selects both the id sent to the server and
                                // the item removed on success.
                                App.getInstance().getSpiceManager().execute(new OpenCourseDeleteReviewRequest(getItem(position).getId()), new RequestListener<BaseResponse>() {
                                    @Override
                                    public void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException spiceException) {
                                        if (mProgressDialog != null)
                                            mProgressDialog.dismiss();
                                        Toast.makeText(mContext, "请求失败 ,请稍后重试", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onRequestSuccess(BaseResponse response) {
                                        if (mProgressDialog != null)
                                            mProgressDialog.dismiss();

                                        // The server's message is shown when the deletion is
                                        // rejected; the generic text is used only if that message
                                        // is empty.
                                        if (response.isSuccess()) {
                                            // 删除成功，通知adapter更新数据
                                            messages.remove(position);
                                            notifyDataSetChanged();
                                        } else {
                                            if (!TextUtils.isEmpty(response.message)) {
                                                Toast.makeText(mContext, response.message, Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(mContext, "删除点评失败", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.create().show();
                }
            });
        }

        return convertView;
    }

    /**
     * Records a voice message as read. It does nothing if the message has no voice URL, is already
     * read, or no realm has been set. The record stores the message id, the voice URL and its
     * length.
     */
    public void setReadVoice(final OpenCourseMessage msg) {
        if (msg != null && msg.getVoice_message() != null && msg.getVoice_message().getVoice_url() != null && !msg.isHasReadVoice(realm)) {
            if (realm != null) {
                realm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm bgRealm) {
                        try {
                            CourseRecord voiceRecord = new CourseRecord();
                            voiceRecord.setId(msg.getId());
                            voiceRecord.setVoice_url(msg.getVoice_message().getVoice_url());
                            voiceRecord.setVoice_length(msg.getVoice_message().getVoice_length());
                            bgRealm.copyToRealmOrUpdate(voiceRecord);
                        } catch (Exception e) {
                            CrashReporter.logException(e);
                        }
                    }
                });
            }
        }
    }

    private void playAudio(final ImageView audioIv, String url) {
        // audioIv may be null when playNextAudio starts a clip, so each callback checks it before
        // swapping the play/idle icon.
        MediaPlayerManager.getInstance().play(mContext, audioIv,
                url,
                new MediaPlayerManager.PlaybackListener() {

                    @Override
                    public void onCompletion() {
                        if (audioIv != null)
                            audioIv.setImageResource(R.drawable.review_audio_3);

                        // Finishing a clip, unlike stopping it, moves on to the next voice item.
                        playNextAudio();
                    }

                    @Override
                    public void onStop() {
                        if (audioIv != null)
                            audioIv.setImageResource(R.drawable.review_audio_3);
                    }

                    @Override
                    public void onStart() {
                        if (audioIv != null)
                            audioIv.setImageResource(R.drawable.play_audio);
                    }
                });
    }


    /**
     * Clip length is capped at 60 seconds and turned into a fraction, so every clip of 60 seconds
     * or more gets the full message width.
     */
    private void setAudioWidth(FrameLayout frameLayout, int time) {
        ViewGroup.LayoutParams lp = frameLayout.getLayoutParams();
        int minWidth = DensityUtils.dip2px(mContext, 60f);
        int maxWidth = getMaxMessageWidth();
        int realTime = time >= 60 ? 60 : time;
        float percent = 1.0f * realTime / 60f;
        int width = getAudioWidth(minWidth, maxWidth, percent);
        lp.width = width;
        frameLayout.setLayoutParams(lp);
    }

    /**
     * Maps percent in [0,1] onto [minWidth, maxWidth] along a cubic that rises fast for short
     * clips and flattens near the top. Example: min 120, max 520 gives mid 320, p1 600, p2 0 and a
     * cubic term of -200; at 30s (0.5) the width is -25 + 300 + 120 = 395, and at 60s (1.0) it is
     * 520.
     */
    private int getAudioWidth(int minWidth, int maxWidth, float percent) {
        int midWidth = (maxWidth - minWidth) / 2 + minWidth;
        float p1 = (float) (3.0 * (midWidth - minWidth));
        float p2 = (float) (3.0 * (maxWidth - midWidth) - p1);
        float width = (maxWidth - minWidth - p1 - p2) * percent * percent * percent + p2 * percent * percent + p1 * percent + minWidth;
        return (int) width;
    }

    private void playNextAudio() {
        // 自动播放下个语音
        int nextPlay = currentPlay + 1;
        // Steps forward from currentPlay; a non-voice or empty item is skipped by recursing, and
        // the chain stops quietly past the last item.
        if (nextPlay < messages.size()) {
            currentPlay = nextPlay;
            OpenCourseMessage nextMsg = messages.get(nextPlay);
            if (nextMsg != null && nextMsg.getType() != null && nextMsg.getType().equals("voice") && nextMsg.getVoice_message() != null) {
                setReadVoice(nextMsg);
                // No icon is passed because the next row's view may not exist; the row is redrawn
                // instead, and getView's restore branch attaches the playing icon.
                playAudio(null, nextMsg.getVoice_message().getVoice_url());
                // The list is refreshed only when the new item is on screen, so its icon switches
                // to the playing animation; off-screen rows pick this up when they are bound.
                if (mListView != null && mListView.getFirstVisiblePosition() <= currentPlay && currentPlay <= mListView.getLastVisiblePosition()) {
                    notifyDataSetChanged();
                }

                if (mListView != null) {
                    isScroll = true;
                    smoothScroll();
                }
            } else {
                playNextAudio();
            }
        }
    }

    /**
     * Scrolls the list so currentPlay sits 80dp below the top. isScroll stays true until a call
     * finds the item already visible, so calling this again after the list moves brings the item
     * into place even if the first scroll fell short.
     */
    public void smoothScroll() {
        if (isScroll && mListView != null) {
            if (mListView.getFirstVisiblePosition() <= currentPlay && currentPlay <= mListView.getLastVisiblePosition()) {
                isScroll = false;
                mListView.smoothScrollToPositionFromTop(currentPlay, DensityUtils.dip2px(mContext, 80f));
            } else {
                mListView.smoothScrollToPositionFromTop(currentPlay, DensityUtils.dip2px(mContext, 80f));
            }
        }
    }

    /**
     * 返回数据项的类型标识
     */
    @Override
    public int getItemViewType(int position) {
        OpenCourseMessage msg = getItem(position);
        if (msg != null && msg.getType() != null) {
            if (msg.getType().equals("text")) {
                return TYPE_TEXT;
            } else if (msg.getType().equals("image")) {
                return TYPE_IMAGE;
            } else if (msg.getType().equals("voice")) {
                return TYPE_AUDIO;
            }
        }
        // Messages with a null or unknown type get BaseAdapter's default type 0, so they use the
        // text layout.
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    public void setSpanText(TextView tv, String text) {
        if (TextUtils.isEmpty(text)) {
            tv.setText("");
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableStringBuilder span = new SpannableStringBuilder();
        // The text is parsed as HTML first, then the whole result is replaced by its
        // face-expression version, which keeps the HTML styling alongside the expression images.
        span.append(Html.fromHtml(text));
        span = span.replace(0, span.length(), FaceConvertUtil.getInstace().getExpressionString(mContext, span));
        builder.append(span);
        tv.setText(builder);
        // The custom movement method makes links in the text respond to taps.
        tv.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
    }

    /**
     * clear, add and addAll change only the backing list; the caller must call
     * notifyDataSetChanged for the ListView to show the change.
     */
    public void clear() {
        if (messages != null) {
            this.messages.clear();
        }
    }

    public void add(OpenCourseMessage message) {
        if (messages != null) {
            this.messages.add(message);
        }
    }

    public void addAll(List<OpenCourseMessage> messages) {
        if (this.messages != null) {
            this.messages.addAll(messages);
        }
    }

    private int getMaxMessageWidth() {
        // Messages get the screen width minus 150dp, which leaves room for the avatar and margins;
        // text, image and audio widths are all derived from this value.
        return ScreenUtils.getScreenWidth(mContext) - DensityUtils.dip2px(mContext, 150f);
    }

    public void setEnableWatch(boolean enableWatch) {
        isEnableWatch = enableWatch;
    }

    public void setHaveDelete(boolean haveDelete) {
        isHaveDelete = haveDelete;
    }

    /**
     * Without a ListView, auto-advance still plays the next clip but never scrolls or refreshes
     * the visible rows.
     */
    public void setmListView(ListView mListView) {
        this.mListView = mListView;
    }

    public void setRealm(Realm realm) {
        this.realm = realm;
    }

    class ViewHolder {
        @BindView(R.id.record_face)
        UserFaceView faceView;
        @BindView(R.id.record_fl_content)
        FrameLayout recordFlContent;
        @Nullable
        @BindView(R.id.record_tv_content)
        TextView contentTv;
        @Nullable
        @BindView(R.id.record_iv_img)
        ImageView imgView;
        @Nullable
        @BindView(R.id.record_iv_audio)
        ImageView audioIv;
        @Nullable
        @BindView(R.id.record_tv_audio_time)
        TextView audioTimeTv;
        @Nullable
        @BindView(R.id.record_tv_dot)
        TextView dotTv;
        @Nullable
        @BindView(R.id.record_iv_video)
        ImageView videoIv;
        @Nullable
        @BindView(R.id.record_video_player)
        VideoPlayerStandard videoPlayer;
        @BindView(R.id.iv_delete)
        ImageView deleteIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
