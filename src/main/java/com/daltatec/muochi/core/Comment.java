/*
 * Holds a comment together with its nested replies, text segments and mentioned users, and moves
 * it between screens as a Parcelable. The Parcel constructor must read the fields in exactly the
 * order writeToParcel writes them. Because reply_comments holds Comment objects, a whole reply
 * tree is written and rebuilt recursively through CREATOR. The accessors are plain get/set pairs,
 * and isLike turns my_vote into a liked state.
 */
package com.daltatec.muochi.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment on a post or news item. pid is the id of the comment it hangs under (0 for a top
 * level comment), reply_id and replied_user name the comment and user it answers. my_vote is 1
 * while the current user has voted it up.
 */
public class Comment implements Parcelable {

    private int id;
    private int postid;
    private int pid;
    private int reply_id;
    private String content;
    private int ctime;
    private User author;
    private User replied_user;
    /**
     * Replies under this comment; each one is a full Comment, so a reply may carry replies of its
     * own.
     */
    private List<Comment> reply_comments;
    private List<Post.Segment> segments;
    private List<User> atUsers;
    private int my_vote;
    private int vote_up_number;
    private String post_thumb;

    public Comment() {
    }

    protected Comment(Parcel in) {
        id = in.readInt();
        postid = in.readInt();
        pid = in.readInt();
        reply_id = in.readInt();
        content = in.readString();
        ctime = in.readInt();
        // Reading with the User class loader restores author and replied_user; either one comes
        // back null if null was written.
        author = in.readParcelable(User.class.getClassLoader());
        replied_user = in.readParcelable(User.class.getClassLoader());
        // createTypedArrayList returns null when writeTypedList was given a null list, so a
        // missing reply, segment or mention list stays null after the round trip instead of
        // becoming empty.
        reply_comments = in.createTypedArrayList(Comment.CREATOR);
        segments = in.createTypedArrayList(Post.Segment.CREATOR);
        atUsers = in.createTypedArrayList(User.CREATOR);
        my_vote = in.readInt();
        vote_up_number = in.readInt();
        post_thumb = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(postid);
        dest.writeInt(pid);
        dest.writeInt(reply_id);
        dest.writeString(content);
        dest.writeInt(ctime);
        dest.writeParcelable(author, flags);
        dest.writeParcelable(replied_user, flags);
        // The three lists go in the order reply_comments, segments, atUsers, and the constructor
        // reads them with the Comment, Post.Segment and User creators in that same order; swapping
        // any two would misread the rest of the Parcel.
        dest.writeTypedList(reply_comments);
        dest.writeTypedList(segments);
        dest.writeTypedList(atUsers);
        dest.writeInt(my_vote);
        dest.writeInt(vote_up_number);
        dest.writeString(post_thumb);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPostid() {
        return postid;
    }

    public void setPostid(int postid) {
        this.postid = postid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getReply_id() {
        return reply_id;
    }

    public void setReply_id(int reply_id) {
        this.reply_id = reply_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCtime() {
        return ctime;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public User getAuthor() {
        return author;
    }

    public void setAuthor(User author) {
        this.author = author;
    }

    public User getReplied_user() {
        return replied_user;
    }

    public void setReplied_user(User replied_user) {
        this.replied_user = replied_user;
    }

    public List<Comment> getReply_comments() {
        return reply_comments;
    }

    public void setReply_comments(List<Comment> reply_comments) {
        this.reply_comments = reply_comments;
    }

    public List<Post.Segment> getSegments() {
        return segments;
    }

    public void setSegments(List<Post.Segment> segments) {
        this.segments = segments;
    }

    public List<User> getAtUsers() {
        return atUsers;
    }

    public void setAtUsers(List<User> atUsers) {
        this.atUsers = atUsers;
    }

    public int getMyVote() {
        return my_vote;
    }

    /**
     * Changes only the vote state; vote_up_number is kept separately and is not adjusted here.
     */
    public void setMyVote(int my_vote) {
        this.my_vote = my_vote;
    }

    /**
     * Liked means the current user's vote is up (my_vote 1).
     */
    public boolean isLike() {
        // Any value other than 1, such as 0, reads as not liked.
        return my_vote == 1;
    }

    public int getVoteUpNumber() {
        return vote_up_number;
    }

    public void setVoteUpNumber(int vote_up_number) {
        this.vote_up_number = vote_up_number;
    }

    public String getPostThumb() {
        return post_thumb;
    }

    public void setPostThumb(String post_thumb) {
        this.post_thumb = post_thumb;
    }

    /**
     * Gives a list of comments a concrete class with its element type fixed, which a Class-typed
     * result such as SpiceRequest's result type can name.
     */
    public static class Array extends ArrayList<Comment> {
    }
}
