/*
 * Bottom comment bar for a post, with two states: a collapsed row holding a comment count, a share
 * button and an input button, and an expanded editor with a face panel, @-mention entry and a send
 * button. Tapping the input button either expands the editor or, in link-out mode, passes the
 * click to the listener. Typing "@" or tapping the @ button opens AtListActivity with request code
 * 200; the host activity must forward its result to onViewResult, which records the chosen user
 * and inserts a coloured mention. Send passes the trimmed text to OnCommentInputListener, and
 * checkAtUser prunes recorded users whose mention is no longer in the text. The context is cast to
 * Activity for keyboard, share and activity-start calls, so it must be one.
 */
package com.daltatec.muochi.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.share.Sharable;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.ui.atFriends.AtListActivity;
import com.daltatec.muochi.ui.atFriends.FollowedUser;
import com.daltatec.muochi.ui.faces.ChatFace;
import com.daltatec.muochi.ui.faces.FaceConvertUtil;
import com.daltatec.muochi.ui.faces.FacesView;
import com.daltatec.muochi.ui.share.CustomShareBoard;
import com.daltatec.muochi.utils.ClickListener;
import com.daltatec.muochi.utils.DensityUtils;
import com.daltatec.muochi.utils.EmojiPanelHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom bar of a post for sharing and writing comments, with emoji and @-mention input.
 */
public class PostCommentInputView extends LinearLayout {
    /**
     * Message what-codes for the handler returned by getHandler; of these, only SHOW_KEYBOARD is
     * acted on here, by showing the keyboard for the comment field.
     */
    public static final int SHOW_KEYBOARD = 5;
    public static final int CLOSE_INPUT_VIEW = 6;
    public LinearLayout defaultView;
    public TextView commentsNumberTv;
    public TextView shareBtn;
    public ImageView switchIv;
    public TextView switchTv;
    public EditText commentEt;
    public LinearLayout atLl;
    public LinearLayout switchLl;
    public FacesView facesView;
    private Context mContext;
    private Sharable sharable;
    private Button sendButton;
    private TextView numberTv;
    /**
     * Users picked through the @ list for the current draft; onViewResult adds to it and refuses
     * one it already contains, and checkAtUser removes entries whose mention text was deleted.
     */
    private List<FollowedUser> atUserList = new ArrayList<>();
    private RelativeLayout inputView;
    private Button inputBtn;
    /**
     * Returning false leaves each message for the Handler's own handleMessage, which does nothing
     * by default.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == SHOW_KEYBOARD) {
                if (commentEt != null) {
                    EmojiPanelHelper.with((Activity) mContext).showKeyboard(commentEt);
                }
            }
            return false;
        }
    });

    private boolean isVideo;
    private OnCommentInputListener onCommentInputListener;

    /**
     * When true, the input button does not open the editor here but calls onInputBtnClick on the
     * listener.
     */
    private boolean isLinkOut = false;

    public PostCommentInputView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public PostCommentInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // Inflated with no parent, so the root's own layout params are dropped and replaced by the
        // MATCH_PARENT, centred params passed to addView below.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.view_post_comment_input, null);

        removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(contentView, layoutParams);
        defaultView = (LinearLayout) contentView.findViewById(R.id.comment_input_ll);
        inputView = (RelativeLayout) contentView.findViewById(R.id.comment_input_rl);
        commentsNumberTv = (TextView) contentView.findViewById(R.id.comment_input_tv_comment_number);
        shareBtn = (TextView) contentView.findViewById(R.id.comment_input_tv_share);
        inputBtn = (Button) contentView.findViewById(R.id.comment_input_btn_input);
        switchLl = (LinearLayout) contentView.findViewById(R.id.comment_input_ll_switch);
        atLl = (LinearLayout) contentView.findViewById(R.id.comment_input_ll_at);
        switchIv = (ImageView) contentView.findViewById(R.id.comment_input_iv_switch);
        switchTv = (TextView) contentView.findViewById(R.id.comment_input_tv_switch);
        commentEt = (EditText) contentView.findViewById(R.id.comment_input_et_comment);
        sendButton = (Button) contentView.findViewById(R.id.comment_input_btn_send);
        facesView = (FacesView) contentView.findViewById(R.id.comment_input_faces_view);
        numberTv = (TextView) contentView.findViewById(R.id.tv_number);


        inputBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (isLinkOut) {
                    if (onCommentInputListener != null) {
                        onCommentInputListener.onInputBtnClick();
                    }
                } else {
                    openKeyBoard();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        shareBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Sharing needs a login; a logged-in tap does nothing while no sharable has been
                // set.
                if (LocalSession.getInstance().hasLogin()) {
                    if (sharable != null) {
                        CustomShareBoard shareBoard = new CustomShareBoard((Activity) mContext);
                        shareBoard.setSharable(sharable);
                        shareBoard.show();
                    }
                } else {
                    App.showLoginPrompt(mContext);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });


        // A tap on the field while the face panel is open swaps the panel for the soft keyboard
        // and resets the switch icon and label.
        commentEt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (facesView.getVisibility() == View.VISIBLE) {
                    facesView.setVisibility(GONE);
                    switchIv.setImageResource(R.drawable.emoji_n);
                    switchTv.setText("表情");
                    EmojiPanelHelper.with((Activity) mContext).showKeyboard(commentEt);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        commentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count == 1 means a single character was typed at start; multi-character edits,
                // such as a whole mention or face span inserted at once, do not open the picker.
                if (start >= 0 && count == 1) {
                    CharSequence atName = s.subSequence(start, start + count);
                    if (atName.toString().equals("@") || atName.toString().equals("＠")) {
                        // The typed @ is removed; once a user is picked, onViewResult inserts the
                        // full-width ＠ together with the name.
                        commentEt.getText().delete(start, start + count);
                        // Keyboard and faces are closed before the picker starts; onViewResult
                        // reopens the editor when a user comes back.
                        closeKeyBoardAndFaces();
                        Intent intent = new Intent(mContext, AtListActivity.class);
                        ((Activity) mContext).startActivityForResult(intent, 200);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send state and the counter use the trimmed length, so whitespace-only text
                // counts as 0 and keeps send disabled; for "  hi " the counter shows "2/50". The
                // counter only displays the length; nothing here limits input to 50.
                String text = commentEt.getText().toString().trim();
                if (text.length() > 0) {
                    sendButton.setEnabled(true);
                } else {
                    sendButton.setEnabled(false);
                }
                numberTv.setText(String.valueOf(text.length()) + "/50");
                // The two colours mark the enabled and disabled state of the send button.
                sendButton.setTextColor(text.length() > 0 ? 0xFFF5A623 : 0xFF999999);


            }
        });
        atLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The @ button needs a login, while typing @ opens the picker without that check.
                if (LocalSession.getInstance().hasLogin()) {
                    Intent intent = new Intent(mContext, AtListActivity.class);
                    ((Activity) mContext).startActivityForResult(intent, 200);
                } else {
                    App.showLoginPrompt(mContext);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        facesView.setOnFaceOptionsListener(new FacesView.OnFaceClickedListener() {
            @Override
            public void onFaceSelect(ChatFace chatFace) {

                SpannableString spannableString = FaceConvertUtil.getInstace().addFace(mContext, chatFace.getId(), chatFace.getCharacter(), commentEt);
                int index = commentEt.getSelectionStart();
                Editable editable = commentEt.getEditableText();
                // A caret at or past the end, or no caret (-1), appends the face; otherwise it is
                // inserted at the caret.
                if (index < 0 || index >= editable.length()) {
                    editable.append(spannableString);
                } else {
                    editable.insert(index, spannableString);
                }
            }

            @Override
            public void onFaceDelete() {
                // For text "ab[x]" with the caret at 5, the part before the caret ends in "]" and
                // the last "[" is at 2, so 2..5 is deleted, leaving "ab"; for "abc" with the caret
                // at 3, only "c" is removed. At caret 0 nothing is deleted.
                int selectionStart = commentEt.getSelectionStart();
                String body = commentEt.getText().toString();
                String tempStr = body.substring(0, selectionStart);
                if (selectionStart > 0) {
                    String end = tempStr.substring(selectionStart - 1);
                    int j = tempStr.lastIndexOf("[");
                    // a face is written as "[...]"; delete it whole, otherwise one character
                    if ("]".equals(end) && j >= 0) {
                        commentEt.getText().delete(j, selectionStart);
                    } else {
                        commentEt.getText().delete(selectionStart - 1, selectionStart);
                    }
                }
            }

        });
        switchLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Opening the faces hides the keyboard first; closing them refocuses the field and
                // shows the keyboard. The icon and label follow the panel state.
                if (facesView.getVisibility() == View.GONE) {
                    EmojiPanelHelper.with((Activity) mContext).hideKeyboard();
                    facesView.setVisibility(View.VISIBLE);
                    switchIv.setImageResource(R.drawable.keyboard_w);
                    switchTv.setText("键盘");

                } else {
                    facesView.setVisibility(View.GONE);
                    switchIv.setImageResource(R.drawable.emoji_n);
                    switchTv.setText("表情");
                    commentEt.requestFocus();
                    EmojiPanelHelper.with((Activity) mContext).showKeyboard(commentEt);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                ClickListener.setClick(view);
                if (LocalSession.getInstance().hasLogin()) {
                    String commentContent = commentEt.getText().toString().trim();
                    // The listener receives the trimmed text; this method clears neither the field
                    // nor the @ list after sending.
                    if (TextUtils.isEmpty(commentContent)) {
                        Toast.makeText(getContext(), "评论内容不能为空", Toast.LENGTH_LONG).show();
                        // Exit is called before the early return so that each enter call is paired
                        // with an exit call.
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }

                    if (onCommentInputListener != null) {
                        onCommentInputListener.send(commentContent);
                    }
                } else {
                    App.showLoginPrompt(mContext);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    /**
     * Video mode uses black backgrounds and no padding; otherwise a white colour is set and then
     * replaced by the drawable resources, with 16dp side padding on the input button.
     */
    public void setVideo(boolean video) {
        isVideo = video;
        if (isVideo) {
            defaultView.setBackgroundColor(0xff000000);
            inputBtn.setBackgroundColor(0xff000000);
            inputBtn.setText("添加一条评论…");
            inputBtn.setPadding(0, 0, 0, 0);
        } else {
            defaultView.setBackgroundColor(0xffffffff);
            defaultView.setBackgroundResource(R.drawable.bg_recomment_bottom);
            inputBtn.setBackgroundColor(0xffffffff);
            inputBtn.setBackgroundResource(R.drawable.bg_main_search);
            inputBtn.setText("写评论…");
            inputBtn.setPadding(DensityUtils.dp2px(getContext(), 16.0F), 0, DensityUtils.dp2px(getContext(), 16.0F), 0);
        }
    }

    public boolean isVideo() {
        return isVideo;
    }

    /**
     * Swaps the collapsed row for the editor and dims this view with a translucent black;
     * closeKeyboard undoes these three changes. The focusable flags are set before requestFocus so
     * the request can succeed.
     */
    public void openKeyBoard() {
        defaultView.setVisibility(GONE);
        inputView.setVisibility(VISIBLE);
        setBackgroundColor(0x60000000);
        commentEt.setFocusable(true);
        commentEt.setFocusableInTouchMode(true);
        commentEt.requestFocus();
        EmojiPanelHelper.openKeyboard(mContext, commentEt);
    }

    private void closeKeyboard() {
        EmojiPanelHelper.with((Activity) mContext).closeKeyboard(commentEt);
        defaultView.setVisibility(VISIBLE);
        inputView.setVisibility(GONE);
        setBackgroundColor(0x00000000);
    }

    /**
     * Returns true only if the face panel was open, so a caller can tell whether it closed
     * something; the editor collapses either way.
     */
    public boolean closeKeyBoardAndFaces() {
        closeKeyboard();
        boolean hide = false;
        if (facesView.getVisibility() == View.VISIBLE) {
            facesView.setVisibility(GONE);
            switchIv.setImageResource(R.drawable.emoji_n);
            switchTv.setText("表情");
            hide = true;
        }
        return hide;
    }

    public void onViewResult(int requestCode, int resultCode, Intent data) {
        // 判断是否为@行为
        if (resultCode == Activity.RESULT_OK && requestCode == 200) {
            FollowedUser followedUser = (FollowedUser) data.getSerializableExtra("clickedUser");
            // A user already in atUserList is not inserted again; only a toast is shown.
            if (atUserList.contains(followedUser)) {
                App.getInstance().showToast("已经＠过此墨友");
            } else {
                atUserList.add(followedUser);
                // Mention text is the full-width ＠, the name and a space, such as "＠abc " (5
                // chars); checkAtUser later searches for "＠" + name, without the space.
                String body = "＠" + followedUser.getUserName() + " ";
                int index = commentEt.getSelectionStart();
                SpannableString spannableString = new SpannableString(body);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFF00A0E9);
                spannableString.setSpan(foregroundColorSpan, 0, body.length(), 0);

                Editable editable = commentEt.getEditableText();
                // Same caret rule as face insertion: append at the end or with no caret, otherwise
                // insert at the caret.
                if (index < 0 || index >= editable.length()) {
                    editable.append(spannableString);
                } else {
                    editable.insert(index, spannableString);
                }
                // Reopens the editor that the @-typing path closed before starting the picker.
                openKeyBoard();
            }
        }
    }

    /**
     * Drops users whose "＠" + name no longer appears in the text. The match is by substring, so
     * after "＠ab" is deleted, user "ab" stays listed while "＠abc" is still present.
     */
    public void checkAtUser() {
        String body = commentEt.getText().toString();
        // This is the same list object as atUserList, so removals take effect during the loop.
        List<FollowedUser> copyAtUserList = this.atUserList;
        if (copyAtUserList != null && copyAtUserList.size() > 0) {
            // walk backwards so removing an entry does not skip the next one
            for (int i = copyAtUserList.size() - 1; i >= 0; i--) {
                if (!body.contains("＠" + copyAtUserList.get(i).getUserName())) {
                    atUserList.remove(atUserList.get(i));
                }
            }

        }

    }

    /**
     * Returns true when the touch lies outside a box around v, which starts 50dp above v's top in
     * window coordinates and ends 154dp below its bottom, plus the face panel height while it is
     * shown. With v at y=1000, height 100 and density 2, the box runs from 900 to
     * 900+100+308=1308. Event coordinates are compared directly against these window positions. A
     * null view gives false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null) {
            int[] leftTop = {0, 0};
            int base = DensityUtils.dp2px(getContext(), 154.0F);

            if (facesView.getVisibility() == View.VISIBLE) {
                base = base + facesView.getHeight();
            }
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1] - DensityUtils.dp2px(getContext(), 50.0F);
            int bottom = top + v.getHeight() + base;
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                //点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    public void setSharable(Sharable sharable) {
        this.sharable = sharable;
    }

    /**
     * Overrides View.getHandler to return this view's own handler, so messages posted through it
     * reach the SHOW_KEYBOARD callback above rather than the window's handler.
     */
    @Override
    public Handler getHandler() {
        return handler;
    }

    public void setOnCommentInputListener(OnCommentInputListener onCommentInputListener) {
        this.onCommentInputListener = onCommentInputListener;
    }

    public void setLinkOut(boolean isLinkOut) {
        this.isLinkOut = isLinkOut;
    }

    /**
     * send receives trimmed, non-empty text from a logged-in user; onInputBtnClick is called only
     * in link-out mode.
     */
    public interface OnCommentInputListener {
        void send(String comment);

        void onInputBtnClick();
    }


}
