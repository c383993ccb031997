/*
 * Feeds a ListView of mentor question messages and draws each one as a text, image or audio row,
 * chosen by the message's type. getView inflates the layout for that type and binds its views
 * through ViewHolder. It then fills the user header and the content for that type. Image rows load
 * through Glide and open a gallery; audio rows size their bubble by length and play through the
 * shared MediaPlayerManager. The messages list, currentPlay and isEnableWatch are shared state.
 * When watching is disabled, tapping audio opens a buy dialog that leads to a WeChat payment or a
 * chat. setLessonId should be called before buying, and setListView before smoothScroll has any
 * effect.
 */
package com.daltatec.muochi.ui.openCourse.apapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.SpannableString;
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
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.core.openCourse.OpenCourseQuestionMentorMessage;
import com.daltatec.muochi.network.openCourse.OpenCourseRecordPayRequest;
import com.daltatec.muochi.network.user.UserInfoRequest;
import com.daltatec.muochi.realm.chat.ChatUserManager;
import com.daltatec.muochi.realm.objects.ChatUser;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.TextViewFixTouchConsume;
import com.daltatec.muochi.ui.faces.FaceConvertUtil;
import com.daltatec.muochi.ui.openCourse.OpenCourseRecordActivity;
import com.daltatec.muochi.ui.publish.AllImageViewPagerActivity;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.daltatec.muochi.ui.view.dialog.BuyDialog;
import com.daltatec.muochi.utils.MediaPlayerManager;
import com.daltatec.muochi.utils.ScreenUtils;
import com.daltatec.muochi.utils.DensityUtils;
import com.daltatec.muochi.utils.CrashReporter;
import com.daltatec.muochi.wxapi.WXPayEntryActivity;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class OpenCourseMentorQuestionListAdapter extends BaseAdapter {
    private Context mContext;
    private ListView mListView;
    private MyProgressDialog mProgressDialog;
    /**
     * ListView recycles rows separately per type, so this count must cover every type value
     * getItemViewType returns: 0, 1 and 2.
     */
    private final int TYPE_MAX_COUNT = 3;
    public final int TYPE_TEXT = 0;
    private final int TYPE_IMAGE = 1;
    private final int TYPE_AUDIO = 2;
    /**
     * Position of the audio row last tapped, or whose restored playback last completed.
     * smoothScroll scrolls to this position.
     */
    private int currentPlay = 0;

    private IWXAPI wxApi;

    /**
     * Player event hook. Event 7 (logged as entering fullscreen) hides the action bar and event 8
     * (leaving fullscreen) shows it again; both cast mContext to OpenCourseRecordActivity. Event 0
     * stops any audio in the shared player.
     */
    class MyJCBuriedPointStandard implements fm.jiecao.jcvideoplayer_lib.JCUserAction {
        @Override
        public void onEvent(int type, String url, int screen, Object... objects) {
            switch (type) {
                case 7:
                    if (((OpenCourseRecordActivity) mContext).getSupportActionBar() != null) {
                        ((OpenCourseRecordActivity) mContext).getSupportActionBar().hide();
                    }
                    Log.i("Buried_Point", "ON_ENTER_FULLSCREEN title is : "
                            + (objects.length == 0 ? "" : objects[0])
                            + " url is : " + url + " screen is : " + screen);
                    break;
                case 8:
                    if (((OpenCourseRecordActivity) mContext).getSupportActionBar() != null) {
                        ((OpenCourseRecordActivity) mContext).getSupportActionBar().show();
                    }
                    Log.i("Buried_Point", "ON_QUIT_FULLSCREEN title is : "
                            + (objects.length == 0 ? "" : objects[0])
                            + " url is : " + url + " screen is : " + screen);
                    break;
                case 0:
                    MediaPlayerManager.getInstance().stop();
                    break;
                default:
                    Log.i("Buried_Point", "unknow");
                    break;

            }
        }
    }

    /**
     * This list is never reassigned, so the null checks below always find a list. clear, add and
     * addAll change it without calling notifyDataSetChanged, so callers have to call it.
     */
    private List<OpenCourseQuestionMentorMessage> messages = new ArrayList<>();
    /**
     * When false, tapping audio offers a purchase instead of playing.
     */
    private boolean isEnableWatch = true;
    /**
     * Sent with the pay request in buy; it stays null until setLessonId is called.
     */
    private String lessonId;
    private boolean isScroll = false;

    public OpenCourseMentorQuestionListAdapter(Context context) {
        super();
        this.mContext = context;
        // Created and registered once per adapter. buy reuses it for the install and payment
        // support checks.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    public int getCount() {
        return messages != null ? messages.size() : 0;
    }

    @Override
    public OpenCourseQuestionMentorMessage getItem(int position) {
        return messages != null ? messages.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The type picks both the layout inflated below and which optional holder views exist.
        int type = getItemViewType(position);
        // A fresh row is inflated only when there is no recycled view. ListView passes back only
        // views of the same type, so a recycled view's tag already holds a matching holder.
        if (convertView == null) {
            switch (type) {
                case TYPE_TEXT:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_open_course_question_text, null);
                    break;
                case TYPE_IMAGE:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_open_course_question_image, null);
                    break;
                case TYPE_AUDIO:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_open_course_question_audio, null);
                    break;
            }
            // The holder is stored as the row's tag, so later binds skip the view lookups.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OpenCourseQuestionMentorMessage msg = getItem(position);
        if (msg != null) {
            // With no user, the face is hidden and the title cleared, so a recycled row shows nothing old.
            if (msg.getUser() != null) {
                holder.faceView.setVisibility(View.VISIBLE);
                holder.faceView.setUser(msg.getUser(), false);
                holder.titleTv.setText(msg.getUser().getName());
            } else {
                holder.faceView.setVisibility(View.INVISIBLE);
                holder.titleTv.setText("");
            }
            switch (type) {
                case TYPE_TEXT:
                    // Text is capped at the bubble maximum minus 32dp.
                    holder.contentTv.setMaxWidth(getMaxMessageWidth() - DensityUtils.dpToPx(mContext, 32f));
                    setSpanText(holder.contentTv, msg.getText());
                    break;
                case TYPE_IMAGE:
                    // An image may take up to two thirds of the bubble maximum. For example, a
                    // 1080px screen at density 3 gives 1080 - 360 = 720px, so images cap at 480px.
                    holder.imgView.setMaxWidth(getMaxMessageWidth() * 2 / 3);
                    // The R.id.image_tag tag holds the URL that is shown or loading. Rebinding the
                    // same URL skips a reload and keeps the current bitmap; a null URL leaves the
                    // view as it is.
                    if (msg.getImage() != null && !msg.getImage().equals(holder.imgView.getTag(R.id.image_tag))) {
                        final ImageView imageView = holder.imgView;
                        final String imageUrl = msg.getImage();
                        // The view stays hidden until the bitmap arrives, so a recycled row does
                        // not flash its old picture.
                        imageView.setVisibility(View.INVISIBLE);
                        holder.imgView.setTag(R.id.image_tag, imageUrl);
                        Glide.with(mContext)
                                .load(msg.getImage())
                                .asBitmap()
                                .dontAnimate()
                                .placeholder(R.drawable.placeholder)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap imgAnd, GlideAnimation<? super Bitmap> glideAnimation) {
                                        // While this load ran, the view may have been recycled and
                                        // retagged with another URL. In that case the late bitmap
                                        // is dropped.
                                        if (!imageUrl.equals(imageView.getTag(R.id.image_tag))) {
                                            return;
                                        }
                                        imageView.setVisibility(View.VISIBLE);
                                        imageView.setImageBitmap(imgAnd);
                                    }

                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        if (imageUrl.equals(imageView.getTag(R.id.image_tag))) {
                                            // Clearing the tag makes the next bind of this URL
                                            // start a new load instead of being skipped.
                                            imageView.setTag(R.id.image_tag, null);
                                            imageView.setImageResource(R.drawable.placeholder);
                                            imageView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                    }
                    holder.imgView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The viewer gets every type-1 image with a URL in list order. The start index is
                            // the last entry whose URL equals this one, or 0 if none match. This
                            // local position shadows the row position.
                            Intent intent = new Intent(mContext, AllImageViewPagerActivity.class);
                            // Entrance value 4 and the two extras below are what the viewer reads
                            // to build its pages.
                            intent.putExtra("entrance", 4);
                            ArrayList<String> list = new ArrayList<>();
                            int index = 0;
                            int position = 0;
                            for (OpenCourseQuestionMentorMessage message : messages) {
                                if (message != null && message.getType() == 1 && message.getImage() != null) {
                                    list.add(message.getImage());
                                    if (message.getImage().equals(msg.getImage())) {
                                        position = index;
                                    }
                                    index++;
                                }
                            }
                            intent.putExtra("current_img_position", position);
                            intent.putStringArrayListExtra("image_list", list);
                            mContext.startActivity(intent);
                        }
                    });
                    break;
                case TYPE_AUDIO:
                    // The length defaults to 0 when it is missing or not an integer. A parse error
                    // is reported, but the row still draws with the minimum width.
                    int voiceTime = 0;
                    if (msg.getVoice_message() != null) {
                        try {
                            voiceTime = Integer.parseInt(msg.getVoice_message().getVoice_length());
                        } catch (NumberFormatException e) {
                            CrashReporter.logException(e);
                        }
                    }
                    // The bubble width follows the length. The label shows the raw length string,
                    // or nothing when there is no voice message.
                    setAudioWidth(holder.contentFl, voiceTime);
                    holder.timeView.setText(msg.getVoice_message() != null ? msg.getVoice_message().getVoice_length() : "");
                    if (msg.getVoice_message() != null && !TextUtils.isEmpty(msg.getVoice_message().getVoice_url())) {
                        // If the shared player currently holds this row's URL, the rebound view
                        // takes over that playback. Completion then resets the icon and records
                        // this row in currentPlay.
                        if (MediaPlayerManager.getInstance().getCurrentUrl().equals(msg.getVoice_message().getVoice_url())) {
                            MediaPlayerManager.getInstance().restorePlay(holder.audioIv, msg.getVoice_message().getVoice_url(), new MediaPlayerManager.CompletionCallback() {
                                @Override
                                public void onCompletion() {
                                    holder.audioIv.setImageResource(R.drawable.icon_audio_right_3);
                                    currentPlay = position;
                                }
                            });
                            holder.audioIv.setImageResource(R.drawable.icon_audio_right);
                            // The animated icon is set first, because its drawable is cast to
                            // AnimationDrawable. It loops and is started 300ms later on a Handler
                            // for the current thread.
                            final AnimationDrawable voiceAnimation = (AnimationDrawable) holder.audioIv.getDrawable();
                            voiceAnimation.setOneShot(false);
                            new android.os.Handler().postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            voiceAnimation.start();
                                        }
                                    }, 300);
                        } else {
                            // Every other row with a URL shows the static last frame, so a
                            // recycled row does not keep a running animation.
                            holder.audioIv.setImageResource(R.drawable.icon_audio_right_3);
                        }
                    }
                    holder.contentFl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When watching is disabled, the tap opens the buy dialog and no audio
                            // plays.
                            if (!isEnableWatch) {
                                showBuy();
                            } else {
                                // currentPlay records this row for smoothScroll, and the row's dot
                                // is hidden once it is tapped.
                                currentPlay = position;
                                holder.dotView.setVisibility(View.GONE);
                                if (msg.getVoice_message() != null && !TextUtils.isEmpty(msg.getVoice_message().getVoice_url())) {
                                    playAudio(holder.audioIv, msg.getVoice_message().getVoice_url());
                                } else {
                                    Toast.makeText(mContext, "音频无效，无法播放", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                    break;
            }
        }
        return convertView;
    }

    /**
     * Hands the URL to the shared player and keeps the icon in step with it: animated on start,
     * and back to the static frame on stop or completion.
     */
    private void playAudio(final ImageView audioIv, String url) {
        MediaPlayerManager.getInstance().play(mContext, audioIv, url, new MediaPlayerManager.PlaybackListener() {
            @Override
            public void onCompletion() {
                if (audioIv != null) {
                    audioIv.setImageResource(R.drawable.icon_audio_right_3);
                }
            }

            @Override
            public void onStop() {
                if (audioIv != null) {
                    audioIv.setImageResource(R.drawable.icon_audio_right_3);
                }
            }

            @Override
            public void onStart() {
                if (audioIv != null) {
                    audioIv.setImageResource(R.drawable.icon_audio_right);
                }
            }
        });
    }

    /**
     * Sets the bubble width from 60dp up to the bubble maximum. The length is capped at 60 seconds
     * and scaled to 0 to 1; for example, 30 seconds gives x = 0.5.
     */
    private void setAudioWidth(FrameLayout layout, int time) {
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        int minWidth = DensityUtils.dpToPx(mContext, 60f);
        int maxWidth = getMaxMessageWidth();
        layoutParams.width = getAudioWidth(minWidth, maxWidth, (time >= 60 ? 60 : time) / 60f);
        layout.setLayoutParams(layoutParams);
    }

    /**
     * Cubic ease from min at x = 0 to max at x = 1. With min = 180 and max = 600: w2 = 390, A =
     * 630, D = 0, B = -210. At x = 0.5 this gives 0 - 26.25 + 315 + 180, which truncates to 468.
     * At x = 1 it gives exactly 600 with zero slope, so short clips grow fast and long ones level
     * off.
     */
    private int getAudioWidth(int min, int max, float x) {
        int w2 = (max - min) / 2 + min;
        float A = (float) (3.0 * (w2 - min));
        float D = (float) (3.0 * (max - w2) - A);
        float B = max - min - A - D;
        return (int) (D * (x * x) + B * (x * x * x) + A * x + min);
    }

    /**
     * Does nothing unless isScroll is set and a ListView was given. It scrolls currentPlay to 80dp
     * below the list top.
     */
    public void smoothScroll() {
        if (isScroll && mListView != null) {
            // isScroll is cleared only when the target row is already on screen. When it is off
            // screen, the flag stays set so a later call can finish the scroll.
            if (mListView.getFirstVisiblePosition() <= currentPlay && currentPlay <= mListView.getLastVisiblePosition()) {
                isScroll = false;
                mListView.smoothScrollToPositionFromTop(currentPlay, DensityUtils.dpToPx(mContext, 80f));
            } else {
                //不可见
                mListView.smoothScrollToPositionFromTop(currentPlay, DensityUtils.dpToPx(mContext, 80f));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        OpenCourseQuestionMentorMessage message = getItem(position);
        // The message type doubles as the view type. A null message falls back to BaseAdapter's
        // type 0, the text layout.
        return message != null ? message.getType() : super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {

        return TYPE_MAX_COUNT;
    }

    /**
     * Empty or null text clears the view, so a recycled row keeps no old text.
     */
    public void setSpanText(TextView tv, String text) {
        if (!TextUtils.isEmpty(text)) {
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            SpannableStringBuilder parseMessage = new SpannableStringBuilder();
            // HTML is parsed first, then FaceConvertUtil turns expression codes into image spans.
            parseMessage.append(Html.fromHtml(text));

            SpannableString spanStr = FaceConvertUtil.getInstace()
                    .getExpressionString(mContext, parseMessage);
            // The parsed text is swapped for its expression-span version before it is appended.
            spannable.append(parseMessage.replace(0, parseMessage.length(), spanStr));
            tv.setText(spannable);
            // This movement method makes the links from the HTML clickable inside the row.
            tv.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        } else {
            tv.setText("");
        }
    }

    public void clear() {
        if (messages != null) {
            messages.clear();
        }
    }

    public void add(OpenCourseQuestionMentorMessage openCourseQuestionMessage) {
        if (messages != null) {
            messages.add(openCourseQuestionMessage);
        }
    }

    public void addAll(List<OpenCourseQuestionMentorMessage> openCourseQuestionMessages) {
        if (messages != null) {
            messages.addAll(openCourseQuestionMessages);
        }
    }

    /**
     * Width available to a message bubble: the screen width minus 120dp of side margin.
     */
    private int getMaxMessageWidth() {
        return ScreenUtils.getScreenWidth(mContext) - DensityUtils.dpToPx(mContext, 120f);
    }

    class ViewHolder {
        @BindView(R.id.face_view)
        UserFaceView faceView;

        @BindView(R.id.tv_title)
        TextView titleTv;

        @Nullable
        @BindView(R.id.tv_content)
        TextView contentTv;

        @Nullable
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;

        @Nullable
        @BindView(R.id.iv_img)
        ImageView imgView;

        @Nullable
        @BindView(R.id.iv_audio)
        ImageView audioIv;

        @Nullable
        @BindView(R.id.tv_dot)
        TextView dotView;

        @Nullable
        @BindView(R.id.tv_audio_time)
        TextView timeView;

        @BindView(R.id.fl_content)
        FrameLayout contentFl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setEnableWatch(boolean enableWatch) {
        isEnableWatch = enableWatch;
    }

    /**
     * Buy dialog for locked audio. The problem button opens the chat, OK starts payment, and
     * cancel only closes the dialog.
     */
    private void showBuy() {
        BuyDialog dialog = new BuyDialog(mContext, "?");
        dialog.setOnBuyClickListener(new BuyDialog.OnBuyClickListener() {
            @Override
            public void onProblemClick() {
                OpenCourseMentorQuestionListAdapter.this.gotoChat();
            }

            @Override
            public void onOkClick() {
                OpenCourseMentorQuestionListAdapter.this.buy();
            }

            @Override
            public void onCancelClick() {
            }
        });
        dialog.show();
    }

    /**
     * Payment requires a logged-in user and an installed WeChat app whose API level passes the
     * check below. Any failure ends in a login dialog or a toast instead of a request.
     */
    private void buy() {
        if (!LocalSession.getInstance().hasLogin()) {
            App.showLoginDialog(mContext);
            return;
        }
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(mContext, "请安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            // The installed WeChat must report at least this API level before a payment is
            // attempted.
            boolean isPaySupported = wxApi.getWXAppSupportAPI() >= 0x22000001;
            if (isPaySupported) {
                // The progress dialog is dismissed in both request callbacks before any result is
                // shown.
                mProgressDialog = new MyProgressDialog(mContext);
                mProgressDialog.show();
                final OpenCourseRecordPayRequest request = new OpenCourseRecordPayRequest(lessonId);
                App.getInstance().getSpiceManager().execute(request, new RequestListener<OpenCourseRecordPayRequest.Response>() {
                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onRequestSuccess(OpenCourseRecordPayRequest.Response response) {
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        if (response != null && response.getData() != null) {
                            // startActivityForResult with request code 1 requires mContext to be
                            // an Activity; the payment result returns to that activity.
                            Intent intent = new Intent(mContext, WXPayEntryActivity.class);
                            intent.putExtra("type", 0);
                            intent.putExtra("openCoursePay", response.getData());
                            ((Activity) mContext).startActivityForResult(intent, 1);
                        } else {
                            Toast.makeText(mContext, "获取支付凭证错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                Toast.makeText(mContext, "微信暂不支持支付", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens a chat with user 1. It requires login and first fetches that user's profile; a failed
     * or empty response shows a toast and opens nothing.
     */
    private void gotoChat() {
        if (!LocalSession.getInstance().hasLogin()) {
            App.showLoginDialog(mContext);
            return;
        }
        final UserInfoRequest request = new UserInfoRequest(1);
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
                    // The chat user built from the profile is saved locally first, and only then
                    // is the chat screen opened.
                    ChatUserManager.getInstance().save(chatUser);
                    mContext.startActivity(IntentFactory.createSingleChat(mContext, User.getChatUserNameById(1), response.getData().getUser().name));
                } else {
                    App.getInstance().showToast("数据异常，请重试！");
                }
            }
        });
    }

    /**
     * smoothScroll does nothing until this ListView is set.
     */
    public void setListView(ListView mListView) {
        this.mListView = mListView;
    }
}
