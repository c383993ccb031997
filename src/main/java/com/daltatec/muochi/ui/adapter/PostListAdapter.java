/*
 * Lists Post items, each drawn by a PostViewHolder over list_item_post, and serves as that
 * holder's OperationListener for deletes and large-image taps. Display switches set through the
 * setters are pushed onto each row on every getView, except showComment, which is applied only
 * when a row is first created. Deleting a post removes it from the adapter and, for a draft, also
 * deletes its row from the local publish-post table. Opening an image starts ImageViewerActivity
 * with that single post.
 */
package com.daltatec.muochi.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.orm.DatabaseHelper;
import com.daltatec.muochi.orm.PublishPost;
import com.daltatec.muochi.ui.ImageViewerActivity;
import com.daltatec.muochi.ui.PostViewHolder;
import com.daltatec.muochi.utils.CrashReporter;
import com.daltatec.muochi.utils.DensityUtils;

import java.sql.SQLException;
import java.util.ArrayList;

public class PostListAdapter extends ArrayAdapter<Post> implements PostViewHolder.OperationListener {

    private Context context;
    private boolean hasCourse;
    private boolean showAttention = true;
    private boolean showComment = true;
    private boolean showLine = false;

    public PostListAdapter(Context context) {
        super(context, R.layout.list_item_post);
        this.context = context;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PostViewHolder rowHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item_post, parent, false);
            // Adds 35dp of bottom padding, once, when the row is created.
            convertView.setPadding(0,0,0, DensityUtils.dip2px(getContext(),35));
            // Recycled rows are read back through getTag, so this relies on PostViewHolder storing
            // itself as the view's tag.
            rowHolder = new PostViewHolder(convertView);
            // Applied only here, so a later setShowComment affects only rows created after it.
            rowHolder.setShowComments(showComment);
            rowHolder.setOperationListener(this);
        } else {
            rowHolder = (PostViewHolder) convertView.getTag();
        }
        // These flags are set before render on every bind, so recycled rows pick up the current
        // values.
        rowHolder.setHasCourse(hasCourse);
        rowHolder.setShowAttention(showAttention);
        rowHolder.setShowLine(showLine);
        Post post = getItem(position);
        rowHolder.render(post);

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Parses the post's id string as a long, so "42" gives 42; a null post, a null id or a
        // non-numeric id gives 0, and parse failures are logged.
        long result = 0;
        Post post = getItem(position);
        if (post != null && post.getId() != null) {
            try {
                result = Long.valueOf(post.getId());
            } catch (NumberFormatException e) {
                CrashReporter.logException(e);
            } catch (Exception e) {
                CrashReporter.logException(e);
            }
        }
        return result;
    }

    @Override
    public void onDelete(Post post) {
        // The post leaves the list first. A nonzero draftId marks a local draft, whose row is then
        // deleted from db_publish_post by draft_id; an SQL failure is only logged, and the post
        // stays removed from the list.
        remove(post);
        if (post.draftId != 0) {
            try {
                DatabaseHelper.getHelper(getContext()).getDao(PublishPost.class)
                        .executeRaw("DELETE FROM db_publish_post WHERE draft_id = \"" + post.draftId + "\"");
            } catch (SQLException e) {
                CrashReporter.logException(e);
            }
        }
    }

    // 查看大图
    @Override
    public void onOpenLargeImage(Post post, int index) {
        // Does nothing when the adapter is empty. Only the tapped post is passed on, and index
        // picks the image within it.
        int size = getCount();
        if (size > 0) {
            int currPosition = getPosition(post);
            ArrayList<Post> list = new ArrayList<>();
            list.clear();
            list.add(post);

            Intent intent = new Intent(context,
                    ImageViewerActivity.class);
            intent.putExtra("postListData", list);
            intent.putExtra("selectedMultiIndex", index);
            // The author name travels with the intent, and the cast below requires the context to
            // be an Activity.
            intent.putExtra("fromUserName", post.getAuthor().name);
            ((Activity) context).startActivity(intent);
        }
    }

    public boolean isHasCourse() {
        return hasCourse;
    }

    public void setHasCourse(boolean hasCourse) {
        this.hasCourse = hasCourse;
    }

    /** Whether rows show the follow and share buttons (shown unless set false). */
    public void setShowAttention(boolean showAttention) {
        this.showAttention = showAttention;
    }

    /** Whether rows show their comments (shown unless set false). */
    public void setShowComment(boolean showComment) {
        this.showComment = showComment;
    }

    /** Whether rows show their dividing line (hidden unless set true). */
    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }
}
