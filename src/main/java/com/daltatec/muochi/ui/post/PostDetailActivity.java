/*
 * Reads the post list and start index from the launching Intent, builds one page fragment per post
 * and feeds them to the vertical pager through a state adapter. Page changes update curPosition,
 * which the send button uses to pick the post being commented on, and start playback on video
 * pages. Fragments call back through replyComment and clearReplyingComment to set or drop the
 * comment being replied to. After the send request succeeds, the new comment is appended to the
 * fragment that was showing when it was sent.
 */
package com.daltatec.muochi.ui.post;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Comment;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.network.post.SendCommentRequest;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.view.VerticalViewPager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages vertically through the posts its caller lists ("postListData", starting at
 * "curPosition"): a video post in PostVideoDetailFragment, any other in PostDetailFragment. The
 * comment box below the pages comments on the post shown, or replies to the comment picked.
 */
public class PostDetailActivity extends BaseFragmentActivity implements PostDetailFragment.onSendCommentsListener,
        PostVideoDetailFragment.OnVideoDetailListener {

    VerticalViewPager verticalViewPager;
    /**
     * One fragment per entry of posts, in the same order, so an index into posts is also an index
     * into this list.
     */
    List<Fragment> videoFragments = new ArrayList<>();
    int curPosition;
    private ArrayList<Post> posts;
    private int entrance;
    private EditText commentInputView;
    /**
     * The comment being replied to, or null when the next comment is posted at top level.
     */
    private Comment curReplyComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_video_detail);
        Intent intent = getIntent();
        posts = intent.getParcelableArrayListExtra("postListData");
        curPosition = intent.getIntExtra("curPosition", 0);
        entrance = intent.getIntExtra("entrance", 0);
        // With no posts there is no page to show, so the activity closes before any view is
        // touched.
        if (posts == null || posts.isEmpty()) {
            finish();
            return;
        }
        // An index out of range falls back to the first page; for example, curPosition 7 with 3
        // posts becomes 0.
        if (curPosition < 0 || curPosition >= posts.size()) {
            curPosition = 0;
        }
        verticalViewPager = (VerticalViewPager) findViewById(R.id.verticalViewPager);
        commentInputView = (EditText) findViewById(R.id.commentInputView);
        Button sendCommentButton = (Button) findViewById(R.id.sendCommentButton);
        for (Post post : posts) {
            Fragment fragment;
            // A post counts as a video post only when its video field is non-empty.
            if (!TextUtils.isEmpty(post.getVideo())) {
                PostVideoDetailFragment videoFragment = PostVideoDetailFragment.newInstance(false, false);
                videoFragment.setPost(post);
                videoFragment.setPostId(Integer.valueOf(post.getId()));
                videoFragment.setVerticalViewPager(verticalViewPager);
                fragment = videoFragment;
            } else {
                PostDetailFragment detailFragment = PostDetailFragment.newInstance(false, false);
                detailFragment.setPost(post);
                detailFragment.setPostId(Integer.valueOf(post.getId()));
                fragment = detailFragment;
            }
            videoFragments.add(fragment);
        }
        // Pages are served from the prebuilt list rather than created in getItem.
        verticalViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return videoFragments.get(position);
            }

            @Override
            public int getCount() {
                return videoFragments.size();
            }
        });
        verticalViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                curPosition = position;
                // A pending reply target belongs to the previous page's post, so it is dropped on
                // every page change.
                clearReplyingComment();
                if (videoFragments.get(position) instanceof PostVideoDetailFragment) {
                    ((PostVideoDetailFragment) videoFragments.get(position)).startPlayer();
                }
            }
        });
        // Paging is deferred with post so it runs once the pager has been attached and laid out.
        verticalViewPager.post(curPosition == 0 ? new ShowFirstPageRunnable(this) : new ShowCurrentPageRunnable(this));
        sendCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads curPosition at click time, so the comment goes to whichever post is on
                // screen.
                sendComment(Integer.valueOf(posts.get(curPosition).getId()), curReplyComment);
            }
        });
    }

    /**
     * Shows a toast and sends nothing when the input is empty; otherwise builds the comment
     * locally and fills in the server id on success.
     */
    private void sendComment(int postId, final Comment replyTo) {
        if (TextUtils.isEmpty(commentInputView.getText())) {
            Toast.makeText(this, "评论内容不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        final Comment comment = new Comment();
        comment.setContent(commentInputView.getText().toString());
        comment.setPostid(postId);
        comment.setAuthor(LocalSession.getInstance().getCurrentUser());
        // Creation time is stored in whole seconds, for example 5,000 ms becomes 5.
        comment.setCtime((int) (System.currentTimeMillis() / 1000));
        if (replyTo != null) {
            comment.setReply_id(replyTo.getId());
            comment.setReplied_user(replyTo.getAuthor());
        }
        // Captured before the request so the reply lands in the fragment that was showing at send
        // time, even if the user pages away before the response arrives.
        final Fragment target = videoFragments.get(curPosition);
        getSpiceManager().execute(new SendCommentRequest(comment), new RequestListener<Comment>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Toast.makeText(PostDetailActivity.this, "发送失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onRequestSuccess(Comment response) {
                // A null response is treated as no result: no toast, the input keeps its text and
                // nothing is appended.
                if (response == null) {
                    return;
                }
                Toast.makeText(PostDetailActivity.this, "评论成功", Toast.LENGTH_LONG).show();
                commentInputView.setText("");
                // The server id and segments are copied into the locally built comment, which
                // keeps its own content, author and time.
                comment.setId(response.getId());
                if (response.getSegments() != null) {
                    comment.setSegments(response.getSegments());
                }
                if (target instanceof PostVideoDetailFragment) {
                    ((PostVideoDetailFragment) target).appendComment(comment);
                } else {
                    ((PostDetailFragment) target).appendComment(comment);
                }
                clearReplyingComment();
            }
        });
    }

    @Override
    public void replyComment(int post, Comment comment, int pid) {
        // Only the hint and focus change here; the reply target is used on the next send.
        curReplyComment = comment;
        commentInputView.setHint("回复" + comment.getAuthor().getName() + ":");
        commentInputView.requestFocus();
    }

    @Override
    public void onCommentList(int postId) {
        commentInputView.requestFocus();
    }

    @Override
    public void refreshView(boolean restart) {
    }

    /**
     * Also runs before commentInputView is set, hence the null check.
     */
    @Override
    public void clearReplyingComment() {
        curReplyComment = null;
        if (commentInputView != null) {
            commentInputView.setHint("说点什么吧");
        }
    }

    /**
     * At index 0 setCurrentItem does not change the page, so onPageSelected does not fire and
     * playback is started here directly.
     */
    private static class ShowFirstPageRunnable implements Runnable {
        final PostDetailActivity activity;

        ShowFirstPageRunnable(PostDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            this.activity.verticalViewPager.setCurrentItem(0, false);
            if (this.activity.videoFragments.get(0) instanceof PostVideoDetailFragment) {
                ((PostVideoDetailFragment) this.activity.videoFragments.get(0)).startPlayer();
            }
        }
    }

    private static class ShowCurrentPageRunnable implements Runnable {
        final PostDetailActivity activity;

        ShowCurrentPageRunnable(PostDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // When curPosition is not 0, moving the pager here also fires onPageSelected for that
            // page.
            this.activity.verticalViewPager.setCurrentItem(this.activity.curPosition, false);
            if (this.activity.videoFragments.get(this.activity.curPosition) instanceof PostVideoDetailFragment) {
                ((PostVideoDetailFragment) this.activity.videoFragments.get(this.activity.curPosition)).startPlayer();
            }
        }
    }
}
