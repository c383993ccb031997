/*
 * Feeds a ListView with the messages of a recorded open course, one row per OpenCourseMessage,
 * using four layouts chosen by message type: text, image, voice and video. getView binds each
 * recycled row. It picks between local cached files and network sources with the
 * isCache/localPath/cacheStatus test repeated throughout, and it locks audio and video behind
 * isEnableWatch, opening a purchase dialog instead. Audio and video play one after another:
 * completion callbacks move currentPlay or currentPlayVideo to the next matching message, then
 * notifyDataSetChanged and smoothScroll let the next getView pick up the playing state. The owner
 * supplies the ListView, Realm, lesson id, price, cache flags and callback through the setters;
 * the ListView is dereferenced once playback advances.
 */
package com.daltatec.muochi.ui.openCourse.apapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.core.openCourse.OpenCourseMessage;
import com.daltatec.muochi.network.openCourse.OpenCourseRecordPayRequest;
import com.daltatec.muochi.network.user.UserInfoRequest;
import com.daltatec.muochi.realm.chat.ChatUserManager;
import com.daltatec.muochi.realm.objects.ChatUser;
import com.daltatec.muochi.realm.objects.CourseRecord;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.TextViewFixTouchConsume;
import com.daltatec.muochi.ui.faces.FaceConvertUtil;
import com.daltatec.muochi.ui.openCourse.OpenCourseRecordActivity;
import com.daltatec.muochi.ui.publish.AllImageViewPagerActivity;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.daltatec.muochi.ui.view.VideoPlayerStandard;
import com.daltatec.muochi.ui.view.dialog.BuyDialog;
import com.daltatec.muochi.utils.DensityUtils;
import com.daltatec.muochi.utils.MediaPlayerManager;
import com.daltatec.muochi.utils.ScreenUtils;
import com.daltatec.muochi.utils.TimeFormatUtil;
import com.daltatec.muochi.utils.CrashReporter;
import com.daltatec.muochi.wxapi.WXPayEntryActivity;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import fm.jiecao.jcvideoplayer_lib.JCUserAction;
import fm.jiecao.jcvideoplayer_lib.JCMediaManager;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OpenCourseRecordAdapter extends BaseAdapter {
    /**
     * The type values 0 to 3 double as ListView recycling keys. getViewTypeCount returns this
     * count, so every getItemViewType result must stay below it.
     */
    private final int TYPE_MAX_COUNT = 4;
    public final int TYPE_TEXT = 0;
    private final int TYPE_IMAGE = 1;
    private final int TYPE_AUDIO = 2;
    private final int TYPE_VIDEO = 3;
    private Context mContext;
    private int currentPlay = 0; // 当前播放的音频序列
    /**
     * -1 means no video row is active; getView resumes the player only in the row whose position
     * equals this value.
     */
    private int currentPlayVideo = -1; // 当前播放的视频序列
    private List<OpenCourseMessage> messages = new ArrayList<>();
    private IWXAPI wxApi;
    private MyProgressDialog mProgressDialog;
    private boolean isEnableWatch = false; // 是否买过课程，是的情况下可以查看视频或者播放音频
    private String enroll_price;
    private String lessonId;
    private ListView mListView;
    private Handler.Callback callback;
    private boolean isCache; // 是否属于缓存的课程，缓存的课程直接读取本地数据
    /**
     * Course-wide cache state. 0 makes every message count as cached even without a local path. 1
     * labels rows without a local path as paused (see setHint).
     */
    private int cacheStatus;
    /**
     * Set by playNextAudio and cleared by smoothScroll once currentPlay is on screen, so repeated
     * smoothScroll calls keep scrolling until the playing row is visible.
     */
    private boolean isScroll = false;
    /**
     * Supplied through setRealm. While it is null, no read state is written and voice rows keep
     * showing the unread dot.
     */
    private Realm realm;

    /**
     * Creates and registers the WeChat API client that buy() later uses to check whether the app
     * is installed and supports payment.
     */
    public OpenCourseRecordAdapter(Context context) {
        this.mContext = context;
        wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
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

    /**
     * Binds one row: first the shared header (time, avatar, name), then the type-specific part.
     * Rows are recycled per view type, so each branch resets visibility, text, tags and listeners
     * on every call rather than only on inflate.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int itemViewType = getItemViewType(position);
        final ViewHolder holder;

        // Inflates only when nothing is recycled. ListView hands back a convertView only for the
        // same view type, so the holder's optional views match itemViewType.
        if (convertView == null) {
            switch (itemViewType) {
                case TYPE_TEXT:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_open_course_record_text, null);
                    break;
                case TYPE_IMAGE:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_open_course_record_image, null);
                    break;
                case TYPE_AUDIO:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_open_course_record_audio, null);
                    break;
                case TYPE_VIDEO:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_open_course_record_video, null);
                    break;
                default:
                    break;
            }

            // The holder is created once per inflated row and cached in the view's tag; later
            // binds reuse it without another lookup.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final OpenCourseMessage msg = getItem(position);

        if (msg != null) {
            // 聊天时间
            if (isShowTopTime(position, msg)) {
                holder.topTimeTv.setVisibility(View.VISIBLE);
                holder.topTimeTv.setText(TimeFormatUtil.formatDateTimeAmPm(msg.getCreate_at()));
            } else {
                holder.topTimeTv.setVisibility(View.GONE);
            }

            // A recycled row may still show another user. INVISIBLE hides the face but keeps its
            // space, so bubbles stay aligned, and the title is blanked.
            if (msg.getUser() != null) {
                holder.faceView.setVisibility(View.VISIBLE);
                holder.faceView.setUser(msg.getUser(), false);
                holder.titleTv.setText(msg.getUser().getName());
            } else {
                holder.faceView.setVisibility(View.INVISIBLE);
                holder.titleTv.setText("");
            }

            switch (itemViewType) {
                // Widths derive from getMaxMessageWidth. For example, 570 px gives text a 474 px
                // cap at density 3 (570 - 32dp = 570 - 96) and images 380 px (2/3 of 570).
                case TYPE_TEXT:
                    // 文字
                    holder.contentTv.setMaxWidth(getMaxMessageWidth() - DensityUtils.dp2px(mContext, 32));
                    setSpanText(holder.contentTv, msg.getText());
                    break;
                case TYPE_IMAGE:
                    // 图片
                    holder.imgView.setMaxWidth(getMaxMessageWidth() * 2 / 3);

                    // A message counts as cached when the course is cached and either the message
                    // has a local path or the whole course has cacheStatus 0. The same test
                    // selects local sources for audio, video and the next-audio chain.
                    if (isCache && (!TextUtils.isEmpty(msg.getLocalPath()) || cacheStatus == 0)) {
                        // 已经缓存
                        final File file = TextUtils.isEmpty(msg.getLocalPath()) ? null : new File(msg.getLocalPath());
                        // Copied to finals because the Glide callback runs later and must touch
                        // the same views it started on.
                        final ImageView imageView = holder.imgView;
                        final ProgressBar progressBar = holder.progressBar;
                        holder.imgView.setVisibility(View.INVISIBLE);
                        holder.progressBar.setVisibility(View.VISIBLE);
                        // image_tag holds the image this row should show. The callback compares
                        // against it, so a bitmap that arrives after the row was recycled for
                        // another message is dropped.
                        holder.imgView.setTag(R.id.image_tag, msg.getImage());
                        Glide.with(mContext).load(file).asBitmap().dontAnimate().placeholder(R.drawable.placeholder).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (!TextUtils.equals(msg.getImage(), (String) imageView.getTag(R.id.image_tag))) {
                                    return;
                                }
                                imageView.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.INVISIBLE);
                                imageView.setImageBitmap(bitmap);
                            }
                        });
                    } else if (msg.getImage() != null && !msg.getImage().equals(holder.imgView.getTag(R.id.image_tag))) {
                        // 网络图片的优化
                        final ImageView imageView = holder.imgView;
                        // Reached only when the tag differs from this URL. Rebinding the same row,
                        // for example after notifyDataSetChanged, therefore keeps the shown bitmap
                        // without reloading it.
                        final ProgressBar progressBar = holder.progressBar;
                        final String imageUrl = msg.getImage();
                        holder.imgView.setVisibility(View.INVISIBLE);
                        holder.progressBar.setVisibility(View.VISIBLE);
                        holder.imgView.setTag(R.id.image_tag, imageUrl);
                        Glide.with(mContext).load(msg.getImage()).asBitmap().dontAnimate().placeholder(R.drawable.placeholder).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (!imageUrl.equals(imageView.getTag(R.id.image_tag))) {
                                    return;
                                }
                                imageView.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.INVISIBLE);
                                imageView.setImageBitmap(bitmap);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                if (imageUrl.equals(imageView.getTag(R.id.image_tag))) {
                                    // Clearing the tag on failure lets the next bind of this row
                                    // retry the download instead of being skipped by the tag
                                    // check.
                                    imageView.setTag(R.id.image_tag, null);
                                    imageView.setImageResource(R.drawable.placeholder);
                                    imageView.setVisibility(View.VISIBLE);
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                    } else {
                        // Same URL already bound: the bitmap is in place, so only the spinner is
                        // hidden.
                        holder.progressBar.setVisibility(View.INVISIBLE);
                    }

                    setHint(holder, msg);

                    // Collects the URL of every image message in list order and finds this one's
                    // index by URL; with duplicate URLs the last match wins. Example: images at
                    // positions 2, 5 and 9, and tapping the one at 5 sends current_img_position 1.
                    holder.imgView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, AllImageViewPagerActivity.class);
                            intent.putExtra("entrance", 4);
                            ArrayList<String> array = new ArrayList<>();
                            int item = 0;
                            int current_img_position = 0;
                            for (OpenCourseMessage openCourseMessage : messages) {
                                if (openCourseMessage != null && openCourseMessage.getType() != null && openCourseMessage.getType().equals("image")) {
                                    array.add(openCourseMessage.getImage());
                                    if (openCourseMessage.getImage().equals(msg.getImage())) {
                                        current_img_position = item;
                                    }
                                    item++;
                                }
                            }
                            intent.putExtra("current_img_position", current_img_position);
                            intent.putStringArrayListExtra("image_list", array);
                            mContext.startActivity(intent);
                        }
                    });

                    break;
                case TYPE_AUDIO:
                    // 音频

                    int length = 0;
                    // The voice length arrives as a string. A non-numeric value is reported and
                    // leaves length at 0, which gives the minimum bubble width.
                    try {
                        if (msg.getVoice_message() != null) {
                            length = Integer.parseInt(msg.getVoice_message().getVoice_length());
                        }
                    } catch (NumberFormatException e) {
                        CrashReporter.logException(e);
                    }
                    setAudioWidth(holder.recordFlContent, length);
                    holder.audioTimeTv.setText(msg.getVoice_message() != null ? msg.getVoice_message().getVoice_length() : "");

                    // The dot marks an unread voice message. It stays visible whenever realm is
                    // null.
                    if (msg.isHasReadVoice(realm) && realm != null) {
                        holder.dotTv.setVisibility(View.GONE);
                    } else {
                        holder.dotTv.setVisibility(View.VISIBLE);
                    }

                    setHint(holder, msg);

                    if (isCache && (!TextUtils.isEmpty(msg.getLocalPath()) || cacheStatus == 0)) {
                        // 缓存音频
                        if (MediaPlayerManager.getInstance().getCurrentUrl().equals(msg.getLocalPath())) {
                            // The shared player is already on this item's file, so this recycled
                            // row takes over the running playback. restorePlay attaches the row's
                            // icon and a completion handler, and the icon animation starts after
                            // 300 ms.
                            final ViewHolder audioViewHolder = holder;
                            MediaPlayerManager.getInstance().restorePlay(holder.audioIv, msg.getLocalPath(), new MediaPlayerManager.CompletionCallback() {
                                @Override
                                public void onCompletion() {
                                    audioViewHolder.audioIv.setImageResource(R.drawable.review_audio_3);
                                    // Recording this row as current makes playNextAudio continue
                                    // from the row after it.
                                    currentPlay = position;
                                    playNextAudio();
                                }
                            });

                            holder.audioIv.setImageResource(R.drawable.play_audio);
                            // The cast requires play_audio to be an AnimationDrawable.
                            // setOneShot(false) loops it until the icon is replaced.
                            final AnimationDrawable voiceAnimation = (AnimationDrawable) holder.audioIv
                                    .getDrawable();
                            voiceAnimation.setOneShot(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    voiceAnimation.start();
                                }
                            }, 300);
                        } else {
                            // Not the playing item: show the resting icon, since a recycled row
                            // may still carry the animated one.
                            holder.audioIv.setImageResource(R.drawable.review_audio_3);
                        }
                    } else if (msg.getVoice_message() != null && !TextUtils.isEmpty(msg.getVoice_message().getVoice_url())) {
                        // 优化语音的读取
                        if (MediaPlayerManager.getInstance().getCurrentUrl().equals(msg.getVoice_message().getVoice_url())) {
                            final ViewHolder audioViewHolder = holder;
                            MediaPlayerManager.getInstance().restorePlay(holder.audioIv, msg.getVoice_message().getVoice_url(), new MediaPlayerManager.CompletionCallback() {
                                @Override
                                public void onCompletion() {
                                    audioViewHolder.audioIv.setImageResource(R.drawable.review_audio_3);
                                    currentPlay = position;
                                    playNextAudio();
                                }
                            });

                            holder.audioIv.setImageResource(R.drawable.play_audio);
                            final AnimationDrawable voiceAnimation = (AnimationDrawable) holder.audioIv
                                    .getDrawable();
                            voiceAnimation.setOneShot(false);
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

                    // Tapping a locked row opens the buy dialog. Otherwise the tap makes this row
                    // the new start of the auto-play chain and marks it read. The dot is hidden at
                    // once because the Realm write in setReadVoice runs asynchronously.
                    final ViewHolder audioViewHolder = holder;
                    holder.recordFlContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isEnableWatch) {
                                showBuy();
                                return;
                            }

                            currentPlay = position;
                            setReadVoice(msg);
                            audioViewHolder.dotTv.setVisibility(View.GONE);
                            if (isCache && (!TextUtils.isEmpty(msg.getLocalPath()) || cacheStatus == 0)) {
                                playAudio(audioViewHolder.audioIv, msg.getLocalPath());
                            } else if (msg.getVoice_message() != null && !TextUtils.isEmpty(msg.getVoice_message().getVoice_url())) {
                                playAudio(audioViewHolder.audioIv, msg.getVoice_message().getVoice_url());
                            } else {
                                Toast.makeText(mContext, "音频无效，无法播放", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    break;
                case TYPE_VIDEO:
                    // 视频
                    ViewGroup.LayoutParams params = holder.recordFlContent.getLayoutParams();
                    // The video box is square: for example, 570 px max width at density 3 gives
                    // 380 + 45 = 425 px on each side.
                    params.width = getMaxMessageWidth() * 2 / 3 + DensityUtils.dp2px(mContext, 15);
                    params.height = getMaxMessageWidth() * 2 / 3 + DensityUtils.dp2px(mContext, 15);
                    holder.recordFlContent.setLayoutParams(params);

                    setHint(holder, msg);

                    holder.videoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    VideoPlayerStandard.ACTION_BAR_EXIST = true;
                    // Releasing before setUp makes a recycled row drop the player state of the
                    // video it showed before.
                    holder.videoPlayer.release();

                    if (isEnableWatch) {
                        holder.videoPlayer.setVisibility(View.VISIBLE);
                        holder.videoIv.setVisibility(View.GONE);
                        if (isCache && (!TextUtils.isEmpty(msg.getLocalPath()) || cacheStatus == 0)) {
                            // 加载本地视频
                            holder.videoPlayer.setUp(msg.getLocalPath(), 0, "");
                        } else {
                            holder.videoPlayer.setUp(msg.getVideo(), 0, "");
                        }
                        // Uses the message's image as the thumbnail, blurred with radius 20; black
                        // is shown while loading and on error.
                        Glide.with(mContext).load(msg.getImage()).centerCrop().placeholder(R.drawable.black).error(R.drawable.black).bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(mContext, Glide.get(mContext).getBitmapPool(), 20)}).into(holder.videoPlayer.thumbImageView);
                        // The listener carries this row's position, so play, completion and error
                        // events can update currentPlayVideo and chain to the next video.
                        holder.videoPlayer.setJcBuriedPoint(new MyJCBuriedPointStandard(position));
                        // This is where auto-advance actually starts. When startNextVideo or an
                        // earlier start has chosen this row and the shared player is idle, the row
                        // starts playing on this bind.
                        if (currentPlayVideo == position && !JCMediaManager.instance().mediaPlayer.isPlaying()) {
                            // 恢复之前的ui状态
                            holder.videoPlayer.startPlayLocic();
                        }
                    } else {
                        // Locked rows show a static icon instead of the player; tapping it opens
                        // the buy dialog.
                        holder.videoIv.setImageResource(R.drawable.icon_video_no_play);
                        holder.videoPlayer.setVisibility(View.GONE);
                        holder.videoIv.setVisibility(View.VISIBLE);
                    }
                    holder.recordFlContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isEnableWatch) {
                                showBuy();
                            }
                        }
                    });

                    break;
                default:
                    break;
            }
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.record_tv_top_time)
        TextView topTimeTv;
        @BindView(R.id.record_face)
        UserFaceView faceView;
        @BindView(R.id.record_tv_title)
        TextView titleTv;
        @BindView(R.id.record_fl_content)
        FrameLayout recordFlContent;
        @Nullable
        @BindView(R.id.tv_hint)
        TextView hintTv;

        @Nullable
        @BindView(R.id.record_tv_content)
        TextView contentTv;

        @Nullable
        @BindView(R.id.record_pb)
        ProgressBar progressBar;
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shows a cache label only for cached courses; otherwise it is hidden. For messages counted as
     * cached: grey "已缓存" (cached) when the file exists, red "缓存文件已删除" (cache file deleted) when it
     * does not, including a cacheStatus 0 message with no path. For the rest: grey "已暂停" (paused)
     * when cacheStatus is 1, red "缓存失败" (cache failed) for message status 2, and green "正在缓存..."
     * (caching) otherwise.
     */
    private void setHint(ViewHolder holder, OpenCourseMessage message) {
        if (isCache) {
            holder.hintTv.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(message.getLocalPath()) || cacheStatus == 0) {
                File file = TextUtils.isEmpty(message.getLocalPath()) ? null : new File(message.getLocalPath());
                if (file != null && file.exists()) {
                    // 文件存在
                    holder.hintTv.setTextColor(0xff9b9b9b);
                    holder.hintTv.setText("已缓存");
                } else {
                    holder.hintTv.setTextColor(0xffaa0000);
                    holder.hintTv.setText("缓存文件已删除");
                }
            } else {
                // 缓存没有完成
                if (cacheStatus == 1) {
                    // 整个课程暂停状态
                    holder.hintTv.setTextColor(0xff9b9b9b);
                    holder.hintTv.setText("已暂停");
                } else {
                    if (message.getStatus() == 2) {
                        holder.hintTv.setTextColor(0xffaa0000);
                        holder.hintTv.setText("缓存失败");
                    } else {
                        holder.hintTv.setTextColor(0xff22ab38);
                        holder.hintTv.setText("正在缓存...");
                    }
                }
            }
        } else {
            holder.hintTv.setVisibility(View.GONE);
        }
    }


    /**
     * Marks a voice message as read by storing a CourseRecord: message id, voice URL and voice
     * length. It does nothing without a realm, without a voice URL,
     * or when the message is already read.
     */
    public void setReadVoice(final OpenCourseMessage msg) {
        if (msg != null && msg.getVoice_message() != null && msg.getVoice_message().getVoice_url() != null && realm != null && !msg.isHasReadVoice(realm)) {
            // The write runs on a background thread, so isHasReadVoice can still report unread
            // just after this call. That is why callers also hide the dot or set the in-memory
            // flag themselves.
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    try {
                        CourseRecord categoryLabelRecord = new CourseRecord();
                        categoryLabelRecord.setId(msg.getId());
                        categoryLabelRecord.setVoice_url(msg.getVoice_message().getVoice_url());
                        categoryLabelRecord.setVoice_length(msg.getVoice_message().getVoice_length());
                        realm.copyToRealmOrUpdate(categoryLabelRecord);
                    } catch (Exception e) {
                        CrashReporter.logException(e);
                    }
                }
            });
        }
    }

    /**
     * Starts url on the shared MediaPlayerManager with the row icon as indicator. audioIv is null
     * when playNextAudio calls this, hence the checks. onCompletion chains to playNextAudio, so
     * voice messages keep playing until the list ends.
     */
    private void playAudio(final ImageView audioIv, String url) {
        MediaPlayerManager.getInstance().play(mContext, audioIv, url,
                new MediaPlayerManager.PlaybackListener() {
                    @Override
                    public void onStop() {
                        if (audioIv != null) {
                            audioIv.setImageResource(R.drawable.review_audio_3);
                        }
                    }

                    @Override
                    public void onStart() {
                        if (audioIv != null) {
                            audioIv.setImageResource(R.drawable.play_audio);
                        }
                    }

                    @Override
                    public void onCompletion() {
                        if (audioIv != null) {
                            audioIv.setImageResource(R.drawable.review_audio_3);
                        }
                        playNextAudio();
                    }
                });
    }

    private void setAudioWidth(FrameLayout audioLayout, int length) {
        ViewGroup.LayoutParams params = audioLayout.getLayoutParams();
        // Caps the length at 60 and maps it to 0..1, so 30 gives 0.5 and 90 gives 1.0.
        params.width = getAudioWidth(DensityUtils.dp2px(mContext, 60), getMaxMessageWidth(), (length >= 60 ? 60 : length) / 60f);
        audioLayout.setLayoutParams(params);
    }

    /**
     * Maps time 0..1 onto a cubic curve from min to max that rises fastest at the start. Example:
     * min 120, max 600 gives median 360, x 720, y 0, z -240. Time 0 then gives 120, time 0.5 gives
     * 360 - 30 + 120 = 450, and time 1 gives 600.
     */
    private int getAudioWidth(int min, int max, float time) {
        // (max - min) / 2 is integer division done before the float conversion, so an odd span
        // drops half a pixel from the median.
        float median = (max - min) / 2 + min;
        float x = (median - min) * 3;
        float y = (max - median) * 3 - x;
        float z = max - min - x - y;
        return (int) (x * time + y * time * time + z * time * time * time + min);
    }

    /**
     * Moves from currentPlay to the next row, recursing past every non-voice message until one
     * plays or the list ends. Skipped rows still advance currentPlay, so at the end it rests on
     * the last index.
     */
    private void playNextAudio() {
        int next = currentPlay + 1;
        if (next < messages.size()) { // 表示还可以播放下一条
            currentPlay = next;
            OpenCourseMessage msg = messages.get(next);
            if (msg != null && msg.getType() != null && msg.getType().equals("voice") && msg.getVoice_message() != null) {
                setReadVoice(msg);
                // The in-memory flag hides the dot on the next bind even before the asynchronous
                // Realm write lands.
                msg.setHasReadVoice(true);
                if (isCache && (!TextUtils.isEmpty(msg.getLocalPath()) || cacheStatus == 0)) {
                    // No icon is passed. If the row is on screen, the notify below rebinds it, and
                    // getView's restorePlay attaches the animation.
                    playAudio(null, msg.getLocalPath());
                } else {
                    playAudio(null, msg.getVoice_message().getVoice_url());
                }

                // Rebinds rows only when the newly playing one is visible; an off-screen row picks
                // up its state when scrolled in.
                if (mListView.getFirstVisiblePosition() <= currentPlay && currentPlay <= mListView.getLastVisiblePosition()) {
                    notifyDataSetChanged();
                }

                // 自动滚动到正在播放的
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
     * Meant to be called repeatedly, including from outside. While isScroll is set, it scrolls the
     * playing audio row to 80dp from the top and clears isScroll once that row is within the
     * visible range.
     */
    public void smoothScroll(){
        if (isScroll && mListView != null) {
            if (mListView.getFirstVisiblePosition() <= currentPlay && currentPlay <= mListView.getLastVisiblePosition()) {
                isScroll = false;
                mListView.smoothScrollToPositionFromTop(currentPlay, DensityUtils.dp2px(mContext, 80));
            } else {
                mListView.smoothScrollToPositionFromTop(currentPlay, DensityUtils.dp2px(mContext, 80));
            }
        }

        // Separately, a playing video whose row has left the visible range is released and
        // forgotten.
        if (currentPlayVideo >= 0 && (mListView.getFirstVisiblePosition() > currentPlayVideo || currentPlayVideo > mListView.getLastVisiblePosition())) {
            JCMediaManager.instance().releaseMediaPlayer();
            currentPlayVideo = -1;
        }
    }


    /**
     * "sight" and "video" share the video layout. Unknown or missing types fall through to
     * BaseAdapter's default of 0 and use the text layout.
     */
    @Override
    public int getItemViewType(int position) {
        OpenCourseMessage message = getItem(position);
        if (message != null && message.getType() != null) {
            if (message.getType().equals("text")) {
                return TYPE_TEXT;
            } else if (message.getType().equals("image")) {
                return TYPE_IMAGE;
            } else if (message.getType().equals("voice")) {
                return TYPE_AUDIO;
            } else if (message.getType().equals("sight") || message.getType().equals("video")) {
                return TYPE_VIDEO;
            }
        }

        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    public void setSpanText(TextView textView, String content) {
        if (!TextUtils.isEmpty(content)) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableStringBuilder sb = new SpannableStringBuilder();
            // 增加html识别代码
            sb.append(Html.fromHtml(content));
            // The HTML-parsed text is run through the face converter; sb.replace then swaps the
            // converted spannable in before it is copied into builder.
            android.text.SpannableString spannable = FaceConvertUtil.getInstace()
                    .getExpressionString(mContext, sb);

            builder.append(sb.replace(0, sb.length(), spannable));
            textView.setText(builder);
            // The link movement method makes links from the HTML clickable inside the list row.
            textView.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod
                    .getInstance());
        } else {
            textView.setText("");
        }
    }

    /**
     * add and addAll do not notify the ListView either, so callers call notifyDataSetChanged after
     * changing the list.
     */
    public void clear() {
        if (messages != null) {
            messages.clear();
        }
    }

    public void add(OpenCourseMessage message) {
        if (messages != null) {
            messages.add(message);
        }
    }

    public void addAll(List<OpenCourseMessage> messageList) {
        if (messages != null) {
            messages.addAll(messageList);
        }
    }

    // 与上一条显示时间的消息相隔足够久时才显示时间
    private boolean isShowTopTime(int position, OpenCourseMessage msg) {
        // The first row always shows its time and flags itself, which anchors the search below for
        // later rows.
        if (position == 0) {
            msg.setShowTime(true);
            return true;
        }

        if (msg != null && messages != null) {
            // Walks back to the nearest earlier message flagged to show its time and compares
            // against it only. Example: that message at 1000 with this one at 1299 hides the time;
            // at 1300 it shows. The flag is set here as a side effect, so the result depends on
            // earlier rows having been bound; with no flagged predecessor the time stays hidden.
            for (int i = position - 1; i >= 0; i--) {
                OpenCourseMessage message = messages.get(i);
                if (message != null && message.isShowTime()) {
                    int lastTime = message.getCreate_at();
                    if (msg.getCreate_at() >= lastTime + 60 * 5) {
                        msg.setShowTime(true);
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Screen width minus 170dp, for example 1080 - 510 = 570 px at density 3. Text, image, video
     * and audio widths all derive from it.
     */
    private int getMaxMessageWidth() {
        return ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 170);
    }


    // 视频播放事件回调
    class MyJCBuriedPointStandard implements JCUserAction {

        private int position;

        /**
         * position is the row this player was bound to; it is fixed for this listener.
         */
        public MyJCBuriedPointStandard(int position) {
            this.position = position;
        }

        /**
         * Dispatches on the player's event type codes, using the names from the log labels where
         * present.
         */
        @Override
        public void onEvent(int type, String url, int screen, Object... objects) {
            switch (type) {
                case 0:
                    // 播放视频的时候停止音频
                    MediaPlayerManager.getInstance().stop();
                    // Marks this row as the active video, so scrolling it away releases the player
                    // and a rebind can resume it.
                    currentPlayVideo = position;
                    break;
                case 10:
                    Log.i("Buried_Point", "ON_QUIT_TINYSCREEN");
                    break;
                case 6:
                    Log.i("Buried_Point", "AUTO_COMPLETE");
                    // On completion, moves to the next playable video row.
                    startNextVideo(position);
                    break;
                case 7:
                    // The cast requires the adapter's context to be an OpenCourseRecordActivity.
                    // Fullscreen hides its action bar, and leaving fullscreen shows it again.
                    if (((OpenCourseRecordActivity) mContext).getSupportActionBar() != null) {
                        ((OpenCourseRecordActivity) mContext).getSupportActionBar().hide();
                    }
                    Log.i("Buried_Point", "ON_ENTER_FULLSCREEN" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 8:
                    if (((OpenCourseRecordActivity) mContext).getSupportActionBar() != null) {
                        ((OpenCourseRecordActivity) mContext).getSupportActionBar().show();
                    }
                    Log.i("Buried_Point", "ON_QUIT_FULLSCREEN" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 1:
                    CrashReporter.logMessage("ON_CLICK_START_ERROR url=" + url);
                    final String tempUrl = url;
                    new AlertDialog.Builder(mContext)
                            .setTitle("提示")
                            .setMessage("播放失败，是否使用其他播放器再次播放？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        Uri uri = Uri.parse(tempUrl);
                                        intent.setDataAndType(uri, "video/*");
                                        mContext.startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        Toast.makeText(mContext, "未安装可用的播放器", Toast.LENGTH_SHORT).show();
                                    }

                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create().show();
                    currentPlayVideo = -1;
                    break;
                case 3:
                    break;
                default:
                    Log.i("Buried_Point", "unknow");
                    break;
            }
        }
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    /**
     * Finds the next video row after now with a non-empty URL, recursing past all others, and
     * marks it as currentPlayVideo. Past the end it clears currentPlayVideo. The player is not
     * started here: notifyDataSetChanged makes getView start it in that row, after scrolling it
     * into view if needed.
     */
    private void startNextVideo(int now) {
        int next = now + 1;
        if (next < messages.size()) {
            OpenCourseMessage msg = messages.get(next);
            if (msg != null && msg.getType() != null && (msg.getType().equals("sight") || msg.getType().equals("video")) && !TextUtils.isEmpty(msg.getVideo())) {

                currentPlayVideo = next;

                if (mListView.getFirstVisiblePosition() <= next && next <= mListView.getLastVisiblePosition()) {
                    notifyDataSetChanged();
                } else {
                    mListView.smoothScrollToPositionFromTop(currentPlayVideo, DensityUtils.dp2px(mContext, 80));
                    notifyDataSetChanged();
                }

            } else {
                startNextVideo(next);
            }
        } else {
            currentPlayVideo = -1;
        }
    }

    public void setEnableWatch(boolean enableWatch) {
        isEnableWatch = enableWatch;
    }

    public void setEnroll_price(String enroll_price) {
        this.enroll_price = enroll_price;
    }

    /**
     * OK starts the purchase, the problem button opens a chat, and cancel does nothing.
     */
    private void showBuy() {
        BuyDialog buyDialog = new BuyDialog(mContext, enroll_price);
        buyDialog.setOnBuyClickListener(new BuyDialog.OnBuyClickListener() {
            @Override
            public void onOkClick() {
                buy();
            }

            @Override
            public void onCancelClick() {

            }

            @Override
            public void onProblemClick() {
                gotoChat();
            }
        });
        buyDialog.show();
    }

    /**
     * Checks run in order: logged in, then WeChat installed, then WeChat pay support. Each failure
     * returns with a dialog or toast before any request is sent.
     */
    private void buy() {
        if (!LocalSession.getInstance().hasLogin()) {
            App.showLoginDialog(mContext);
            return;
        }

        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(mContext, "请安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }

        //判断当前版本微信是否支持支付功能
        boolean isPaySupported = wxApi.getWXAppSupportAPI() >= 570425345;

        // Pay support requires the installed WeChat to report at least the API level in the
        // comparison above.
        if (isPaySupported) {
            mProgressDialog = new MyProgressDialog(mContext);
            mProgressDialog.show();
            OpenCourseRecordPayRequest vipPayRequest = new OpenCourseRecordPayRequest(lessonId);
            // The pay request uses lessonId, so setLessonId must come first. The progress dialog
            // is dismissed on both outcomes.
            App.getInstance().getSpiceManager().execute(vipPayRequest, new RequestListener<OpenCourseRecordPayRequest.Response>() {

                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRequestSuccess(final OpenCourseRecordPayRequest.Response response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response != null) {
                        if (response.isSuccess() && response.getData() != null) {
                            // 需要进行微信支付
                            Intent intent = new Intent(mContext, WXPayEntryActivity.class);
                            // Pay data means a WeChat payment is still needed, so the data goes to
                            // the WeChat pay screen with request code 1. The cast requires the
                            // context to be an Activity.
                            intent.putExtra("type", 0);
                            intent.putExtra("openCoursePay", response.getData());
                            ((Activity) mContext).startActivityForResult(intent, 1);
                        } else {
                            // Code 1 means the lesson was paid with coins ("金币支付成功"). The owner's
                            // callback then gets what=1 so it can react to the purchase.
                            if (response.code == 1) {
                                // 支付成功
                                Toast.makeText(mContext, "金币支付成功", Toast.LENGTH_SHORT).show();
                                if (callback != null) {
                                    Message msg = new Message();
                                    msg.what = 1;
                                    callback.handleMessage(msg);
                                }
                            } else {
                                Toast.makeText(mContext, response.message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(mContext, "获取支付凭证错误", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } else {
            Toast.makeText(mContext, "微信暂不支持支付", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a chat with the user of id 1. It first loads that user's profile and saves it as a
     * ChatUser, so the chat screen has a face and nickname. Login is required.
     */
    private void gotoChat() {
        if (!LocalSession.getInstance().hasLogin()) {
            App.showLoginDialog(mContext);
            return;
        }

        UserInfoRequest request = new UserInfoRequest(1);
        App.getInstance().getSpiceManager().execute(request, new RequestListener<UserInfoRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast("获取失败, 请稍后重试");
            }

            @Override
            public void onRequestSuccess(UserInfoRequest.Response response) {
                if (response != null && response.getData() != null && response.getData().getUser() != null) {

                    ChatUser chatUser = new ChatUser();
                    chatUser.setUserId(User.getChatUserNameById(1));
                    chatUser.setFace(response.getData().getUser().face);
                    chatUser.setFamous(response.getData().getUser().is_famous() ? 1 : 0);
                    chatUser.setNickname(response.getData().getUser().name);

                    ChatUserManager.getInstance().save(chatUser);
                    mContext.startActivity(IntentFactory.createSingleChat(mContext, User.getChatUserNameById(1), response.getData().getUser().name));
                } else {
                    App.getInstance().showToast("数据异常，请重试！");
                }
            }
        });
    }

    /**
     * playNextAudio, smoothScroll and startNextVideo dereference this list, so it must be set
     * before playback chains run.
     */
    public void setListView(ListView listView) {
        this.mListView = listView;
    }

    public void setCallback(Handler.Callback callback) {
        this.callback = callback;
    }

    public void setCache(boolean cache) {
        isCache = cache;
    }

    public void setRealm(Realm realm) {
        this.realm = realm;
    }

    /**
     * Controls which rows count as cached and the hint texts; see the cacheStatus field.
     */
    public void setCacheStatus(int cacheStatus) {
        this.cacheStatus = cacheStatus;
    }
}
