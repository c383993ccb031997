/*
 * Lets the user compose an image post with text, emoticons, #topics# and ＠mentions, up to nine
 * images and three share toggles, then either save it as a local draft and queue its image
 * uploads, or send an edit of an existing post to the server. Images live in the static mDataList,
 * which the grid adapter, the image viewer, the camera result and the PickedImagesEvent handler
 * all share, and which is cleared on confirmed exit and in onDestroy. onCreate must read the
 * edit-mode and draft extras before initView and initData, because the grid's adapter and click
 * handling depend on them. A new post goes doPublish, then a network check, then publish. An edit
 * goes doEdit, which prunes mentions through checkAtUser before sending an UpdatePostRequest.
 */
package com.daltatec.muochi.ui.publish;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import android.support.v7.app.ActionBar;
import com.easemob.util.NetUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.ImageItem;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.event.PickedImagesEvent;
import com.daltatec.muochi.event.CountEvent;
import com.daltatec.muochi.event.MarkerEvent;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.post.UpdatePostRequest;
import com.daltatec.muochi.orm.DatabaseHelper;
import com.daltatec.muochi.orm.ImageDetail;
import com.daltatec.muochi.orm.PublishPost;
import com.daltatec.muochi.orm.PublishPostDAO;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.MainActivityNew;
import com.daltatec.muochi.ui.PublishEditTopicActivity;
import com.daltatec.muochi.ui.atFriends.AtListActivity;
import com.daltatec.muochi.ui.atFriends.FollowedUser;
import com.daltatec.muochi.ui.faces.ChatFace;
import com.daltatec.muochi.ui.faces.FaceConvertUtil;
import com.daltatec.muochi.ui.faces.FacesView;
import com.daltatec.muochi.ui.personal.AlbumGridView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.ui.view.notificationView.Configuration;
import com.daltatec.muochi.ui.view.notificationView.Effects;
import com.daltatec.muochi.ui.view.notificationView.NotificationView;
import com.daltatec.muochi.utils.CrashReporter;
import com.daltatec.muochi.utils.KeyboardUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;

import de.greenrobot.event.EventBus;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishMultiActivity extends BaseActivity {

    public static final String TAG = "PublishMultiActivity";
    /**
     * Message codes for the handler below, each mapped to one red tip through showTip.
     */
    private static final int TEXT_OVERLOADED = 151553;
    private static final int ATLEAST_ONE_PIC = 151554;
    private static final int NO_NET_CONNECTION = 151555;

    private EditText contentEt;
    private AlbumGridView picsGv;
    private TextView curTextNum;
    private LinearLayout editTopicBtn;
    private String topicStr;
    private boolean isShareToWeibo = false;//是否分享到微博
    private boolean isShareToWeixin = false;//是否分享到微信
    private boolean isShareToQzone = false;//是否分享到qq空间
    private LinearLayout shareToWeiboLL;//分享到微博Btn
    private LinearLayout shareToWeixinLL;//分享到微信Btn
    private LinearLayout shareToQzoneLL;//分享到空间Btn
    private CheckBox weiboCb, qZoneCb, weixinCb;
    private TextView weiboTv, weixinTv, qZoneTv;
    private FacesView facesView;
    private LinearLayout atBtn, switchInputBtn;
    private ImageView switchInputBtnImg;
    private TextView switchInputBtnTv;

    /**
     * Static, so it outlives any single instance and is shared with every class that reads it. The
     * adapter holds this same list, so images added elsewhere show up once onResume calls
     * notifyDataSetChanged.
     */
    public static List<LocalImageItem> mDataList = new ArrayList<LocalImageItem>();
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private MyProgressDialog mProgressDialog;

    /**
     * Set by afterTextChanged when the text passes 500 characters, and checked first by both
     * publish and doEdit.
     */
    private boolean isTextOverloaded = false;//用户输入的文字是否超过限制数目
    /**
     * Users mentioned in the text. onActivityResult rejects a user already present according to
     * contains, and doEdit prunes users whose mention text was deleted.
     */
    private List<FollowedUser> atUserList = new ArrayList<>();//@过的人
    private Post editPost;
    /**
     * Read from the "entrance" extra, default 0, and forwarded to the PublishInfo event and to
     * each upload job.
     */
    private int entrance_type;//从哪个入口进来
    /**
     * Set by takePhoto before the camera starts and read when request 257 returns, because the
     * camera writes to this file instead of returning data.
     */
    private String takePicturePath = ""; //相机拍照得到图片地址
    private ImagePublishAdapter mAdapter;

    private boolean isEditMode = false;

    /**
     * A nonzero value means a saved draft is being edited again: publish deletes its old rows,
     * merges its mentions and marks the new draft with upStatus 1.
     */
    private long lastDraftId;
    private String lastText;
    /**
     * Mentions stored with the draft being edited again, appended to the new mention list at
     * publish time.
     */
    private List<User> lastAtUsers;
    private DatabaseHelper databaseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_multi);
        databaseHelper = DatabaseHelper.getHelper(this);

        setActionBar();
        // Must be known before initView, which passes it to the adapter and skips the grid click
        // listener in edit mode.
        isEditMode = getIntent().getBooleanExtra("isEditMode", false);
        lastDraftId = getIntent().getLongExtra("lastDraftId", 0l);
        initView();
        initData();
    }

    private void initData() {
        topicStr = getIntent().getStringExtra("topic");
        entrance_type = getIntent().getIntExtra("entrance", 0);
        // A topic extra is inserted as "#topic#"; for example "cats" becomes "#cats#". In the new,
        // empty field the selection index 0 is not less than length 0, so the text is appended.
        if (!TextUtils.isEmpty(topicStr)) {
            String text = "#" + topicStr + "#";
            int insertIndex = contentEt.getSelectionStart();
            Editable editable = contentEt.getEditableText();
            if (insertIndex < 0 || insertIndex >= editable.length()) {
                editable.append(text);
            } else {
                editable.insert(insertIndex, text);
            }
        }
        // The draft's text replaces the whole field, so a topic inserted just above is overwritten
        // whenever the draft text is non-empty.
        if (lastDraftId != 0l) {
            lastText = getIntent().getStringExtra("last_text");
            if (!TextUtils.isEmpty(lastText)) {
                contentEt.setText(FaceConvertUtil.getInstace().getExpressionString(this, lastText));
            }
            lastAtUsers = getIntent().getParcelableArrayListExtra("last_at_users");
        }
        List<LocalImageItem> datas = new ArrayList<LocalImageItem>();
        // In edit mode the images come from the server post as small and large URLs, with no local
        // source path.
        if (isEditMode) {
            editPost = getIntent().getParcelableExtra("editPost");
            for (ImageItem tempImg : editPost.getImages()) {
                LocalImageItem tempLocalImg = new LocalImageItem();
                tempLocalImg.smallUrl = tempImg.getImage();
                tempLocalImg.largeUrl = tempImg.getLargeImage();
                datas.add(tempLocalImg);
            }
            //分段处理content ， @过的人区分
            List<Post.Segment> contentList = editPost.getSegments();
            //添加所有@的人
            if (contentList != null && contentList.size() > 0) {
                // Each mention segment becomes a FollowedUser. A refId that is not a number is
                // logged and that mention is skipped, without stopping the rest.
                for (Post.Segment content : contentList) {
                    if (content.isAt()) {
                        try {
                            FollowedUser atUser = new FollowedUser();
                            atUser.setUserID(Integer.parseInt(content.getRefId()));
                            // The segment's text holds the "＠" that checkAtUser adds to the name.
                            atUser.setUserName(StringUtils.removeStart(content.getText(), "＠"));
                            atUserList.add(atUser);
                        } catch (NumberFormatException e) {
                            CrashReporter.logException(e);
                        }
                    }
                }
                // Rebuilds the styled text: topics wrapped as " #name# " and tinted, mentions
                // tinted in another color, and plain text passed through the emoticon converter.
                // For example, the segments "hi ", topic "cats" and mention "＠Ann" give "hi
                // #cats# ＠Ann".
                SpannableStringBuilder sb = new SpannableStringBuilder();
                for (Post.Segment segment : contentList) {
                    String temp;
                    int lastSum;
                    if (segment.isTopic()) {
                        temp = " #" + segment.getText() + "# ";
                        lastSum = sb.length();
                        sb.append(temp);
                        sb.setSpan(new ForegroundColorSpan(0xFF1F96D3), lastSum, sb.length(), 0);
                    } else if (segment.isAt()) {
                        String str = segment.getText();
                        lastSum = sb.length();
                        sb.append(str);
                        sb.setSpan(new ForegroundColorSpan(0xFF00A0E9), lastSum, sb.length(), 0);
                    } else {
                        sb.append(FaceConvertUtil.getInstace().getExpressionString(this, segment.getText()));
                    }
                }
                contentEt.setText(sb);
            } else {
                // With no segments the raw content is shown, and atUserList stays empty.
                contentEt.setText(FaceConvertUtil.getInstace().getExpressionString(this, editPost.getContent()));
            }
        } else {
            // Pickers send LocalImageItems; createPublishMultiNormal sends plain paths.
            List<?> extra = (List<?>) getIntent().getSerializableExtra("image_list");
            datas = new ArrayList<>();
            // A missing extra gives no images. An item that is not a LocalImageItem becomes one
            // whose sourcePath is the item's string form.
            for (Object item : extra == null ? new ArrayList<>() : extra) {
                LocalImageItem image = item instanceof LocalImageItem ? (LocalImageItem) item : new LocalImageItem();
                if (!(item instanceof LocalImageItem)) image.sourcePath = String.valueOf(item);
                datas.add(image);
            }
        }
        // The images are appended to the static list, not put in its place, so anything left in it
        // stays in front of them.
        if (datas != null && datas.size() > 0) {
            mDataList.addAll(datas);
        }
    }

    /**
     * Replaces the action bar with a custom view that has a publish button and a back button.
     */
    @SuppressLint("InflateParams")
    private void setActionBar() {
        // 定制ActionBar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);

            actionBar.setDisplayShowCustomEnabled(true);
            LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View customView = mInflater.inflate(R.layout.actionbar_publish, null);
            ActionBar.LayoutParams layout = new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            actionBar.setCustomView(customView, layout);

            TextView publishBtn = (TextView) customView.findViewById(R.id.activity_publish_pBtn);
            publishBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    closeKeyboard();
                    // In edit mode the progress dialog is made once here, and doEdit's result
                    // callbacks dismiss it when it is non-null.
                    if (isEditMode) {
                        if (mProgressDialog == null) {
                            mProgressDialog = new MyProgressDialog(PublishMultiActivity.this);
                        }
                        doEdit();
                    } else {
                        doPublish();
                    }

                }
            });
            ImageView backIv = (ImageView) customView
                    .findViewById(R.id.iv_conback);
            backIv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    closeKeyboard();
                    // Back in the bar asks for confirmation through the same dialog as the
                    // hardware back key.
                    showExitAlert();
                }
            });
        }
    }

    /**
     * Used by the grid click listener, where the position equal to this size is the add tile after
     * the last image.
     */
    private int getDataSize() {
        return mDataList == null ? 0 : mDataList.size();
    }


    /**
     * Created in a field initializer on the UI thread, so the messages run on the main thread.
     * Every message is consumed, because the callback returns true.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case TEXT_OVERLOADED:
                    showTip("您的文字超出了字数限制");
                    break;
                case ATLEAST_ONE_PIC:
                    showTip("请至少选择一张图片");
                    break;
                case NO_NET_CONNECTION:
                    showTip("当前无网络连接");
                    break;
                // Posted with a 200 ms delay after a topic or mention is inserted, to bring the
                // keyboard back after returning from the picker.
                case 8193:
                    openKeyBoard();
                    break;
                case 8194:
                    closeKeyboard();
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    private void initView() {
        setTitle("返回");
        contentEt = (EditText) findViewById(R.id.publishMulti_text);
        picsGv = (AlbumGridView) findViewById(R.id.publishMulti_gv);
        picsGv.setSelector(new ColorDrawable(Color.TRANSPARENT));


        // The adapter gets the static list itself, so it sees later additions without being
        // rebuilt.
        mAdapter = new ImagePublishAdapter(this, mDataList, isEditMode);
        picsGv.setAdapter(mAdapter);
        // Without this listener, edit mode cannot add images or open the viewer.
        if (!isEditMode) {
            picsGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    closeKeyboard();
                    // With 3 images, positions 0 to 2 open the viewer at that image, and position
                    // 3 opens the camera/album menu.
                    if (position == getDataSize()) {
                        showPublishMenu();
                    } else {
                        Intent intent = new Intent(PublishMultiActivity.this, AllImageViewPagerActivity.class);
                        // The list is passed as Serializable, which works because it is an
                        // ArrayList.
                        intent.putExtra("image_list", (Serializable) mDataList);
                        intent.putExtra("current_img_position", position);
                        startActivity(intent);
                    }
                }
            });
        }

        curTextNum = (TextView) findViewById(R.id.activity_publish_currentNum);
        editTopicBtn = (LinearLayout) findViewById(R.id.activity_publish_editTopicBtn);
        facesView = (FacesView) findViewById(R.id.activity_publish_facesView);
        switchInputBtn = (LinearLayout) findViewById(R.id.activity_public_switchInputBtn);
        switchInputBtnTv = (TextView) findViewById(R.id.activity_public_switchInputBtn_tv);
        switchInputBtnImg = (ImageView) findViewById(R.id.activity_public_switchInputBtn_img);
        atBtn = (LinearLayout) findViewById(R.id.activity_public_atBtn);
        shareToWeiboLL = (LinearLayout) findViewById(R.id.publish_share2weibo_ll);
        shareToWeixinLL = (LinearLayout) findViewById(R.id.publish_share2weixin_ll);
        shareToQzoneLL = (LinearLayout) findViewById(R.id.publish_share2qzone_ll);
        weiboCb = (CheckBox) findViewById(R.id.publish_share2weibo_cb);
        qZoneCb = (CheckBox) findViewById(R.id.publish_share2qzone_cb);
        weixinCb = (CheckBox) findViewById(R.id.publish_share2weixin_cb);
        weiboTv = (TextView) findViewById(R.id.publish_share2weibo_tv);
        weixinTv = (TextView) findViewById(R.id.publish_share2weixin_tv);
        qZoneTv = (TextView) findViewById(R.id.publish_share2qzone_tv);
        // Share toggles persist in the "mochi" preferences, so each one starts from its last saved
        // state.
        preferences = getSharedPreferences("mochi",
                Context.MODE_PRIVATE);
        editor = preferences.edit();
        isShareToWeibo = preferences.getBoolean("isShareToWeibo", false);
        isShareToQzone = preferences.getBoolean("isShareToQzone", false);
        isShareToWeixin = preferences.getBoolean("isShareToWeixin", false);
        setShareStatus(isShareToWeibo, weiboCb, weiboTv);
        setShareStatus(isShareToWeixin, weixinCb, weixinTv);
        setShareStatus(isShareToQzone, qZoneCb, qZoneTv);
        // Each share row flips its flag, updates the checkbox and label, and commits the
        // preference at once.
        shareToWeiboLL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isShareToWeibo = !isShareToWeibo;
                setShareStatus(isShareToWeibo, weiboCb, weiboTv);
                editor.putBoolean("isShareToWeibo", isShareToWeibo);
                editor.commit();
            }
        });
        shareToWeixinLL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isShareToWeixin = !isShareToWeixin;
                setShareStatus(isShareToWeixin, weixinCb, weixinTv);
                editor.putBoolean("isShareToWeixin", isShareToWeixin);
                editor.commit();
            }
        });
        shareToQzoneLL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isShareToQzone = !isShareToQzone;
                setShareStatus(isShareToQzone, qZoneCb, qZoneTv);
                editor.putBoolean("isShareToQzone", isShareToQzone);
                editor.commit();
            }
        });
        contentEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Only a single typed character is checked. Typing "@" or the full-width "＠"
                // removes it and opens the mention picker instead. Text pasted in with more than
                // one character is not intercepted.
                if (start >= 0 && count == 1) {
                    CharSequence c = s.subSequence(start, start + count);
                    if (c.toString().equals("@") || c.toString().equals("＠")) {
                        // The delete fires this watcher again with count 0, so it does not loop.
                        contentEt.getText().delete(start, start + count);
                        closeKeyboard();
                        Intent intent = new Intent(PublishMultiActivity.this, AtListActivity.class);
                        startActivityForResult(intent, 4098);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length colors: 0 is grey, 1 to 500 is green, and above 500 is red and sets the
                // overload flag; for example, 501 characters blocks both publish and edit.
                // Emoticons count by the length of their text in the field.
                int leng = contentEt.length();
                if (leng == 0) {
                    isTextOverloaded = false;
                    curTextNum.setTextColor(Color.parseColor("#A0A0A0"));
                } else if (leng > 0 && leng <= 500) {
                    isTextOverloaded = false;
                    curTextNum.setTextColor(Color.parseColor("#8FC31F"));
                } else if (leng > 500) {
                    isTextOverloaded = true;
                    curTextNum.setTextColor(Color.parseColor("#C30D23"));
                }
                curTextNum.setText(String.valueOf(leng));

            }
        });
        // A tap on the text while the emoticon panel is open switches back to the keyboard.
        contentEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (facesView.getVisibility() == View.VISIBLE) {
                    showKeyboardStatus();
                    openKeyBoard();
                }
            }
        });
        // Toggles between the emoticon panel and the soft keyboard, updating the button's label
        // and icon each time.
        switchInputBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (facesView.getVisibility() == View.VISIBLE) {
                    showKeyboardStatus();
                    openKeyBoard();
                } else {
                    showEmojiStatus();
                    KeyboardUtils.hideKeyboard(PublishMultiActivity.this);
                }

            }
        });
        facesView.setOnFaceOptionsListener(new FacesView.OnFaceClickedListener() {
            @Override
            public void onFaceSelect(ChatFace chatFace) {
                // The emoticon span from addFace goes in at the cursor, or is appended when the
                // cursor is at or past the end.
                SpannableString spannableString = FaceConvertUtil.getInstace().addFace(PublishMultiActivity.this, chatFace.getId(), chatFace.getCharacter(), contentEt);
                int insertIndex = contentEt.getSelectionStart();
                Editable editable = contentEt.getEditableText();
                if (insertIndex < 0 || insertIndex >= editable.length()) {
                    editable.append(spannableString);
                } else {
                    editable.insert(insertIndex, spannableString);
                }
            }

            @Override
            public void onFaceDelete() {
                // Emoticon backspace: if the character before the cursor is "]", it deletes back
                // to the last "[" so a bracketed code goes as one unit; otherwise it deletes one
                // character. For example, "ab[smile]" with the cursor at 9 leaves "ab".
                int selection = contentEt.getSelectionStart();
                String text = contentEt.getText().toString().substring(0, selection);
                if (selection > 0) {
                    String text2 = text.substring(selection - 1);
                    if ("]".equals(text2)) {
                        int start = text.lastIndexOf("[");
                        // With no "[" before the cursor, only the "]" is deleted.
                        if (start < 0) start = selection - 1;
                        contentEt.getText().delete(start, selection);
                    } else {
                        contentEt.getText().delete(selection - 1, selection);
                    }
                }
            }
        });
        // The mention button opens the same picker as typing "@", with the same request code.
        atBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeKeyboard();
                Intent intent = new Intent(PublishMultiActivity.this, AtListActivity.class);
                startActivityForResult(intent, 4098);
            }
        });
        // Opens the topic picker, whose result is handled under request 4097 in onActivityResult.
        editTopicBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeKeyboard();
                Intent intent = new Intent(PublishMultiActivity.this, PublishEditTopicActivity.class);
                startActivityForResult(intent, 4097);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored for every request.
        if (resultCode == RESULT_OK) {
            if (requestCode == 4097) {
                // The chosen topic is inserted at the cursor as "#name#", the same way as a topic
                // from the intent.
                String topic = data.getStringExtra("topicName");
                String text = "#" + topic + "#";
                int insertIndex = contentEt.getSelectionStart();
                Editable editable = contentEt.getEditableText();
                if (insertIndex < 0 || insertIndex >= editable.length()) {
                    editable.append(text);
                } else {
                    editable.insert(insertIndex, text);
                }
                handler.sendMessageDelayed(handler.obtainMessage(8193), 200);
            } else if (requestCode == 4098) {
                FollowedUser clickedUser = (FollowedUser) data.getSerializableExtra("clickedUser");
                // A user already mentioned gets a toast and an early return, which skips
                // super.onActivityResult.
                if (!atUserList.contains(clickedUser)) {
                    atUserList.add(clickedUser);
                    // The full-width "＠" plus the name is the same text that checkAtUser later
                    // searches for. The trailing space separates the mention from what follows.
                    String text = "＠" + clickedUser.getUserName() + " ";

                    int insertIndex = contentEt.getSelectionStart();
                    SpannableString ss = new SpannableString(text);
                    ss.setSpan(new ForegroundColorSpan(0xFF00A0E9), 0, text.length(), 0);
                    Editable editable = contentEt.getEditableText();
                    if (insertIndex < 0 || insertIndex >= editable.length()) {
                        editable.append(ss);
                    } else {
                        editable.insert(insertIndex, ss);
                    }
                    handler.sendMessageDelayed(handler.obtainMessage(8193), 200);
                } else {
                    App.getInstance().showToast("已经＠过此墨友");
                    return;
                }
            } else {
                //拍照返回
                if (requestCode == 257 && mDataList.size() < 9) {
                    if (!TextUtils.isEmpty(takePicturePath)) {
                        LocalImageItem tempImg = new LocalImageItem();
                        tempImg.sourcePath = (takePicturePath);
                        mDataList.add(tempImg);
                    }
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a one-line red notification at R.id.notificationView: it slides in over 700 ms and
     * stays 1500 ms.
     */
    private void showTip(String content) {
        Configuration configuration = new Configuration.Builder().setAnimDuration(700).setDispalyDuration(1500)
                .setBackgroundColor("#FFC30D23")
                .setTextColor("#FFFFFF").setIconBackgroundColor("#FFFFFFFF")
                .setTextPadding(10)
                .setViewHeight(48)
                .setTextLines(1)
                .setTextGravity(Gravity.CENTER)
                .build();
        NotificationView.build(PublishMultiActivity.this, content,
                Effects.slideIn, R.id.notificationView, configuration).show();
    }

    /**
     * Checked means a checked box and a dark label; unchecked means a cleared box and a light grey
     * label.
     */
    private void setShareStatus(boolean isShare, CheckBox cb, TextView tv) {
        if (isShare) {
            cb.setChecked(true);
            tv.setTextColor(Color.parseColor("#3a3a3a"));
        } else {
            cb.setChecked(false);
            tv.setTextColor(Color.parseColor("#b2b2b2"));
        }
    }

    /**
     * On Wi-Fi it publishes at once. On any other data connection it asks before publishing,
     * because images use a lot of data. With no connection it shows the no-network tip.
     */
    private void doPublish() {
        if (NetUtils.hasNetwork(this) && NetUtils.isWifiConnection(this)) {
            publish();
        } else if (NetUtils.hasDataConnection(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    PublishMultiActivity.this);
            builder.setTitle("提示");
            builder.setMessage("您当前处于非Wi-Fi环境，发布图片将消耗较大的流量，是否继续？");
            builder.setPositiveButton("继续发布", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    publish();
                }
            });
            builder.setNegativeButton("取消", null);
            builder.create().show();
        } else {
            handler.sendEmptyMessage(NO_NET_CONNECTION);
        }

    }

    /**
     * Text length is checked before the image count, so an overlong post with no images shows only
     * the length tip.
     */
    private void publish() {
        if (isTextOverloaded) {
            handler.sendEmptyMessage(TEXT_OVERLOADED);
            return;
        } else if (mDataList.size() == 0) {
            handler.sendEmptyMessage(ATLEAST_ONE_PIC);
            return;
        }
        CustomEvent event = new CustomEvent("publish-try");
        // Logs a custom analytics event with the current user's id, so a current user must be
        // present.
        event.putCustomAttribute("user_id", Integer.valueOf(LocalSession.getInstance().getCurrentUser().getId()));
        Answers.getInstance().logCustom(event);

        // The share flags go in field order: isShareToWeibo, isShareToWeixin, isShareToQzone.
        boolean[] shares = {isShareToWeibo,
                isShareToWeixin, isShareToQzone};
        List<User> atUsers = new ArrayList<User>();
        for (int i = 0; i < atUserList.size(); i++) {
            User user = new User();
            user.setId(atUserList.get(i).getUserID());
            user.setName(atUserList.get(i).getUserName());
            atUsers.add(user);
        }

        //先删除之前草稿列表
        if (lastDraftId != 0l) {
            if (lastAtUsers != null && lastAtUsers.size() > 0) {
                for (User temp : lastAtUsers) {
                    atUsers.add(temp);
                }
            }

            try {
                String delCmd = "DELETE FROM db_publish_post WHERE draft_id = \"" + lastDraftId + "\"";
                databaseHelper.getDao(PublishPost.class).executeRaw(delCmd);

                delCmd = "DELETE FROM db_publish_post WHERE draft_id = \"" + lastDraftId + "\"";
                databaseHelper.getDao(ImageDetail.class).executeRaw(delCmd);
            } catch (SQLException e) {
                CrashReporter.logException(e);
            }
        }
        //生成并保存到 数据库草稿列表中
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        Gson gson = gsonBuilder.create();
        PublishPost tempPost = new PublishPost();
        tempPost.atList = gson.toJson(atUsers);
        tempPost.content = contentEt.getText().toString().trim();
        // The whole image list is stored as JSON alongside the per-image rows written below.
        tempPost.imagesList = gson.toJson(mDataList);
        tempPost.shares = gson.toJson(shares);
        tempPost.isShareToWeibo = isShareToWeibo;
        tempPost.isShareToWeixin = isShareToWeixin;
        tempPost.isShareToQzone = isShareToQzone;
        // upStatus marks the draft as re-edited (1) or new (0).
        if (lastDraftId != 0l) {
            tempPost.upStatus = 1;
        } else {
            tempPost.upStatus = 0;
        }


        PublishPostDAO publishPostDAO = new PublishPostDAO(this);
        // The id returned here links each ImageDetail row, the upload jobs and the event's
        // timestamp to this draft.
        long dpId = publishPostDAO.createOrUpdate(tempPost);
        List<ImageDetail> tempDatas = new ArrayList<>();

        try {
            // One row per image, marked not uploaded. A SQL error stops the loop, so later images
            // get no row, but the images already added to tempDatas are still uploaded.
            for (LocalImageItem tempImg : mDataList) {
                ImageDetail temp = new ImageDetail();
                temp.imagePath = tempImg.sourcePath;
                temp.isUploaded = 0;
                temp.draftId = dpId;
                tempDatas.add(temp);
                databaseHelper.getDao(ImageDetail.class).createOrUpdate(temp);
            }
        } catch (SQLException e) {
            CrashReporter.logException(e);
        }

        // Posted in both cases, before the case-specific events.
        EventBus.getDefault().post(new com.daltatec.muochi.event.ReloadEvent());

        // A re-edited draft only posts MarkerEvent: it neither opens the main screen nor queues
        // uploads here. A new post announces itself, opens MainActivityNew with flag 1000 and
        // queues one upload per image.
        if (lastDraftId != 0l) {
            // 重新编辑的草稿
            EventBus.getDefault().post(new MarkerEvent());
        } else {
            com.daltatec.muochi.event.PublishInfo eventPub = new com.daltatec.muochi.event.PublishInfo();
            eventPub.type = entrance_type;
            eventPub.publishPost = tempPost;
            // Copies the paths into a new list, so clearing mDataList in onDestroy does not empty
            // the event's list.
            eventPub.imageUrls = new ArrayList<>(); for (LocalImageItem item : mDataList) eventPub.imageUrls.add(item.sourcePath);
            eventPub.timestamp = dpId;
            EventBus.getDefault().post(eventPub);

            Intent intent = new Intent(this,
                    MainActivityNew.class);
            intent.putExtra("flag", 1000);
            startActivity(intent);

            uploadImage(dpId, tempDatas, entrance_type);
        }

        // Leaving the screen triggers onDestroy, which clears the shared image list.
        finish();
    }

    /**
     * Adds one ImageUploadTask per saved image to the app's job manager, each tagged with the
     * draft id and entrance type.
     */
    private void uploadImage(long dpId, List<ImageDetail> tempDatas, int entrance_type) {

        for (ImageDetail temp : tempDatas) {
            com.daltatec.muochi.utils.ImageUploadTask iupt = new com.daltatec.muochi.utils.ImageUploadTask(dpId, temp.imagePath, entrance_type);
            App.getInstance().getJobManager().addJob(iupt);
        }
    }

    /**
     * Uses the same length and image checks as publish but no network check. The request carries
     * the raw, untrimmed text, the pruned mentions and the post id, but no images.
     */
    private void doEdit() {
        if (isTextOverloaded) {
            handler.sendEmptyMessage(TEXT_OVERLOADED);
        } else if (mDataList.size() == 0) {
            handler.sendEmptyMessage(ATLEAST_ONE_PIC);
        } else {
            String content = contentEt.getText().toString();
            // Pruning must happen before the mention list is built, so users whose mention text
            // was deleted are not sent.
            checkAtUser(content);
            Post atPost = new Post();
            atPost.setContent(content);
            List<User> atUsers = new ArrayList<User>();
            for (int i = 0; i < atUserList.size(); i++) {
                User user = new User();
                user.setId(atUserList.get(i).getUserID());
                user.setName(atUserList.get(i).getUserName());
                atUsers.add(user);
            }
            atPost.setAtUsers(atUsers);
            atPost.setId(editPost.getId());

            UpdatePostRequest request = new UpdatePostRequest(atPost);
            getSpiceManager().execute(request, new com.octo.android.robospice.request.listener.RequestListener<BaseResponse>() {

                @Override
                public void onRequestFailure(SpiceException e) {
                    // On failure the dialog is dismissed and a request-failed toast is shown. The
                    // screen stays open for another try.
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(PublishMultiActivity.this, "请求失败", Toast.LENGTH_SHORT)
                            .show();
                }

                @Override
                public void onRequestSuccess(BaseResponse atResponse) {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    // A null response only dismisses the dialog, with no message.
                    if (atResponse != null) {
                        if (atResponse.isSuccess()) {
                            Toast.makeText(PublishMultiActivity.this, "编辑成功",
                                    Toast.LENGTH_SHORT).show();
                            try {
                                // After a successful edit, any local draft row whose serverid
                                // equals the post id is deleted. The number of deleted rows is
                                // only logged.
                                String delCmd = "DELETE FROM db_publish_post WHERE serverid = \"" + editPost.getId() + "\"";
                                int count = databaseHelper.getDao(PublishPost.class).executeRaw(delCmd);
                                Log.v("xxxxx", "编辑发布成功 数据库result = " + count);
                            } catch (SQLException e) {
                                CrashReporter.logException(e);
                            }

                            // The caller gets RESULT_OK, and a CountEvent(0) is posted before the
                            // screen closes.
                            setResult(RESULT_OK);
                            EventBus.getDefault().post(new CountEvent(0));
                            finish();
                        } else {
                            try {
                                // Shows the server's error code and message. If building that text
                                // throws, a generic error toast is shown and the exception is
                                // logged.
                                App.getInstance().showToast("Error Code " + atResponse.getErrorCode() + ":" + atResponse.message);
                            } catch (Exception e) {
                                App.getInstance().showToast("未知错误");
                                CrashReporter.logException(e);
                            }
                        }
                    }
                }

            });
        }
    }

    /**
     * Drops each user whose "＠name" no longer occurs in the text. For example, with [Ann, Bob] and
     * the text "hi ＠Ann", Bob is removed.
     */
    private void checkAtUser(String text) {
        if (atUserList != null && atUserList.size() > 0) {
            // 倒序遍历，删除时不会跳过后面的元素
            for (int i = atUserList.size() - 1; i >= 0; i--) {
                if (!text.contains("＠" + atUserList.get(i).getUserName())) {
                    atUserList.remove(i);
                }
            }
        }
    }


    /**
     * Back first closes an open emoticon panel; otherwise it asks to confirm exit. Either way the
     * key is consumed, so the activity never closes without the dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (facesView.getVisibility() == View.VISIBLE) {
                showKeyboardStatus();
                return true;
            }
            showExitAlert();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Confirming logs a cancel analytics event, clears the shared image list so the next screen
     * starts empty, and finishes.
     */
    private void showExitAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否退出本次编辑？");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String, String> map = new HashMap<>();
                map.put("取消的次数", "取消的次数");
                com.umeng.analytics.MobclickAgent.onEventValue(PublishMultiActivity.this, "publishFlow", map, 1);
                mDataList.clear();
                finish();
            }
        });
        builder.setNegativeButton("否", null);
        builder.create().show();
    }

    /**
     * Emoticon mode: the panel is shown, and the switch button offers the keyboard.
     */
    private void showEmojiStatus() {
        facesView.setVisibility(View.VISIBLE);
        switchInputBtnTv.setText("键盘");
        switchInputBtnImg.setImageResource(R.drawable.publish_keyboard);
    }

    /**
     * Keyboard mode: the panel is hidden, and the switch button offers emoticons.
     */
    private void showKeyboardStatus() {
        facesView.setVisibility(View.GONE);
        switchInputBtnTv.setText("表情");
        switchInputBtnImg.setImageResource(R.drawable.publish_emoji);
    }

    /**
     * peekDecorView returns null before the window has a decor view, in which case there is
     * nothing to hide.
     */
    private void closeKeyboard() {
        View v = getWindow().peekDecorView();
        if (v != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

    }

    /**
     * Sets the window's soft-input mode, then asks the input manager to show the keyboard for the
     * text field.
     */
    private void openKeyBoard() {
        InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        m.showSoftInput(contentEt, 2);
    }

    /**
     * Refreshes the grid so images added while this screen was in the background, by the camera or
     * the album picker, appear.
     */
    @Override
    public void onResume() {
        super.onResume();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows a full-screen popup with camera and album choices. A tap on the popup's own background
     * dismisses it.
     */
    public void showPublishMenu() {
        View contentView = View.inflate(this, R.layout.publish_dialog, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        LinearLayout takePhotoRl = (LinearLayout) contentView.findViewById(R.id.pickPhotoContainer_takePhoto);
        LinearLayout chooseAlbumRl = (LinearLayout) contentView.findViewById(R.id.pickPhotoContainer_getPhotoFromAlbum);

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        takePhotoRl.setOnClickListener(new View.OnClickListener() {
            //拍照按钮
            @Override
            public void onClick(View v) {
                takePhoto();
                popupWindow.dismiss();
            }
        });

        chooseAlbumRl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Remaining slots are 9 minus the held images, never below 0; for example, 7
                // images leave 2. Entrance 2 tags the picker so onEventMainThread accepts its
                // result.
                int canAddNum = 9 - mDataList.size();
                if (canAddNum < 0) {
                    canAddNum = 0;
                }
                Intent intent = new Intent(PublishMultiActivity.this, ImageChooseActivity.class);
                intent.putExtra("can_add_image_size", canAddNum);
                intent.putExtra("entrance", 2);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });

        // A transparent background is set so the popup has one, as its outside touches need.
        ShapeDrawable bgDrawable = new ShapeDrawable(new OvalShape());
        bgDrawable.getPaint().setColor(getResources().getColor(android.R.color.transparent));
        popupWindow.setBackgroundDrawable(bgDrawable);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.ActionBarStyle_Transparent_TitleTextStyle);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * The camera writes to a new file named after the current milliseconds under
     * STORAGE_DIR/LargeImg, and its path is kept for the request-257 result.
     */
    public void takePhoto() {
        // 直接使用照相机
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File outFile = new File(com.daltatec.muochi.AppConstants.STORAGE_DIR + "/LargeImg/",
                String.valueOf(System.currentTimeMillis()) + ".jpg");
        // A missing file gets its folder made. An existing file with that name is deleted first.
        if (!outFile.exists()) {
            outFile.getParentFile().mkdirs();
        } else {
            if (outFile.exists()) {
                outFile.delete();
            }
        }
        takePicturePath = outFile.getPath();
        intent.putExtra("output", Uri.fromFile(outFile));
        startActivityForResult(intent, 257);
    }

    /**
     * Only events tagged with entrance 2, from this screen's album picker, are taken. Their paths
     * are appended with no nine-image check here, and the grid shows them on the next onResume.
     */
    public void onEventMainThread(PickedImagesEvent event) {
        Log.v("xxxxx", "multi entrance = " + event.entrance);
        if (event.entrance == 2) {
            List<String> tempTakePicPath = event.imagePaths;
            if (tempTakePicPath != null) {
                for (String str : tempTakePicPath) {
                    LocalImageItem tempImg = new LocalImageItem();
                    tempImg.sourcePath = (str);
                    mDataList.add(tempImg);
                }
            }
        }
    }

    /**
     * Clearing the static list here keeps images from this session out of the next instance.
     */
    @Override
    protected void onDestroy() {
        mDataList.clear();
        super.onDestroy();
    }
}
