/*
 * Shows one or more posts as swipeable PostDetailFragment pages, with one shared comment bar below
 * them. onCreate reads entranceType from the launching intent: 1 means a list of posts plus a
 * starting position, 2 means one parcelled post, and 3 means only a post id. It builds the
 * fragment list from that and hands it to the inner FragmentViewPagerAdapter, which puts each
 * fragment's view into the JazzyViewPager and tracks the current page. The face panel, the
 * @-mention picker and the reply requests from fragments all edit one EditText. sendComment turns
 * that text and atUserList into a Comment, submits it through the spice manager and appends the
 * result to the current page's fragment.
 */
package com.daltatec.muochi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Comment;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.event.PostEvent;
import com.daltatec.muochi.network.post.SendCommentRequest;
import com.daltatec.muochi.ui.atFriends.AtListActivity;
import com.daltatec.muochi.ui.atFriends.FollowedUser;
import com.daltatec.muochi.ui.custom.JazzyViewPager;
import com.daltatec.muochi.ui.custom.OutlineContainer;
import com.daltatec.muochi.ui.faces.ChatFace;
import com.daltatec.muochi.ui.faces.FaceConvertUtil;
import com.daltatec.muochi.ui.faces.FacesView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.KeyboardUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements PostDetailFragment.onSendCommentsListener so the page fragments can call replyComment
 * and clearReplyingComment on this activity.
 */
public class PostDetailActivityNew extends BaseFragmentActivity implements View.OnClickListener, PostDetailFragment.onSendCommentsListener {

    private JazzyViewPager viewPager;
    private ImageButton switchInputBtn;
    private ImageButton atBtn;
    private EditText commentInputView;
    private Button sendCommentButton;
    private FacesView facesView;

    /**
     * Null means the next send is a top-level comment; replyComment sets it and
     * clearReplyingComment resets it.
     */
    private Comment curReplyComment = null;
    private ArrayList<Post> posts;//详情页面可以向左滑动，此为可以滑动的所有post数据集合
    /**
     * Index into posts of the page shown first for entranceType 1; it is saved and restored with
     * posts.
     */
    private int curPosition;
    /**
     * Post whose id sendComment uses for entrance types 1 and 2; type 3 never sets it and uses
     * type3PostId instead.
     */
    private Post curPostData;
    private ArrayList<Fragment> fragments;
    private FragmentViewPagerAdapter fragmentViewPagerAdapter;
    private static final int SHOW_KEYBOARD = 5;

    private int entranceType;//入口类型
    /**
     * Read from the intent only for entranceType 1, and forwarded by onEvent.
     */
    private int entrance;
    private int type3PostId;//entranceType=3时，postId

    /**
     * Users picked through AtListActivity for the comment being typed; checkAtUser prunes it
     * before sending.
     */
    private List<FollowedUser> atUserList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("作品详情");
        setContentView(R.layout.activity_post_detail_slidable);

        // Restored values are read before the intent, so for entranceType 1 the intent's posts and
        // curPosition replace them.
        if (savedInstanceState != null) {
            posts = savedInstanceState.getParcelableArrayList("postListData");
            curPosition = savedInstanceState.getInt("curPosition");
        }

        // Views must be looked up before the adapter is attached to viewPager and before any
        // SHOW_KEYBOARD message reaches the handler.
        initView();
        Intent intent = getIntent();
        entranceType = intent.getIntExtra("entranceType", 0);
        fragments = new ArrayList<>();

        if (entranceType == 1) {
            posts = intent.getParcelableArrayListExtra("postListData");
            curPosition = intent.getIntExtra("curPosition", 0);
            entrance = intent.getIntExtra("entrance", 0);
            // An empty or absent list closes the screen at once and returns before any adapter is
            // created.
            if (posts == null || posts.size() <= 0) {
                finish();//no item
                return;
            } else {
                // One fragment per post, in list order, so a pager index equals an index into
                // posts; onPageSelected relies on this.
                for (int i = 0; i < posts.size(); i++) {
                    PostDetailFragment fragment = PostDetailFragment.newInstance(false, false);
                    fragment.setPost(posts.get(i));
                    // The post id is a String parsed to an int, so a non-numeric id throws
                    // NumberFormatException here.
                    fragment.setPostId(Integer.valueOf(posts.get(i).getId()));
                    fragments.add(fragment);
                }
            }
        } else if (entranceType == 2) {
            curPostData = intent.getParcelableExtra("parcelable");
            boolean isOpenCommentMode = intent.getBooleanExtra("open_comment", false);
            PostDetailFragment fragment = PostDetailFragment.newInstance(isOpenCommentMode, intent.getBooleanExtra("isViewMoreMode", false));
            fragment.setPost(curPostData);
            fragment.setPostId(Integer.valueOf(curPostData.getId()));
            fragments.add(fragment);
            // The SHOW_KEYBOARD message is handled by handler, which shows the keyboard for
            // commentInputView.
            if (isOpenCommentMode) {
                //评论模式下延时弹出键盘
                handler.sendEmptyMessageDelayed(SHOW_KEYBOARD, 1000);
            }
        } else if (entranceType == 3) {
            // No Post object exists for this entrance; the fragment gets only the id, which is 0
            // if the extra is missing.
            type3PostId = intent.getIntExtra("id", 0);
            boolean isOpenCommentMode = intent.getBooleanExtra("open_comment", false);
            PostDetailFragment fragment = PostDetailFragment.newInstance(isOpenCommentMode, intent.getBooleanExtra("isViewMoreMode", false));
            fragment.setPostId(type3PostId);
            fragments.add(fragment);
            if (isOpenCommentMode) {
                //评论模式下延时弹出键盘
                handler.sendEmptyMessageDelayed(SHOW_KEYBOARD, 1000);
            }
        }

        // The adapter's constructor already sets itself as the pager's adapter and page-change
        // listener.
        fragmentViewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), viewPager, fragments);
        viewPager.setAdapter(fragmentViewPagerAdapter);
        // curPosition must lie inside posts, or posts.get throws; for the other entrances
        // curPostData keeps the value set above.
        if (entranceType == 1) {
            viewPager.setCurrentItem(curPosition, true);
            curPostData = posts.get(curPosition);
        }
        viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
        // Gap in pixels between neighbouring pages while swiping.
        viewPager.setPageMargin(30);
    }


    private void initView() {
        viewPager = (JazzyViewPager) findViewById(R.id.PostDetailPager);
        switchInputBtn = (ImageButton) findViewById(R.id.switchInputButton);
        atBtn = (ImageButton) findViewById(R.id.atButton);
        commentInputView = (EditText) findViewById(R.id.commentInputView);
        sendCommentButton = (Button) findViewById(R.id.sendCommentButton);
        facesView = (FacesView) findViewById(R.id.facesView);

        // Tapping the input while the face panel is open hides the panel and brings the keyboard
        // back.
        commentInputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (facesView.getVisibility() == View.VISIBLE) {
                    facesView.setVisibility(View.GONE);
                    switchInputBtn.setImageResource(R.drawable.emoji_w);
                    KeyboardUtils.showKeyboard(PostDetailActivityNew.this, commentInputView);
                }
            }
        });
        commentInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reacts only to a single inserted character, so deletions and multi-character
                // pastes never open the picker. Example: typing "@" at index 5 gives start=5 and
                // count=1, so that character is removed and AtListActivity opens with request code
                // 200.
                if (start >= 0 && count == 1) {
                    CharSequence str = s.subSequence(start, start + count);
                    if (str.toString().equals("@") || str.toString().equals("＠")) {
                        // The typed sign is removed because onActivityResult inserts its own
                        // full-width "＠name " span. Deleting it fires onTextChanged again with
                        // count 0, so this branch is not re-entered.
                        commentInputView.getText().delete(start, start + count);
                        closeKeyboard();
                        Intent intent = new Intent(PostDetailActivityNew.this, AtListActivity.class);
                        startActivityForResult(intent, 200);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Opens the same picker with the same request code as typing "@".
        atBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyboard();
                Intent intent = new Intent(PostDetailActivityNew.this, AtListActivity.class);
                startActivityForResult(intent, 200);
            }
        });

        facesView.setOnFaceOptionsListener(new FacesView.OnFaceClickedListener() {
                                               @Override
                                               public void onFaceSelect(ChatFace face) {
                                                   // Inserts the face span at the cursor, or appends it
                                                   // when there is no cursor or the cursor is at the
                                                   // end.
                                                   SpannableString spanString = FaceConvertUtil.getInstace().addFace(PostDetailActivityNew.this, face.getId(), face.getCharacter(), commentInputView);
                                                   int selectionStart = commentInputView.getSelectionStart();
                                                   Editable editable = commentInputView.getEditableText();
                                                   if (selectionStart < 0 || selectionStart >= editable.length()) {
                                                       editable.append(spanString);
                                                   } else {
                                                       editable.insert(selectionStart, spanString);
                                                   }
                                               }

                                               @Override
                                               public void onFaceDelete() {
                                                   // Deletes backward from the cursor, treating a
                                                   // trailing "[...]" as one face token. Example: in
                                                   // "hi[smile]" with the cursor at 9, the last "[" is
                                                   // at 2, so 2..9 is deleted and "hi" remains. Without
                                                   // a "[", only the "]" is removed.
                                                   int iCursorEnd = commentInputView.getSelectionStart();
                                                   String strleft = commentInputView.getText().toString().substring(0, iCursorEnd);
                                                   if (iCursorEnd > 0) {
                                                       if ("]".equals(strleft.substring(iCursorEnd - 1))) {
                                                           int lastIndex = strleft.lastIndexOf("[");
                                                           commentInputView.getText().delete(lastIndex < 0 ? iCursorEnd - 1 : lastIndex, iCursorEnd);
                                                       } else {
                                                           commentInputView.getText().delete(iCursorEnd - 1, iCursorEnd);
                                                       }
                                                   }
                                               }
                                           }

        );
        // Toggles between the face panel and the keyboard; the button icon shows what the next tap
        // will switch to.
        switchInputBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (facesView.getVisibility() == View.GONE) {
                    KeyboardUtils.hideKeyboard(PostDetailActivityNew.this);
                    facesView.setVisibility(View.VISIBLE);
                    switchInputBtn.setImageResource(R.drawable.keyboard_w);
                } else {
                    facesView.setVisibility(View.GONE);
                    switchInputBtn.setImageResource(R.drawable.emoji_w);
                    commentInputView.requestFocus();
                    KeyboardUtils.showKeyboard(PostDetailActivityNew.this, commentInputView);
                }

            }
        });

        sendCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entrance types 1 and 2 send against the current page's post, type 3 against the
                // id from the intent; any other type sends nothing.
                if (entranceType == 1 || entranceType == 2) {
                    sendComment(Integer.parseInt(curPostData.getId()), curReplyComment);
                } else if (entranceType == 3) {
                    sendComment(type3PostId, curReplyComment);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 200:
                    FollowedUser user = (FollowedUser) data.getSerializableExtra("clickedUser");
                    // Duplicate detection uses FollowedUser's equals; a repeat pick only shows a
                    // toast and returns before super.onActivityResult.
                    if (atUserList.contains(user)) {
                        App.getInstance().showToast("已经＠过此墨友");
                        return;
                    }
                    atUserList.add(user);
                    // The full-width ＠ and trailing space form the exact text checkAtUser later
                    // searches for.
                    String atUserName = "＠" + user.getUserName() + " ";
                    int iCursorEnd = commentInputView.getSelectionStart();
                    SpannableString spanString = new SpannableString(atUserName);
                    // A foreground-colour span over the whole mention, so it stands out from the
                    // rest of the comment.
                    spanString.setSpan(new ForegroundColorSpan(0xFF00A0E9), 0, atUserName.length(), 0);
                    Editable editable = commentInputView.getEditableText();
                    if (iCursorEnd < 0 || iCursorEnd >= editable.length()) {
                        editable.append(spanString);
                    } else {
                        editable.insert(iCursorEnd, spanString);
                    }
                    // Brings the keyboard back through handler after a 200 ms delay, once focus
                    // returns from the picker.
                    handler.sendEmptyMessageDelayed(SHOW_KEYBOARD, 200);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Drops every picked user whose "＠name" no longer appears in the text. It walks backwards so a
     * removal does not shift an entry it has yet to visit. Example: list [A, B] and text "＠B hi"
     * leaves [B].
     */
    private void checkAtUser(String content) {
        if (atUserList != null && atUserList.size() > 0) {
            for (int i = atUserList.size() - 1; i >= 0; i--) {
                if (!content.contains("＠" + atUserList.get(i).getUserName())) {
                    atUserList.remove(atUserList.get(i));
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("postListData", posts);
        outState.putInt("curPosition", curPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        posts = savedInstanceState.getParcelableArrayList("postListData");
        curPosition = savedInstanceState.getInt("curPosition");
    }

    /**
     * Called by a fragment. The reply target and the hint naming its author stay in place until
     * clearReplyingComment runs.
     */
    @Override
    public void replyComment(int position, Comment replyComment) {
        this.curReplyComment = replyComment;
        commentInputView.setHint("回复 " + replyComment.getAuthor().getName() + ":");
        commentInputView.requestFocus();
        openKeyBoard();
    }

    private void openKeyBoard() {
        commentInputView.setFocusable(true);
        commentInputView.setFocusableInTouchMode(true);
        commentInputView.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // ADJUST_RESIZE shrinks the window so the comment bar stays above the keyboard, which is
        // then shown with SHOW_FORCED.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        inputManager.showSoftInput(commentInputView, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Returns the bar to top-level comment mode. It runs after every send response and on every
     * page change, so a half-typed reply is discarded when swiping.
     */
    @Override
    public void clearReplyingComment() {
        commentInputView.clearFocus();
        commentInputView.setText("");
        commentInputView.setHint("发表评论");
        closeKeyBoardAndFaces();
        curReplyComment = null;
    }

    /**
     * Empty text shows a toast and sends nothing. Otherwise the comment is built locally, so the
     * same object can be shown once the server confirms it.
     */
    public void sendComment(int postId, @Nullable Comment replyTo) {
        if (TextUtils.isEmpty(commentInputView.getText())) {
            Toast.makeText(this, "评论内容不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        //check atuser
        checkAtUser(commentInputView.getText().toString());

        // Mentions are sent as User objects carrying only id and name.
        List<User> atUsers = new ArrayList<>();
        for (int i = 0; i < atUserList.size(); i++) {
            User user = new User();
            user.setId(atUserList.get(i).getUserID());
            user.setName(atUserList.get(i).getUserName());
            atUsers.add(user);
        }

        // Captured before the request because the input is cleared in the success callback, and
        // the analytics event needs the text.
        final String commentText = commentInputView.getText().toString();
        Comment comment = new Comment();
        comment.setContent(commentText);
        comment.setPostid(postId);
        comment.setAtUsers(atUsers);
        comment.setAuthor(LocalSession.getInstance().getCurrentUser());
        // Creation time in whole seconds since the epoch, narrowed to int.
        comment.setCtime((int) (System.currentTimeMillis() / 1000));
        // Only replies carry the target comment's id and author.
        if (replyTo != null) {
            comment.setReply_id(replyTo.getId());
            comment.setReplied_user(replyTo.getAuthor());
        }
        SendCommentRequest sendCommentRequest = new SendCommentRequest(comment);
        final MyProgressDialog progressDialog = new MyProgressDialog(this);
        progressDialog.show();
        getSpiceManager().execute(sendCommentRequest, "", -1L, new RequestListener<Comment>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // On failure the text and reply target are kept, so the user can press send again.
                Toast.makeText(PostDetailActivityNew.this, "发送失败", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }

            @Override
            public void onRequestSuccess(Comment commentResponse) {
                progressDialog.dismiss();
                // A null response skips the toast and the append, but the input is still cleared
                // by clearReplyingComment below.
                if (commentResponse != null) {
                    Toast.makeText(PostDetailActivityNew.this, "评论成功", Toast.LENGTH_LONG).show();
                    //清空输入框
                    commentInputView.setText("");
                    // The locally built comment takes the server's id and, when present, its
                    // segments before being shown.
                    comment.setId(commentResponse.getId());
                    if (commentResponse.getSegments() != null) {
                        comment.setSegments(commentResponse.getSegments());
                    }
                    ((PostDetailFragment) (((FragmentViewPagerAdapter) viewPager.getAdapter()).getCurFragment())).appendComment(comment);
                    // Records a "comment" analytics event with the sent text as its value.
                    Map<String, String> commentMap = new HashMap<>();
                    commentMap.put("评论", commentText);
                    com.umeng.analytics.MobclickAgent.onEventValue(PostDetailActivityNew.this, "comment", commentMap, 1);
                }
                closeKeyBoardAndFaces();
                clearReplyingComment();
            }
        });
    }

    /**
     * Closes the face panel if it is open, otherwise the keyboard, never both. It returns true
     * only when the panel was closed.
     */
    private boolean closeKeyBoardAndFaces() {
        boolean hideFaces = false;
        if (facesView.getVisibility() == View.VISIBLE) {
            facesView.setVisibility(View.GONE);
            switchInputBtn.setImageResource(R.drawable.emoji_w);
            hideFaces = true;//face closed
        } else {
            closeKeyboard();
        }
        return hideFaces;
    }

    /**
     * Created during field initialisation on the thread that builds the activity. It receives the
     * delayed SHOW_KEYBOARD messages from onCreate and onActivityResult.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_KEYBOARD:
                    KeyboardUtils.showKeyboard(PostDetailActivityNew.this, commentInputView);
                    break;
                default:
                    break;
            }
            return false;
        }
    });


    /**
     * Event-bus callback: for a PostEvent of type 104 it posts a new PostEvent that carries only
     * this screen's entrance value.
     */
    public void onEvent(PostEvent event) {
        if (event != null && event.getType() == 104) {
            PostEvent event1 = new PostEvent();
            event1.setEntrance(entrance);
            de.greenrobot.event.EventBus.getDefault().post(event1);
        }
    }

    /**
     * peekDecorView returns null before the window's decor exists, in which case there is no
     * keyboard to hide.
     */
    private void closeKeyboard() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hides the keyboard on back, then lets the default key handling run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            closeKeyboard();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The home button finishes the screen only when KeyboardUtils.consumeBack returns false.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case android.R.id.home:
                closeKeyboard();
                if (!KeyboardUtils.consumeBack(PostDetailActivityNew.this)) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds fragments directly instead of using a fragment pager adapter. Each fragment is added
     * to the FragmentManager without a container, and its view is placed into the pager by hand.
     * It also listens for page changes to track the current page.
     */
    public class FragmentViewPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
        //该变量用于记录当前所显示的fragment，默认为0，即第一个。
        private int currentPageIndex = 0;
        private List<Fragment> fragments;
        private FragmentManager fragmentManager;
        private JazzyViewPager pager;

        /**
         * @param fm           FragmentManager 对象
         * @param mViewPager   ViewPager 对象,注意:这里我们用的不是android-support-v4.jar里的。
         * @param fragmentList 为Fragment的数组，我们要实现切换效果的Fragment。
         */
        public FragmentViewPagerAdapter(FragmentManager fm, JazzyViewPager mViewPager, List<Fragment> fragmentList) {
            this.fragments = fragmentList;
            this.fragmentManager = fm;
            this.pager = mViewPager;
            pager.setAdapter(this);
            pager.setOnPageChangeListener(this);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * After notifyDataSetChanged, the next getCount() calls to getItemPosition return
         * POSITION_NONE, so the pager rebuilds every page. Example: with 3 fragments, the next 3
         * calls return -2.
         */
        private int mChildCount = 0;

        @Override
        public void notifyDataSetChanged() {
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            if (mChildCount > 0) {
                mChildCount--;//这里一定要--
                return -2; // POSITION_NONE
            }
            return super.getItemPosition(object);
        }


        /**
         * JazzyViewPager can wrap a page in an OutlineContainer, so the comparison is made against
         * the wrapped child view.
         */
        @Override
        public boolean isViewFromObject(View view, Object o) {
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == o;
            } else {
                return view == o;
            }
        }

        /**
         * Removes only the view registered for that position; the fragment stays added to the
         * FragmentManager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pager.findViewFromObject(position));
        }

        /**
         * Adds the fragment on first use, tagged by its class name, and runs pending transactions
         * so its view exists before getView() is read. The parent check stops a view that is
         * already attached from being added twice. The returned view is the key that
         * isViewFromObject matches.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = fragments.get(position);
            if (!fragment.isAdded()) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.add(fragment, fragment.getClass().getSimpleName());
                ft.commit();
                fragmentManager.executePendingTransactions();
            }

            if (fragment.getView().getParent() == null) {
                container.addView(fragment.getView());
            }

            // Registers the view for this position so the pager's transitions and destroyItem can
            // find it.
            pager.setObjectForPosition(fragment.getView(), position);
            return fragment.getView();
        }


        //返回当前所显示的是第几页
        public int getCurrentPageIndex() {
            return currentPageIndex;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        /**
         * Calls onPause and onResume directly so only the visible page acts as resumed. It then
         * resets any reply in progress and points curPostData at the post with the same index.
         */
        @Override
        public void onPageSelected(int position) {
            fragments.get(currentPageIndex).onPause();
            if (fragments.get(position).isAdded()) {
                fragments.get(position).onResume();
            }
            currentPageIndex = position;
            clearReplyingComment();
            curPostData = posts.get(currentPageIndex);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }


        /**
         * Used by sendComment to append a confirmed comment to the page on screen.
         */
        public Fragment getCurFragment() {
            return fragments.get(currentPageIndex);
        }
    }
}
