/*
 * Lets the user write a post with topic ("#name#") and "＠name" mentions and face images, then
 * either hands a new post off for publishing or sends an edit of an existing one. For a new post,
 * onCreate starts mThread, which copies the source image, writes a downscaled JPEG and reports
 * back through handler; the publish button publishes at once, waits behind a progress dialog that
 * the IMAGE_COMPRESSED branch dismisses before calling doPublish, or repeats the copy-failure
 * message. atUserList is filled by the friend picker result and by edit-mode segment parsing, and
 * is pruned against the current text before publishing or editing. The three share toggles are
 * persisted in the "mochi" SharedPreferences. Edit mode skips all image work and sends an
 * UpdatePostRequest instead.
 */
package com.daltatec.muochi.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v7.app.ActionBar;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.event.PublishEvent;
import com.daltatec.muochi.event.ReloadEvent;
import com.daltatec.muochi.event.CountEvent;
import com.daltatec.muochi.event.BooleanEvent;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.post.UpdatePostRequest;
import com.daltatec.muochi.orm.DatabaseHelper;
import com.daltatec.muochi.orm.PublishModel;
import com.daltatec.muochi.ui.atFriends.AtListActivity;
import com.daltatec.muochi.ui.atFriends.FollowedUser;
import com.daltatec.muochi.ui.faces.ChatFace;
import com.daltatec.muochi.ui.faces.FaceConvertUtil;
import com.daltatec.muochi.ui.faces.FacesView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.PhotoUtils;
import com.daltatec.muochi.utils.CrashReporter;
import com.daltatec.muochi.utils.FileUtils;
import com.daltatec.muochi.utils.KeyboardUtils;
import com.daltatec.muochi.utils.ImageLoader;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.umeng.socialize.utils.a_2;

import org.apache.commons.lang3.StringUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@SuppressWarnings("deprecation")
public class PublishActivity extends BaseFragmentActivity {
    private static final String TAG = "PublishActivity";

    /**
     * Message codes handled by handler; the literal 1000, used below, hides the tip two seconds
     * after a tip is shown.
     */
    private static final int TEXT_OVERLOADED = 0;
    private static final int IMAGE_COMPRESSED = 1;
    private static final int FILE_NOT_FOUND = 2;
    private static final int COPY_FAILED = 3;
    private static final int AT_MORE_THAN_FIVE = 4;
    private static final int SHOW_KEYBOARD=5;
    private static final int HIDE_KEYBOARD=6;
    private static final int SET_SMALL_BITMAP=7;
    /**
     * Taken from the "entrance" extra, default 0; doPublish returns its result through setResult
     * only when this is 1.
     */
    private int publishType;
    /**
     * The 500x500 preview decoded on mThread; it is recycled in onDestroy.
     */
    private Bitmap smallBitmap;
    private MyProgressDialog mProgressDialog;// 进度对话框

    private TextView hiddenTip;
    private ImageView imgToPublish;
    EditText textToPublish;
    TextView curTextNum;

    private LinearLayout editTopicBtn;
    private String topicStr;
    private LinearLayout atBtn;
    /**
     * Set by scaleBitMap to the JPEG path under /MoChi/ScaledImg/ before the file is written;
     * passed to PublishModel by doPublish.
     */
    private String scaledImgPath;
    /**
     * Set by beginHandleImage to the copy target under /MoChi/LargeImg/; passed to PublishModel by
     * doPublish.
     */
    private String largeImgPath;
    /**
     * Source image path from the "imagePath" extra or from saved state; read on mThread.
     */
    private String imageFilePath;

    /**
     * Released through OpenHelperManager in onDestroy when it is non-null.
     */
    private DatabaseHelper databaseHelper;

    // 分享到第三方平台
    private LinearLayout shareToWeibo;
    private LinearLayout shareToWeixin;
    private LinearLayout shareToQzone;
    CheckBox weiboCb;
    CheckBox qZoneCb;
    CheckBox weixinCb;
    TextView weiboTv;
    TextView weixinTv;
    TextView qZoneTv;

    private String editModeContent;
    /**
     * Post passed in the "editPost" extra in edit mode; its segments seed the text and atUserList,
     * and its id is sent by doEdit.
     */
    private Post editPost;
    private String editModeUrl;
    private boolean isEditMode;

    /**
     * Written by afterTextChanged, true only while the text is longer than 500 characters; the
     * publish button checks it first.
     */
    boolean isTextOverloaded = false;

    /**
     * 0 until beginHandleImage has produced the scaled image, then 1, or 2 if copying the large
     * image failed. It stays 0 in edit mode,
     * where it is never read.
     */
    private int publishFlag = 0;

    /**
     * Both toggles and their listeners share this editor; each toggle commits at once, so the
     * choice survives to the next launch.
     */
    private SharedPreferences preferences;
    SharedPreferences.Editor editor;

    //表情容器
    FacesView facesView;
    private LinearLayout switchInputBtn;
    private TextView switchInputBtnTv;
    private ImageView switchInputBtnImg;

    @SuppressWarnings("unchecked")
    Handler handler = new Handler(new android.os.Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The tip stays for 2000 ms; a one-shot Timer then sends 1000 back to this handler,
            // because the Timer thread may not touch views, and cancels itself so its thread ends.
            if (msg.what == TEXT_OVERLOADED) {
                hiddenTip.setVisibility(View.VISIBLE);
                hiddenTip.setText("您的文字超出了字数限制");
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(1000);
                        timer.cancel();
                    }
                }, 2000);
            } else if (msg.what == IMAGE_COMPRESSED) {
                // Set before the dialog check so that a later publish press finds 1 and calls
                // doPublish directly. doPublish runs here only when the dialog is showing, meaning
                // the user already pressed publish while the image was still being processed.
                publishFlag = 1;
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                    doPublish();
                }
            } else if (msg.what == FILE_NOT_FOUND) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                    Toast.makeText(PublishActivity.this, "文件未找到", Toast.LENGTH_LONG).show();
                }
            } else if (msg.what == COPY_FAILED) {
                // Value 2 makes every later publish press resend COPY_FAILED; the toast shows even
                // when no dialog was open.
                publishFlag = 2;
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(PublishActivity.this, "拷贝临时文件失败!请清除缓存后重试!", Toast.LENGTH_LONG).show();
            } else if (msg.what == AT_MORE_THAN_FIVE) {
                hiddenTip.setVisibility(View.VISIBLE);
                hiddenTip.setText("您最多只能＠五位墨友");
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(1000);
                        timer.cancel();
                    }
                }, 2000);
            } else if (msg.what == 1000) {
                hiddenTip.setVisibility(View.GONE);
            }else if(msg.what == SHOW_KEYBOARD) {
                if (!KeyboardUtils.isKeyboardActive(PublishActivity.this)) {
                    //关闭表情
                    if(facesView.getVisibility() == View.VISIBLE) {
                        showKeyboardStatus();
                    }
                    //弹出键盘
                    openKeyBoard();
                }

            }else if(msg.what == HIDE_KEYBOARD) {
                if (KeyboardUtils.isKeyboardActive(PublishActivity.this)) {
                    //隐藏键盘
                    KeyboardUtils.hideKeyboard(PublishActivity.this);

                }
            }else if(msg.what == SET_SMALL_BITMAP) {
                // msg.obj is the rotated preview produced by beginHandleImage.
                imgToPublish.setImageBitmap((Bitmap) msg.obj);
            }
            return true;
        }
    });

    /**
     * Defaults only; onCreate replaces all three from preferences.
     */
    boolean isShareToWeibo = false;// 是否同步分享到微博
    boolean isShareToWeixin = false;// 是否同步分享到微信
    boolean isShareToQzone = false;// 是否同步分享到QQ空间

    /**
     * Written and read only on mThread: beginHandleImage sets it before scaleBitMap rotates with
     * it.
     */
    private int degree=0;
    /**
     * Shared by the picker result, the edit-mode segment parsing, checkAtIsMoreThan5, checkAtUser,
     * doPublish and doEdit; contains in onActivityResult relies on FollowedUser.equals.
     */
    private List<FollowedUser> atUserList = new ArrayList<FollowedUser>();

    /**
     * Started only in non-edit mode, once per activity instance, after any saved image path has
     * been restored.
     */
    private Thread mThread;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            beginHandleImage();
        }
    };

    /**
     * Builds the view references, loads content from the intent, applies saved state, starts the
     * image thread in non-edit mode, and wires the share toggles, text watcher, face panel and
     * picker buttons.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_new);
        setActionBar();
        imgToPublish = (ImageView) findViewById(R.id.activity_publish_squareImg);
        textToPublish = (EditText) findViewById(R.id.activity_publish_text);
        curTextNum = (TextView) findViewById(R.id.activity_publish_currentNum);
        editTopicBtn = (LinearLayout) findViewById(R.id.activity_publish_editTopicBtn);
        hiddenTip = (TextView) findViewById(R.id.activity_publish_hiddenTip);
        facesView = (FacesView) findViewById(R.id.activity_publish_facesView);
        switchInputBtn = (LinearLayout) findViewById(R.id.activity_public_switchInputBtn);
        switchInputBtnTv = (TextView) findViewById(R.id.activity_public_switchInputBtn_tv);
        switchInputBtnImg = (ImageView) findViewById(R.id.activity_public_switchInputBtn_img);
        atBtn = (LinearLayout) findViewById(R.id.activity_public_atBtn);

        shareToWeibo = (LinearLayout) findViewById(R.id.publish_share2weibo_ll);
        shareToWeixin = (LinearLayout) findViewById(R.id.publish_share2weixin_ll);
        shareToQzone = (LinearLayout) findViewById(R.id.publish_share2qzone_ll);
        weiboCb = (CheckBox) findViewById(R.id.publish_share2weibo_cb);
        qZoneCb = (CheckBox) findViewById(R.id.publish_share2qzone_cb);
        weixinCb = (CheckBox) findViewById(R.id.publish_share2weixin_cb);
        weiboTv =  (TextView) findViewById(R.id.publish_share2weibo_tv);
        weixinTv =  (TextView) findViewById(R.id.publish_share2weixin_tv);
        qZoneTv = (TextView) findViewById(R.id.publish_share2qzone_tv);

        Intent intent = getIntent();
        isEditMode = intent.getBooleanExtra("isEditMode", false);

        if (!isEditMode) {
            imageFilePath = intent.getStringExtra("imagePath");
            publishType = intent.getIntExtra("entrance", 0);
            topicStr = intent.getStringExtra("topicName");
            // A topic passed in is inserted as "#name#", e.g. "cat" becomes "#cat#". A cursor
            // outside 0..length-1 appends; on empty text the cursor is 0 and 0 >= 0 length, so the
            // text is appended.
            if (topicStr != null) {
                String txt = "#" + topicStr + "#";
                int index = textToPublish.getSelectionStart();// 获取光标所在位置
                Editable edit = textToPublish.getEditableText();
                if (index < 0 || index >= edit.length()) {
                    edit.append(txt);
                } else {
                    edit.insert(index, txt);
                }
            }
        } else {
            // In edit mode the image is loaded from editPost and nothing is handed to mThread.
            editPost = intent.getParcelableExtra("editPost");
            ImageLoader.loadImage(this, editPost.getImage(), imgToPublish);
            List<Post.Segment> segments = editPost.getSegments();
            if (segments != null && segments.size() > 0) {
                // First pass: each at-segment whose refId parses as an int becomes a FollowedUser;
                // a non-numeric refId is logged and that mention is left out of atUserList.
                for (Post.Segment segment : segments) {
                    if (segment.isAt()) {
                        try {
                            FollowedUser user = new FollowedUser();
                            user.setUserID(Integer.parseInt(segment.getRefId()));
                            // The segment's text holds the "＠" that checkAtUser adds to the name.
                            user.setUserName(StringUtils.removeStart(segment.getText(), "＠"));
                            atUserList.add(user);
                        } catch (NumberFormatException e) {
                            CrashReporter.logException(e);
                        }
                    }
                }
                // Second pass rebuilds the text in order: topics become " #text# " colored
                // 0xFF1F96D3, mentions keep their text colored 0xFF00A0E9 like picker insertions,
                // and plain text has face codes turned into images. Example: topic "cat" then text
                // "hi" gives " #cat# hi".
                SpannableStringBuilder builder = new SpannableStringBuilder();
                for (Post.Segment segment : segments) {
                    if (segment.isTopic()) {
                        String txt = " #" + segment.getText() + "# ";
                        int start = builder.length();
                        builder.append(txt);
                        builder.setSpan(new ForegroundColorSpan(0xFF1F96D3), start, builder.length(), 0);
                    } else if (segment.isAt()) {
                        String txt = segment.getText();
                        int start = builder.length();
                        builder.append(txt);
                        builder.setSpan(new ForegroundColorSpan(0xFF00A0E9), start, builder.length(), 0);
                    } else {
                        builder.append(FaceConvertUtil.getInstace().getExpressionString(this, segment.getText()));
                    }
                }
                textToPublish.setText(builder);
            } else {
                // With no segments the whole content is shown, with face codes converted.
                textToPublish.setText(FaceConvertUtil.getInstace().getExpressionString(this, editPost.getContent()));
            }
        }

        // Saved state overrides the intent. A non-edit save has no "isEditMode" key, so getBoolean
        // returns false and the saved path and plain text are used.
        if (savedInstanceState != null) {
            isEditMode = savedInstanceState.getBoolean("isEditMode");
            if (isEditMode) {
                editPost = savedInstanceState.getParcelable("editPost");
            } else {
                imageFilePath = savedInstanceState.getString("imageFilePath");
                textToPublish.setText(savedInstanceState.getString("textToPublish"));
            }
        }
        // Runs after the restore above, so a recreated activity processes the restored image path.
        if (!isEditMode && mThread == null) {
            mThread = new Thread(runnable);
            mThread.start();
        }

        /**
         * 设置是否分享到第三方平台
         */
        preferences = getSharedPreferences("mochi", MODE_PRIVATE);
        editor = preferences.edit();
        isShareToWeibo = preferences.getBoolean("isShareToWeibo", false);
        isShareToQzone = preferences.getBoolean("isShareToQzone", false);
        isShareToWeixin = preferences.getBoolean("isShareToWeixin", false);
        // Checkbox and label states must match the loaded flags before any click.
        setShareStatus(isShareToWeibo, weiboCb,weiboTv);
        setShareStatus(isShareToWeixin, weixinCb,weixinTv);
        setShareStatus(isShareToQzone, qZoneCb,qZoneTv);


        shareToWeibo.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Each tap flips the flag, redraws it and persists it immediately.
                isShareToWeibo = !isShareToWeibo;
                setShareStatus(isShareToWeibo, weiboCb, weiboTv);
                editor.putBoolean("isShareToWeibo", isShareToWeibo);
                editor.commit();
            }
        });

        shareToWeixin.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                isShareToWeixin = !isShareToWeixin;
                setShareStatus(isShareToWeixin, weixinCb,weixinTv);
                editor.putBoolean("isShareToWeixin", isShareToWeixin);
                editor.commit();
            }
        });
        shareToQzone.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                isShareToQzone = !isShareToQzone;
                setShareStatus(isShareToQzone, qZoneCb,qZoneTv);
                editor.putBoolean("isShareToQzone", isShareToQzone);
                editor.commit();
            }
        });


        textToPublish.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a single inserted character is inspected; pasting longer text, or inserting
                // the "＠name " span from onActivityResult, never opens the picker.
                if (start < 0) {
                    return;
                }
                if (count == 1) {
                    CharSequence word = s.subSequence(start, (start + count));
                    // Both the ASCII and the full-width at sign are removed from the text and
                    // replace typing with the friend picker (request 200), which inserts the
                    // full-width form on return.
                    if (word.toString().equals("@")||word.toString().equals("＠")) {
                        textToPublish.getText().delete(start, start + count);
                        closeKeyboard();
                        // 跳转至@好友列表
                        Intent intent = new Intent(PublishActivity.this,
                                AtListActivity.class);
                        startActivityForResult(intent, 200);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter colors by length: 0 is gray, 1 to 500 green, over 500 red with
                // isTextOverloaded set. Example: 501 characters turns red and the next publish
                // press shows the limit tip.
                int len = textToPublish.length();
                if (len == 0) {
                    isTextOverloaded = false;
                    curTextNum.setTextColor(Color.parseColor("#A0A0A0"));
                } else if (len > 0 && len <= 500) {
                    isTextOverloaded = false;
                    curTextNum.setTextColor(Color.parseColor("#8FC31F"));
                } else if (len > 500) {
                    isTextOverloaded = true;
                    curTextNum.setTextColor(Color.parseColor("#C30D23"));
                }
                curTextNum.setText(String.valueOf(len));
            }
        });

        textToPublish.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Tapping the text while the face panel is open switches back to the keyboard.
                if (facesView.getVisibility() == View.VISIBLE) {
                    showKeyboardStatus();
                    openKeyBoard();
                }
            }
        });

        editTopicBtn.setOnClickListener(editTopicListener);
        switchInputBtn.setOnClickListener(new OnClickListener(){
            public void onClick(View v){
                // Toggles between the face panel and the keyboard, updating the button label and
                // icon through the status methods.
                if(facesView.getVisibility() == View.VISIBLE){
                    showKeyboardStatus();
                    openKeyBoard();
                } else {
                    showEmojiStatus();
                    KeyboardUtils.hideKeyboard(PublishActivity.this);
                }
            }
        });
        facesView.setOnFaceOptionsListener(new FacesView.OnFaceClickedListener() {
            @Override
            public void onFaceSelect(ChatFace chatFace) {
                SpannableString spannableString = FaceConvertUtil.getInstace().addFace(
                        PublishActivity.this,
                        chatFace.getId(),
                        chatFace.getCharacter(),
                        textToPublish);
                int index = textToPublish.getSelectionStart();
                Editable edit = textToPublish.getEditableText();
                // Inserts the face at the cursor with the same append rule as topics.
                if(index < 0 || index >= edit.length()){
                    edit.append(spannableString);
                }else {
                    edit.insert(index,spannableString);
                }
            }

            @Override
            public void onFaceDelete() {
                // Deletes one character before the cursor, or, when that character is "]" and a
                // "[" exists before the cursor, everything from the last "[" to the cursor.
                // Example: "hi[smile]" with the cursor at 9 deletes 2..9 and leaves "hi". At
                // cursor 0 nothing is deleted.
                int selectionStart = textToPublish.getSelectionStart();
                String body =  textToPublish.getText().toString().substring(0,selectionStart);
                if(selectionStart>0){
                    String tempStr = body.substring(selectionStart-1);
                    if("]".equals(tempStr) && body.lastIndexOf("[") >= 0){
                        int startIndex = body.lastIndexOf("[");
                        int endIndex = selectionStart;
                        textToPublish.getText().delete(startIndex, endIndex);
                    }else {
                        textToPublish.getText().delete(selectionStart-1, selectionStart);
                    }

                }

            }
        });

        // Opens the same picker as typing an at sign, with request code 200.
        atBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                closeKeyboard();
                // 跳转至@好友列表
                Intent intent = new Intent(PublishActivity.this,
                        AtListActivity.class);
                startActivityForResult(intent, 200);
            }
        });
    }

    /**
     * Replaces the action bar content with a custom view holding the publish and cancel buttons;
     * when getSupportActionBar returns null, neither button is wired.
     */
    private void setActionBar(){
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View customView = layoutInflater.inflate(R.layout.actionbar_publish, null);
            ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            actionBar.setCustomView(customView,layoutParams);

            TextView pBtn = (TextView) customView.findViewById(R.id.activity_publish_pBtn);
            pBtn.setOnClickListener(publishBtnListener);

            ImageView cancel = (ImageView) customView.findViewById(R.id.iv_conback);
            cancel.setOnClickListener(new OnClickListener(){
                public void onClick(View v){
                    closeKeyboard();
                    finish();
                }
            });
        }
    }

    /**
     * Runs on mThread, off the UI thread. degree is read first because both the 500x500 preview
     * and the scaled upload image pass through PhotoUtils.rotate with it. The preview goes to the handler
     * because views may only be touched on the main thread.
     */
    private void beginHandleImage() {
        Log.v(TAG,"begin handle image");
        // EXIF-style rotation is read once here and applied to both the preview and, through
        // scaleBitMap, the upload image.
        degree =PhotoUtils.readRotation(imageFilePath);
        smallBitmap = a_2.b(imageFilePath,500, 500) ;
        smallBitmap=PhotoUtils.rotate(degree, smallBitmap);
        Log.v(TAG, "degree = " + degree);
        Message msg=new Message();
        msg.obj=smallBitmap;
        msg.what=SET_SMALL_BITMAP;
        handler.sendMessage(msg);
        // Name is "IMG_" plus the date and time to the second, plus ".jpg"; scaleBitMap takes its
        // own name from the same method.
        String fileName = createFileName();
        StringBuilder builder = new StringBuilder();
        builder.append(Environment.getExternalStorageDirectory().getPath());
        builder.append("/MoChi/LargeImg/");
        builder.append(fileName);
        largeImgPath = builder.toString();
        File src = new File(imageFilePath);
        File dst = new File(largeImgPath);
        // On copy failure IMAGE_COMPRESSED is never sent, so publishFlag never becomes 1 and
        // doPublish is never reached from this path.
        boolean flag = FileUtils.copyFile(src,dst,true);
        if(!flag){
            handler.sendEmptyMessage(COPY_FAILED);
        }else{
            try {
                scaleBitMap(imageFilePath);
            } catch (FileNotFoundException e) {
                handler.sendEmptyMessage(FILE_NOT_FOUND);
                return;
            }
            Log.v(TAG, "scale small image success");
            handler.sendEmptyMessage(IMAGE_COMPRESSED);
        }
    }

    /**
     * Request 100 returns a topic name and 200 a FollowedUser; results other than RESULT_OK change
     * nothing.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                String topicName = data.getStringExtra("topicName");
                // Inserted as "#name#" at the cursor, appending when the cursor is outside the
                // text, as in onCreate.
                String txt = "#" + topicName + "#";
                int index = textToPublish.getSelectionStart();// 获取光标所在位置
                Editable edit = textToPublish.getEditableText();
                if (index < 0 || index >= edit.length()) {
                    edit.append(txt);
                } else {
                    edit.insert(index, txt);
                }
                handler.sendMessageDelayed(handler.obtainMessage(SHOW_KEYBOARD),200);//打开软键盘
            } else if (requestCode == 200) {
                FollowedUser user = (FollowedUser) data
                        .getSerializableExtra("clickedUser");
                // A user already in atUserList is refused with a toast; this return also skips
                // super.onActivityResult.
                if (atUserList.contains(user)) {
                    App.getInstance().showToast("已经＠过此墨友");
                    return;
                }
                atUserList.add(user);
                // The trailing space ends the mention; the full-width "＠" plus the name is the
                // exact text checkAtUser later searches for.
                String name = "＠" + user.getUserName() + " ";
                int index = textToPublish.getSelectionStart();// 获取光标所在位置
                SpannableString spannableString = new SpannableString(
                        name);
                spannableString
                        .setSpan(
                                new ForegroundColorSpan(0xFF00A0E9),
                                0, name.length(),
                                0);
                Editable edit = textToPublish.getEditableText();
                if (index < 0 || index >= edit.length()) {
                    edit.append(spannableString);
                } else {
                    edit.insert(index, spannableString);
                }
                // The delay gives the returning activity time to settle before SHOW_KEYBOARD
                // checks keyboard state.
                handler.sendMessageDelayed(handler.obtainMessage(SHOW_KEYBOARD), 200);//打开软键盘
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void doPublish() {
        // Order is weibo, weixin, qzone; the same array goes to both the model and the event.
        boolean[] isShares= new boolean[3];
        isShares[0]=isShareToWeibo;
        isShares[1]=isShareToWeixin;
        isShares[2]=isShareToQzone;
        List<User> users = new ArrayList<User>();
        // FollowedUser entries become User objects carrying only id and name.
        for (int i = 0; i < atUserList.size(); i++) {
            User user = new User();
            user.setId(atUserList.get(i).getUserID());
            user.setName(atUserList.get(i).getUserName());
            users.add(user);
        }
        PublishModel publishModel = new PublishModel();
        // Content is trimmed here; doEdit sends it untrimmed.
        publishModel.setContent(textToPublish.getText().toString().trim());
        publishModel.setLargeImgPath(largeImgPath);
        publishModel.setScaledImgPath(scaledImgPath);
        publishModel.setAtUsers(users);
        publishModel.setShare(isShares);

        PublishEvent publishEvent = new PublishEvent();
        publishEvent.setPublishType(publishType);
        publishEvent.setPublishModel(publishModel);
        publishEvent.setShare(isShares);

        // Type 1 hands the event back to the caller through setResult. Other entrances pass it to
        // EventBus instead.
        if (publishType == 1) {
            // The reload signal is posted on the bus even when the event itself travels through
            // setResult.
            de.greenrobot.event.EventBus.getDefault().post(new ReloadEvent());
            Intent intent = new Intent();
            intent.putExtra("publishData", publishEvent);
            setResult(RESULT_OK, intent);
        } else {
            de.greenrobot.event.EventBus.getDefault().post(publishEvent);
            de.greenrobot.event.EventBus.getDefault().post(new BooleanEvent(true));
        }
        // No network request for a new post is sent from this activity; it ends once the event is
        // handed off.
        closeKeyboard();
        finish();

    }

    void closeKeyboard() {
        // peekDecorView returns null when the window has no decor yet, in which case there is no
        // keyboard to hide.
        View view = getWindow().peekDecorView();
        if (null != view) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private String createFileName(){
        Date date = new Date(System.currentTimeMillis());
        // Locale.CHINA fixes the digits used in the name; two calls within the same second give
        // the same name.
        SimpleDateFormat sdf = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss",Locale.CHINA);
        String fileName = sdf.format(date) + ".jpg";
        return fileName;
    }

    private void scaleBitMap(String fileName) throws FileNotFoundException {
        //缩放大图
        Bitmap bitmap=null;
        try {
            // First tries a sample sized for 1080x640; on OutOfMemoryError it decodes again for
            // 540x320.
            bitmap=PhotoUtils.decodeSampled(imageFilePath, 1080, 640);
        } catch (OutOfMemoryError oe) {
            bitmap=PhotoUtils.decodeSampled(imageFilePath,540,320);
        }
        bitmap=PhotoUtils.rotate(degree, bitmap);
        String picName = createFileName();
        StringBuilder builder = new StringBuilder();
        builder.append(Environment.getExternalStorageDirectory().getPath());
        builder.append("/MoChi/ScaledImg/");
        // The path is recorded even when storage is not mounted and no file is then written.
        scaledImgPath = builder.append(picName).toString();
        File filename = new File(Environment.getExternalStorageDirectory()
                .getPath() + "/MoChi/ScaledImg/", picName);
        String state = Environment.getExternalStorageState();
        // Writes only when external storage is mounted, creating /MoChi/ScaledImg/ if needed; the
        // JPEG uses quality 80.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File directory = new File(Environment.getExternalStorageDirectory()
                    .getPath() + "/MoChi/ScaledImg/");
            if (!directory.exists()) {
                directory.mkdirs();
            }
            try {
                FileOutputStream out = new FileOutputStream(filename);
                BufferedOutputStream bufferedOut = new BufferedOutputStream(out);
                try {
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG,80,bufferedOut);
                    }
                } finally {
                    bufferedOut.close();
                }
            } catch (Exception e1) {
                CrashReporter.logException(e1);
            }

        }
        // The scaled bitmap is needed only for the write, so it is recycled here on mThread.
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Returns true only when storage is mounted and the stream contents were written and both
     * streams closed without error; any exception is logged and gives false.
     */
    private boolean writeImageToDisk(ByteArrayOutputStream baos, String filePath, String fileName) {
        boolean saveSuccess = false;
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File directory = new File(filePath);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            try {
                File file = new File(filePath, fileName);
                FileOutputStream out = new FileOutputStream(file);
                baos.writeTo(out);
                baos.flush();
                out.flush();

                baos.close();
                out.close();
                saveSuccess = true;

            } catch (Exception e1) {
                CrashReporter.logException(e1);
            }

        }
        return saveSuccess;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }

        // The preview may still be set on imgToPublish, so it is recycled only once the activity
        // is being destroyed.
        if (null != smallBitmap && !smallBitmap.isRecycled()) {
            smallBitmap.recycle();
            smallBitmap = null;
            System.gc();
        }
    }

    /**
     * 设置第三方分享初始状态
     *
     * @param isSync
     * @param checkBox
     * @param textView
     */
    void setShareStatus(boolean isSync, CheckBox checkBox,TextView textView) {
        Log.v(TAG, "setShareStatus：" + isSync);
        if (isSync) {
            checkBox.setChecked(true);
            textView.setTextColor(Color.parseColor("#3a3a3a"));
        } else {
            checkBox.setChecked(false);
            textView.setTextColor(Color.parseColor("#b2b2b2"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Edit mode saves the post and flag; non-edit mode saves the image path and the text as a
        // trimmed plain string, so color spans and face images are not carried over.
        if (isEditMode) {
            outState.putParcelable("editPost", editPost);
            outState.putBoolean("isEditMode", isEditMode);
        } else {
            outState.putString("imageFilePath", imageFilePath);
            outState.putString("textToPublish", textToPublish.getText().toString().trim());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        isEditMode = savedInstanceState.getBoolean("isEditMode");
        if (isEditMode) {
            editPost = savedInstanceState.getParcelable("editPost");
        } else {
            imageFilePath = savedInstanceState.getString("imageFilePath");
            textToPublish.setText(savedInstanceState.getString("textToPublish"));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with the face panel open only closes the panel and consumes the key; otherwise a
        // cancel count is sent through MobclickAgent and the default back handling follows.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            if(this.facesView.getVisibility() == View.VISIBLE){
                showKeyboardStatus();
                return true;
            }else {
                Map<String, String> umengMap = new HashMap<String, String>();
                umengMap.put("取消的次数", "取消的次数");
                // 开启统计数量功能
                com.umeng.analytics.MobclickAgent.onEventValue(PublishActivity.this, "publishFlow",
                        umengMap, 1);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 发表帖子成功ev
     *
     * @param PublishModel
     */
    public void onEvent(PublishModel PublishModel) {
    }

    /**
     * 编辑帖子
     **/
    private void doEdit() {
        // The raw, untrimmed text is used, and mentions no longer present in it are dropped before
        // the user list is built.
        String content = textToPublish.getText().toString();
        checkAtUser(content);

        mProgressDialog = new MyProgressDialog(this);

        // Only content, mentions and the existing id go into the request; the image is not
        // changed.
        Post post = new Post();
        post.setContent(content);

        List<User> atUsers = new ArrayList<User>();

        for (int i = 0; i < atUserList.size(); i++) {
            User user = new User();
            user.setId(atUserList.get(i).getUserID());
            user.setName(atUserList.get(i).getUserName());
            atUsers.add(user);
        }
        post.setAtUsers(atUsers);
        post.setId(editPost.getId());
        UpdatePostRequest request = new UpdatePostRequest(post);
        getSpiceManager().execute(request,new com.octo.android.robospice.request.listener.RequestListener<BaseResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(PublishActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(BaseResponse response) {
                // On success the activity reports RESULT_OK, posts CountEvent(0) and closes; a
                // null response only dismisses the dialog.
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                if (response != null) {
                    if (response.isSuccess()) {
                        Toast.makeText(PublishActivity.this, "编辑成功", Toast.LENGTH_SHORT).show();
                        PublishActivity.this.setResult(RESULT_OK);
                        de.greenrobot.event.EventBus.getDefault().post(new CountEvent(0));
                        finish();
                    } else {
                        try {
                            // Shows the server error code and message; if building that text
                            // throws, a generic message is shown and the exception logged.
                            App.getInstance().showToast("Error Code " + response.getErrorCode() + ":" + response.message);
                        } catch (Exception e) {
                            App.getInstance().showToast("未知错误");
                            CrashReporter.logException(e);
                        }
                    }
                }
            }
        });
    }

    /**
     * AT好友是否超过5名
     *
     * @return
     */
    public boolean checkAtIsMoreThan5(String content) {
        // Prunes atUserList like checkAtUser, then returns true only when more than five mentions
        // remain, e.g. six names still present in the text. Matching is by substring, so "＠Al"
        // also matches text containing "＠Alice".
        boolean isMoreThan5 = false;
        if (null != atUserList && atUserList.size() > 0) {
            // Walking from the end keeps indices valid while entries are removed.
            for (int i = atUserList.size() - 1; i >= 0; i--) {
                if (!content.contains("＠"
                        + atUserList.get(i).getUserName())) {
                    atUserList.remove(atUserList.get(i));
                }
            }
            if (atUserList.size() > 5) {
                isMoreThan5 = true;
            }
        }
        return isMoreThan5;
    }

    /**
     * 检查AT好友是否取消
     *
     * @param content
     */
    private void checkAtUser(String content) {
        // Drops each user whose "＠" plus name no longer appears in content, walking backward so
        // removals skip nothing.
        if (null != atUserList && atUserList.size() > 0) {
            for (int i = atUserList.size() - 1; i >= 0; i--) {
                if (!content.contains("＠"
                        + atUserList.get(i).getUserName())) {
                    atUserList.remove(atUserList.get(i));
                }
            }
        }
    }

    //编辑话题点击监听事件
    private View.OnClickListener editTopicListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // Request code 100 is handled in onActivityResult as a topic name.
            Intent intent = new Intent(PublishActivity.this, PublishEditTopicActivity.class);
            startActivityForResult(intent, 100);
        }
    };

    //actionBar 发表按钮点击监听事件
    private View.OnClickListener publishBtnListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // Checks run in order: length limit, more than five mentions, then pruning and the
            // new/edit split.
            if (isTextOverloaded) {
                handler.sendEmptyMessage(TEXT_OVERLOADED);
            } else if (checkAtIsMoreThan5(textToPublish.getText().toString())) {
                handler.sendEmptyMessage(AT_MORE_THAN_FIVE);
            } else {
                checkAtUser(textToPublish.getText().toString());
                if (!isEditMode) {
                    // Flag 2 repeats the copy-failure message, 0 shows a progress dialog that
                    // IMAGE_COMPRESSED later dismisses before publishing, and 1 publishes
                    // immediately.
                    if (publishFlag == 2) {
                        handler.sendEmptyMessage(COPY_FAILED);
                    } else if (publishFlag != 1) {
                        Toast.makeText(PublishActivity.this, "图片压缩中，请稍等..",
                                Toast.LENGTH_SHORT).show();
                        mProgressDialog = new MyProgressDialog(
                                PublishActivity.this);
                        mProgressDialog.show();

                    } else {
                        doPublish();
                    }
                } else {
                    doEdit();
                }
            }
        }
    };

    /*
    键盘操作
     */
    void openKeyBoard() {
        // The soft input mode is set before the forced show so the window pans instead of
        // resizing.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN|
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        imm.showSoftInput(textToPublish, InputMethodManager.SHOW_FORCED);
    }
    /**
     * Shows the face panel; the button label and icon then name the keyboard, the mode the next
     * tap switches to.
     */
    void showEmojiStatus() {
        facesView.setVisibility(View.VISIBLE);
        switchInputBtnTv.setText("键盘");
        switchInputBtnImg.setImageResource(R.drawable.publish_keyboard);
    }
    void showKeyboardStatus(){
        // Hides the face panel and switches the button label and icon back to the face option.
        facesView.setVisibility(View.GONE);
        switchInputBtnTv.setText("表情");
        switchInputBtnImg.setImageResource(R.drawable.publish_emoji);

    }

    }
