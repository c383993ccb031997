/*
 * A comment bar that switches between two states. The collapsed row shows the comment count, a
 * share button and an input button. The expanded row has the text field, an emoji panel, an @
 * button and a send button. openKeyBoard and closeKeyboard swap the two rows and dim or clear the
 * background. Typing @ or tapping the @ button opens AtListActivity with request code 200. The
 * host must pass its activity result to onViewResult, which inserts a coloured "＠name " and
 * records the user in atUserList. checkAtUser later drops users whose mention was erased from the
 * text. Send, count and link-out clicks are forwarded to OnCommentInputListener. The context is
 * cast to Activity in several places, so it must be one.
 */
package com.daltatec.muochi.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.share.ShareInfoProvider;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.ui.atFriends.AtListActivity;
import com.daltatec.muochi.ui.atFriends.FollowedUser;
import com.daltatec.muochi.ui.faces.ChatFace;
import com.daltatec.muochi.ui.faces.FaceConvertUtil;
import com.daltatec.muochi.ui.faces.FacesView;
import com.daltatec.muochi.ui.share.CustomShareBoard;
import com.daltatec.muochi.utils.InputMethodHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class CommentInputView extends LinearLayout {

    private Context mContext;

    /**
     * May be null; every forwarding call checks it first.
     */
    private OnCommentInputListener onCommentInputListener;

    /**
     * Collapsed row; visible whenever inputView is gone.
     */
    private LinearLayout defaultView;
    private RelativeLayout inputView;

    public TextView commentsNumberTv;
    public TextView shareBtn;
    private Button inputBtn;

    public LinearLayout switchLl;
    public LinearLayout atLl;
    public ImageView switchIv;
    public TextView switchTv;

    public EditText commentEt;
    public FacesView facesView;
    private Button sendButton;

    private int commentNumber;

    /**
     * Users mentioned so far. onViewResult adds to it and checkAtUser prunes it.
     */
    private List<FollowedUser> atUserList = new ArrayList<>();

    /**
     * While null, the share button does nothing beyond its login check.
     */
    private ShareInfoProvider sharable;

    /**
     * When true, the input button is handed to the listener instead of expanding the bar.
     */
    private boolean isLinkOut;

    public CommentInputView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public CommentInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.view_comment_input, null);
        removeAllViews();
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(view, params);

        defaultView = (LinearLayout) view.findViewById(R.id.comment_input_ll);
        inputView = (RelativeLayout) view.findViewById(R.id.comment_input_rl);

        commentsNumberTv = (TextView) view.findViewById(R.id.comment_input_tv_comment_number);
        shareBtn = (TextView) view.findViewById(R.id.comment_input_tv_share);
        inputBtn = (Button) view.findViewById(R.id.comment_input_btn_input);

        switchLl = (LinearLayout) view.findViewById(R.id.comment_input_ll_switch);
        atLl = (LinearLayout) view.findViewById(R.id.comment_input_ll_at);
        switchIv = (ImageView) view.findViewById(R.id.comment_input_iv_switch);
        switchTv = (TextView) view.findViewById(R.id.comment_input_tv_switch);

        commentEt = (EditText) view.findViewById(R.id.comment_input_et_comment);
        sendButton = (Button) view.findViewById(R.id.comment_input_btn_send);
        facesView = (FacesView) view.findViewById(R.id.comment_input_faces_view);

        inputBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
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

        commentsNumberTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (onCommentInputListener != null) {
                    onCommentInputListener.clickCommentNumber();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        shareBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The early return calls onClickEventExit itself, so every enter is matched by an
                // exit.
                if (!LocalSession.getInstance().hasLogin()) {
                    App.showLoginDialog(mContext);
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (null != sharable) {
                    // This cast needs the view to live in an Activity context.
                    CustomShareBoard board = new CustomShareBoard((Activity) mContext);
                    board.setSharable(sharable);
                    board.show();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        commentEt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Tapping the field while emojis are shown swaps back to the keyboard and resets
                // the toggle label.
                if (facesView.getVisibility() == View.VISIBLE) {
                    facesView.setVisibility(View.GONE);
                    switchIv.setImageResource(R.drawable.emoji_n);
                    switchTv.setText("表情");
                    InputMethodHelper.getInstance((Activity) mContext).showSoftInput(commentEt);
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
                // count == 1 means exactly one character was inserted. A paste that contains @
                // among other characters does not open the picker.
                if (start >= 0 && count == 1) {
                    CharSequence text = s.subSequence(start, start + count);
                    if (text.toString().equals("@")
                            || text.toString().equals("＠")) {
                        // The typed @ (ASCII or full-width) is removed. The real mention is
                        // inserted later by onViewResult. The deletion calls this method again
                        // with count 0, so it does not loop.
                        commentEt.getText().delete(start, start + count);
                        closeKeyBoardAndFaces();
                        Intent intent = new Intent(mContext, AtListActivity.class);
                        ((Activity) mContext).startActivityForResult(intent,
                                200);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Send is enabled only when the trimmed text is non-empty. For example, "  " keeps
                // it disabled.
                if (commentEt.getText().toString().trim().length() > 0) {
                    sendButton.setEnabled(true);
                } else {
                    sendButton.setEnabled(false);
                }
            }
        });


        atLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The @ button checks login; typing @ opens the picker without that check.
                if (LocalSession.getInstance().hasLogin()) {
                    Intent intent = new Intent(mContext, AtListActivity.class);
                    ((Activity) mContext).startActivityForResult(intent,
                            200);
                } else {
                    App.showLoginDialog(mContext);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        facesView.setOnFaceOptionsListener(new FacesView.OnFaceClickedListener() {
            @Override
            public void onFaceSelect(ChatFace face) {
                // FaceConvertUtil builds the span for the chosen face. It is then placed at the
                // cursor, or appended when there is no cursor or the cursor is at the end.
                SpannableString spannableString = FaceConvertUtil.getInstace().addFace(mContext, face.getId(), face.getCharacter(), commentEt);
                int index = commentEt.getSelectionStart();// 获取光标所在位置
                Editable edit = commentEt.getEditableText();// 获取EditText的文字
                if (index < 0 || index >= edit.length()) {
                    edit.append(spannableString);
                } else {
                    edit.insert(index, spannableString);// 光标所在位置插入文字
                }
            }

            @Override
            public void onFaceDelete() {
                // Deletes one token before the cursor. If the character before the cursor is "]"
                // and a "[" exists earlier, the whole bracket group is removed. Example:
                // "hi[smile]" with the cursor at 9 gives start 2 and removes "[smile]", leaving
                // "hi". Otherwise one character is deleted.
                int selection = commentEt.getSelectionStart();
                String text = commentEt.getText().toString().substring(0, selection);
                if (selection > 0) {
                    String text2 = text.substring(selection - 1);
                    if ("]".equals(text2)) {
                        int start = text.lastIndexOf("[");
                        int end = selection;
                        if (start >= 0) {
                            commentEt.getText().delete(start, end);
                            return;
                        }
                    }
                    commentEt.getText().delete(selection - 1, selection);
                }
            }

        });

        switchLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Toggles between the emoji panel and the soft keyboard, hiding one as the other
                // is shown and swapping the icon and label.
                if (facesView.getVisibility() == View.GONE) {
                    InputMethodHelper.getInstance((Activity) mContext).hideKeyboard();
                    facesView.setVisibility(View.VISIBLE);
                    switchIv.setImageResource(R.drawable.keyboard_w);
                    switchTv.setText("键盘");
                } else {
                    facesView.setVisibility(View.GONE);
                    switchIv.setImageResource(R.drawable.emoji_n);
                    switchTv.setText("表情");
                    commentEt.requestFocus();
                    InputMethodHelper.getInstance((Activity) mContext).showSoftInput(commentEt);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        sendButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (LocalSession.getInstance().hasLogin()) {
                    // Only trimmed text is sent. atUserList is not pruned here; that is done by
                    // checkAtUser.
                    String message = commentEt.getText().toString().trim();
                    if (onCommentInputListener != null) {
                        onCommentInputListener.send(message);
                    }
                } else {
                    App.showLoginDialog(mContext);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Expands the bar. Focusability is forced on before requestFocus so the keyboard attaches to
     * the field.
     */
    public void openKeyBoard() {
        defaultView.setVisibility(View.GONE);
        inputView.setVisibility(View.VISIBLE);
        // A translucent black overlay behind the expanded bar. closeKeyboard resets it to fully
        // transparent.
        setBackgroundColor(0x60000000);
        commentEt.setFocusable(true);
        commentEt.setFocusableInTouchMode(true);
        commentEt.requestFocus();
        InputMethodHelper.showKeyboard(mContext, commentEt);
    }

    private void closeKeyboard() {
        InputMethodHelper.getInstance((Activity) mContext).hideSoftInput(commentEt);
        defaultView.setVisibility(View.VISIBLE);
        inputView.setVisibility(View.GONE);
        setBackgroundColor(0x00000000);
    }

    /**
     * Collapses the bar. Returns true only if the emoji panel was open and got hidden, so the
     * caller can tell whether a panel was closed.
     */
    public boolean closeKeyBoardAndFaces() {
        boolean isFacesShown = false;
        closeKeyboard();
        if (facesView.getVisibility() == View.VISIBLE) {
            isFacesShown = true;
            facesView.setVisibility(View.GONE);
            switchIv.setImageResource(R.drawable.emoji_n);
            switchTv.setText("表情");
        }
        return isFacesShown;
    }

    public void onViewResult(int requestCode, int resultCode, Intent data) {
        // data must be non-null and carry a "clickedUser" extra whenever the result is OK for
        // request 200.
        if (resultCode == Activity.RESULT_OK
                && requestCode == 200) {
            FollowedUser user = (FollowedUser) data
                    .getSerializableExtra("clickedUser");
            // The duplicate check relies on FollowedUser's equals.
            if (atUserList.contains(user)) {
                App.getInstance().showToast("已经＠过此墨友");
            } else {
                atUserList.add(user);
                // The mention uses the full-width ＠ plus a trailing space. checkAtUser searches
                // for the same "＠name" prefix.
                String faceStr2 = "＠" + user.getUserName() + " ";
                int index = commentEt.getSelectionStart();// 获取光标所在位置
                SpannableString text = new SpannableString(faceStr2);
                text.setSpan(
                        new ForegroundColorSpan(0xff00a0e9), 0,
                        faceStr2.length(), 0);
                Editable edit = commentEt.getEditableText();// 获取EditText的文字
                if (index < 0 || index >= edit.length()) {
                    edit.append(text);
                } else {
                    edit.insert(index, text);// 光标所在位置插入文字
                }
                // The typed-@ path collapsed the bar, so it is expanded again after inserting.
                openKeyBoard();
            }
        }
    }

    /**
     * Removes each recorded user whose "＠name" no longer appears in the text. i-- re-checks the
     * index after a removal shifts the list. Example: list [A, B] with only "＠B" in the text
     * removes A at i=0, steps back to -1, then checks B at 0 and keeps it. A name that is a prefix
     * of another mentioned name also counts as present.
     */
    public void checkAtUser() {
        String text = commentEt.getText().toString();
        if (atUserList != null && atUserList.size() > 0) {
            for (int i = 0; i < atUserList.size(); i++) {
                if (!text
                        .contains("＠" + atUserList.get(i).getUserName())) {
                    atUserList.remove(atUserList.get(i));
                    i--;
                }
            }
        }
    }

    /**
     * Zero or a negative count shows the bare label with no number.
     */
    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
        if (commentNumber > 0) {
            commentsNumberTv.setText(commentNumber + " 评论");
        } else {
            commentsNumberTv.setText("评论");
        }
    }

    public void setSharable(ShareInfoProvider sharable) {
        this.sharable = sharable;
    }

    public List<FollowedUser> getAtUserList() {
        return atUserList;
    }

    /**
     * Message codes for the handler. Only SHOW_KEYBOARD is acted on.
     */
    public static final int SHOW_KEYBOARD = 5;
    public static final int CLOSE_INPUT_VIEW = 6;

    /**
     * Built on the constructing thread's Looper. The callback returns false, so the message is not
     * marked handled.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == SHOW_KEYBOARD) {
                if (commentEt != null) {
                    InputMethodHelper.getInstance((Activity) mContext)
                            .showSoftInput(commentEt);
                }
            }
            return false;
        }
    });

    /**
     * Returns the handler above, so callers can send SHOW_KEYBOARD to it.
     */
    @Override
    public Handler getHandler() {
        return handler;
    }

    public void setOnCommentInputListener(OnCommentInputListener onCommentInputListener) {
        this.onCommentInputListener = onCommentInputListener;
    }

    public interface OnCommentInputListener {
        void send(String text);

        void clickCommentNumber();

        void onInputBtnClick();
    }

    public void setLinkOut(boolean isLinkOut) {
        this.isLinkOut = isLinkOut;
    }
}
