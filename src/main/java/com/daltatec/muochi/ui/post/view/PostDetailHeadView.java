/*
 * Renders the top part of a post detail screen: an auto-advancing image pager with an "n/total"
 * indicator, topic and body text built as spannable strings with clickable topics and mentions, an
 * activity link, like and share counts, and up to three liker avatars. setData stores the post;
 * onClick, onLike and setLikeUser all read that stored post. Liking updates the post object and
 * the buttons at once and sends a network request in the background. Auto-paging runs through a
 * Handler whose message code is the target page index, rescheduled on each page change. Taps on
 * the more and share buttons and tab selections go to listeners that the host sets.
 */
package com.daltatec.muochi.ui.post.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.ImageItem;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.core.active.ActiveHome;
import com.daltatec.muochi.network.post.LikeRequest;
import com.daltatec.muochi.network.post.UnlikeRequest;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.events.EventDetailActivity;
import com.daltatec.muochi.ui.faces.FaceConvertUtil;
import com.daltatec.muochi.ui.post.adapter.ImagePagerAdapter;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.daltatec.muochi.utils.ScreenUtils;
import com.octo.android.robospice.SpiceManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PostDetailHeadView extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener, com.flyco.tablayout.listener.OnTabSelectListener {
    private ImageButton moreBtn;
    private TextView shareBtn, likeBtn;

    private ViewPager viewPager;
    /**
     * Delayed page-change messages reach this view only through MyHandler's weak reference, so a
     * pending message does not hold the view.
     */
    private Handler handler = new MyHandler(this);
    private LinearLayout commentEmptyView;

    private TextView contentTv;
    private TextView topicTv;
    private TextView indicateTv;
    /**
     * Images of the current post; their count drives the indicator text and the wrap-around of
     * auto-paging.
     */
    private List<ImageItem> imageItems;
    private TextView activenameTv;
    private LinearLayout activeLl;

    private View likeUserView;
    private TextView likeNumberTv;
    /**
     * Three avatar slots, filled in order by setLikeFace.
     */
    private UserFaceView[] faceViews;
    private Post post;

    public PostDetailHeadView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children directly to this
        // LinearLayout.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.activity_post_detail_head, this);
        viewPager = (ViewPager) layout.findViewById(R.id.view_pager);
        indicateTv = (TextView) layout.findViewById(R.id.tv_indicate);
        // pager height scaled from a 750 x 460 design
        int size = (int) ((float) (ScreenUtils.getScreenWidth(getContext()) / 750.0) * 460.0F);
        // On a 1080 px wide screen the height is 1080 / 750 = 1.44 times 460, which is 662.4 and
        // is truncated to 662 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, size);
        viewPager.setLayoutParams(params);
        viewPager.addOnPageChangeListener(this);
        contentTv = (TextView) layout.findViewById(R.id.tv_content);
        activeLl = (LinearLayout) layout.findViewById(R.id.ll_active_item_content);
        activenameTv = (TextView) layout.findViewById(R.id.tv_activename);
        commentEmptyView = (LinearLayout) layout.findViewById(R.id.commentsListView_empty);
        topicTv = (TextView) layout.findViewById(R.id.tv_topic);
        likeUserView = layout.findViewById(R.id.view_like_user);
        likeNumberTv = (TextView) layout.findViewById(R.id.tv_liked_number);
        faceViews = new UserFaceView[]{(UserFaceView) layout.findViewById(R.id.liked_user_one),
                (UserFaceView) layout.findViewById(R.id.liked_user_two),
                (UserFaceView) layout.findViewById(R.id.liked_user_three)};

        likeBtn = (TextView) layout.findViewById(R.id.btn_head_like);
        moreBtn = (ImageButton) layout.findViewById(R.id.btn_head_more);
        shareBtn = (TextView) layout.findViewById(R.id.btn_head_share);
        likeBtn.setOnClickListener(this);
        moreBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        activeLl.setOnClickListener(this);
    }

    /**
     * Shows the first min(users.size(), 3) users and hides the remaining slots; with 2 users slots
     * 0 and 1 are shown and slot 2 is hidden, and with 5 users all three are shown and the hiding
     * loop never runs.
     */
    private void setLikeFace(List<User> users) {
        for (int i = 0; i < users.size() && i < faceViews.length; i++) {
            faceViews[i].setVisibility(VISIBLE);
            faceViews[i].setUser(users.get(i), true);
        }
        for (int i = users.size(); i < faceViews.length; i++) {
            faceViews[i].setVisibility(GONE);
        }
    }

    /**
     * Fills every part of the head from the post and starts auto-paging; must run before clicks do
     * anything, because onClick returns early while post is null.
     */
    public void setData(final Post post) {
        this.post = post;
        imageItems = post.getImages();
        // A post without images sets no adapter, so any adapter already on the pager stays.
        if (imageItems != null && imageItems.size() > 0) {
            viewPager.setAdapter(new ImagePagerAdapter(getContext().getApplicationContext(), imageItems));
        }
        // Resets the indicator to the first page, e.g. "1/3" for three images.
        setIndicate(0);

        if (post.getComments_number() == 0) {
            commentEmptyView.setVisibility(VISIBLE);
        } else {
            commentEmptyView.setVisibility(GONE);
        }

        ActiveHome activeHome = post.getActivity();
        if (activeHome != null && !TextUtils.isEmpty(activeHome.getId())) {
            activeLl.setVisibility(VISIBLE);
            activenameTv.setText(activeHome.getTitle());
        } else {
            activeLl.setVisibility(GONE);
        }

        List<Post.Segment> segments = post.getSegments();
        // Hidden first so the topic line appears only when at least one topic segment produced
        // text.
        topicTv.setVisibility(GONE);
        if (segments != null && segments.size() > 0) {
            topicTv.setMovementMethod(LinkMovementMethod.getInstance());
            SpannableStringBuilder builder = new SpannableStringBuilder();
            for (final Post.Segment segment : segments) {
                if (segment.isTopic()) {
                    // A topic "food" becomes " #food# ", and both spans cover that whole range,
                    // spaces included.
                    final String text = " #" + segment.getText() + "# ";
                    int start = builder.length();
                    builder.append(text);
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            //去掉下划线
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(View widget) {
                            gotoTopic(segment.getText());
                        }
                    }, start, builder.length(), 0);
                    builder.setSpan(new ForegroundColorSpan(0xFFF5A623), start, builder.length(), 0);
                }
            }
            // When no segment is a topic the builder stays empty and the line remains hidden.
            if (!TextUtils.isEmpty(builder.toString())) {
                topicTv.setVisibility(VISIBLE);
                topicTv.setText(builder);
            }
        }

        // With an empty segment list the raw content is shown as is; otherwise the text is rebuilt
        // from segments, skipping topics because they already appear in topicTv. A null segment
        // list hides the body.
        if (contentTv != null && segments != null) {
            contentTv.setVisibility(VISIBLE);
            if (segments.size() == 0) {
                contentTv.setText(post.getContent() != null ? post.getContent() : "");
                // The text is set before the visibility check, so a null content shows as an empty
                // string and the view is hidden.
                contentTv.setVisibility(TextUtils.isEmpty(post.getContent()) ? GONE : VISIBLE);
            } else {
                contentTv.setMovementMethod(LinkMovementMethod.getInstance());
                SpannableStringBuilder builder = new SpannableStringBuilder();
                if (post.getAuthor() != null) {
                    // The author name, followed by a full-width colon, is the first text in the
                    // builder, so the green span runs from 0 to the current length.
                    builder.append(post.getAuthor().getName() + "：");
                    builder.setSpan(new ForegroundColorSpan(0xFF1E9D72), 0, builder.length(), 0);
                }
                for (final Post.Segment segment : segments) {
                    if (!segment.isTopic()) {
                        if (segment.isAt()) {
                            final String text = segment.getText();
                            int start = builder.length();
                            builder.append(text);
                            // A mention opens that user's personal page; the segment's refId is
                            // parsed as an int when tapped.
                            builder.setSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    //去掉下划线
                                    ds.setUnderlineText(false);
                                }

                                @Override
                                public void onClick(View widget) {
                                    getContext().startActivity(new Intent(
                                            IntentFactory.createPersonalPageIntent(getContext(),
                                                    Integer.parseInt(segment.getRefId()))));
                                }
                            }, start, builder.length(), 0);
                            builder.setSpan(new ForegroundColorSpan(0xFF00A0E9), start, builder.length(), 0);
                        } else {
                            // Segments that are neither topics nor mentions are appended after
                            // passing through the expression converter.
                            builder.append(FaceConvertUtil.getInstace()
                                    .getExpressionString(getContext(), segment.getText()));
                        }
                    }
                }

                // The view was made visible above and is hidden again only when nothing was
                // appended, which with an author present needs an empty name.
                if (TextUtils.isEmpty(builder)) {
                    contentTv.setVisibility(View.GONE);
                }

                contentTv.setText(builder);
            }
        } else {
            contentTv.setVisibility(View.GONE);
        }

        setLikeUser();

        likeBtn.setText(String.valueOf(post.getLiked_number()));
        shareBtn.setText(String.valueOf(post.getShare_number()));

        if (post.isLiked())
            likeBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_post_liked, 0, 0, 0);
        else
            likeBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_post_like, 0, 0, 0);

        // The author sees a delete icon and everyone else a report icon; the tap itself is
        // forwarded to onMoreClick either way.
        if (post.getAuthor() != null && LocalSession.getInstance().getCurrentUser() != null
                && LocalSession.getInstance().getCurrentUser().getId() == post.getAuthor().getId()) {
            moreBtn.setImageResource(R.drawable.icon_post_delete);
        } else {
            moreBtn.setImageResource(R.drawable.icon_post_report);
        }

        // Starts auto-paging: message code 1 means move to page 1 after three seconds.
        handler.sendEmptyMessageDelayed(1, 3 * 1000);

    }

    /**
     * The liker row shows only when the liked list is non-empty and liked_number is above zero;
     * the count label is the number plus a fixed suffix, e.g. "12" followed by it. The click
     * listener is set again on each call and opens the liked-users list for the post id parsed as
     * an Integer.
     */
    private void setLikeUser() {
        if (post == null) {
            likeUserView.setVisibility(GONE);
        } else if (post.getLiked() != null && post.getLiked().size() > 0 && post.getLiked_number() > 0) {
            likeUserView.setVisibility(VISIBLE);
            likeNumberTv.setText(post.getLiked_number() + "人喜欢");
            setLikeFace(post.getLiked());
            likeUserView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContext().startActivity(IntentFactory.createPostLikedUserIntent(getContext(),
                            Integer.valueOf(post.getId())));
                }
            });
        } else {
            likeUserView.setVisibility(GONE);
        }
    }

    /**
     * Ignores null or empty topic text, and quietly ignores the case where no activity can handle
     * the topic intent.
     */
    private void gotoTopic(String text) {
        if (text != null && !text.equals("")) {
            try {
                getContext().startActivity(IntentFactory.createTopicIntent(getContext(), text));
            } catch (ActivityNotFoundException ex) {
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setIndicate(position);
        for (int i = 0; i < imageItems.size(); i++) {
            handler.removeMessages(i);
        }
        handler.sendEmptyMessageDelayed((position + 1) % imageItems.size(), 3 * 1000);
    }


    private void setIndicate(int position) {
        // The indicator appears only with more than one image; a single image or none clears and
        // hides it.
        if (imageItems != null && imageItems.size() > 1) {
            indicateTv.setText((position + 1) + "/" + imageItems.size());
            indicateTv.setVisibility(View.VISIBLE);
        } else {
            indicateTv.setText("");
            indicateTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private static class MyHandler extends Handler {
        private final WeakReference<PostDetailHeadView> mFragment;

        public MyHandler(PostDetailHeadView headView) {
            mFragment = new WeakReference<PostDetailHeadView>(headView);
        }

        /**
         * msg.what is the page to move to; the smooth scroll triggers onPageSelected, which
         * schedules the following move, so the chain continues until the view is gone.
         */
        @Override
        public void handleMessage(Message msg) {
            PostDetailHeadView headView = mFragment.get();
            super.handleMessage(msg);
            // Once the view has been collected the message is dropped and paging stops.
            if (headView != null) {
                headView.viewPager.setCurrentItem(msg.what, true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps before setData are ignored.
        if (post == null) {
            return;
        }
        User currentUser = LocalSession.getInstance().getCurrentUser();
        switch (v.getId()) {
            case R.id.btn_head_like:
                onLike();
                break;
            case R.id.btn_head_more:
                if (onClickListener != null) {
                    onClickListener.onMoreClick();
                }
                break;
            case R.id.btn_head_share:
                if (onClickListener != null) {
                    onClickListener.onShareClick();
                }
                break;
            // Logs the post and activity ids for analytics before opening the event detail screen.
            case R.id.ll_active_item_content:
                if (post.getActivity() != null) {
                    AnalyticsEvents.logActivityFromPost(getContext(), post.getId(), post.getActivity().getId());
                    getContext().startActivity(EventDetailActivity.gotoEventDetailActivity(getContext(), post.getActivity().getId()));
                }
                break;
        }
    }

    /**
     * Toggles the like on the stored post and updates the button and the liker row right away
     * rather than waiting for the server's reply.
     */
    private void onLike() {
        User currentUser = LocalSession.getInstance().getCurrentUser();
        // A user who is not logged in gets the unliked icon and a login prompt, and the post is
        // left unchanged.
        if (!LocalSession.getInstance().hasLogin()) {
            likeBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_post_like, 0, 0, 0);
            App.showLoginPrompt(getContext());
            return;
        }


        List<User> likedList = post.getLiked();
        // Creates the liked list when missing so the current user can be put at its front.
        if (likedList == null) {
            likedList = new ArrayList<>();
            post.setLiked(likedList);
        }
        if (post.isLiked()) {
            // Unliking sends the request and then lets the post remove the current user through
            // unlikedBy.
            sendUnlikeRequest(post.getId());
            post.unlikedBy(currentUser);
            likeBtn.setText(String.valueOf(post.getLiked_number()));
            likeBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_post_like, 0, 0, 0);
        } else {
            sendLikeRequest(post.getId());
            // Inserting at index 0 makes the current user the first avatar that setLikeUser shows.
            likedList.add(0, currentUser);
            post.likedby();
            likeBtn.setText(String.valueOf(post.getLiked_number()));
            likeBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_post_liked, 0, 0, 0);
        }

        // Rebuilds the liker row, which may appear or disappear as the list and count change.
        setLikeUser();
    }

    /**
     * Sent with no request listener, so no response is handled here; skipped entirely when the app
     * has no SpiceManager.
     */
    private void sendLikeRequest(String id) {
        LikeRequest request = new LikeRequest(id);
        SpiceManager spiceManager = App.getInstance().getSpiceManager();
        if (spiceManager != null)
            spiceManager.execute(request, null);
    }

    private void sendUnlikeRequest(String id) {
        UnlikeRequest request = new UnlikeRequest(id);
        SpiceManager spiceManager = App.getInstance().getSpiceManager();
        if (spiceManager != null)
            spiceManager.execute(request, null);
    }

    @Override
    public void onTabSelect(int position) {
        onTabSelectListener.onSelectClick(position);
    }

    @Override
    public void onTabReselect(int position) {
        onTabSelectListener.onSelectClick(position);
    }

    /**
     * Tab with a title only; both icon getters return 0.
     */
    public class TabEntity implements CustomTabEntity {
        public String title;

        public TabEntity(String title) {
            this.title = title;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }

    /**
     * Receives tab positions from onTabSelect and onTabReselect.
     */
    private OnTabSelectListener onTabSelectListener;

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    public void setOnHeadClickListener(OnHeadClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Receives more and share taps; like taps are handled inside this view by onLike.
     */
    private OnHeadClickListener onClickListener;

    public interface OnHeadClickListener {
        void onLikeClick();

        void onMoreClick();

        void onShareClick();
    }

    /**
     * Callback for tab positions forwarded from the tab layout.
     */
    public interface OnTabSelectListener {
        void onSelectClick(int position);
    }

}
