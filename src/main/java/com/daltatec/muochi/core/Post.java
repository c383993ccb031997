/*
 * Models one post (author, counts, images, text segments, likes, comments and video fields) and
 * lets it move between Android components as a Parcelable and be shared through the Sharable
 * callbacks. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * so any field added or moved must change in both places at the same position. Like state is the
 * is_liked flag plus the liked_number counter, which likedby and the two unlikedBy overloads
 * update together and keep from going below zero. getImages builds a one-item list from the single
 * thumb, image and large_image fields when no image list is present. The share callbacks derive
 * thumb, title and URL from those fields and from the signed-in user in LocalSession.
 */
package com.daltatec.muochi.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.daltatec.muochi.share.Sharable;
import com.daltatec.muochi.core.active.ActiveHome;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class Post implements Parcelable, Sharable {
    /**
     * Post kind codes, kept beside the int type field that getType and setType expose.
     */
    public static final int TYPE_POST = 0;
    public static final int TYPE_COURSE_VIDEO = 1;
    public static final int TYPE_VIDEO = 2;

    /**
     * Starts as an empty User, so getAuthor is non-null on a Post built with the no-arg
     * constructor; the Parcel constructor replaces it with whatever was written.
     */
    private User author = new User();
    private String id;
    private String code;
    private long ctime;
    private String thumb;
    private String image;
    private String large_image;
    private int liked_number;
    private int comments_number;
    /**
     * Drives hasMultiImages; it is a separate counter and is not derived from the size of images.
     */
    private int image_number;
    private int share_number;
    public int publish_type = 0;
    public long draftId;
    public boolean[] shares;
    public int status = 0;
    public int upstatus = 0;
    /**
     * May be empty or null; getImages then fills it with one item built from the single-image
     * fields.
     */
    private List<ImageItem> images = new ArrayList<>();
    private boolean is_liked = false;
    private boolean is_favourited = false;
    public String font;
    public String source;
    private String content;
    /**
     * Not written to the Parcel, so a Post rebuilt from a Parcel has an empty topic list.
     */
    public LinkedList<String> mTopics = new LinkedList<>();
    private List<Segment> segments = new LinkedList<>();

    private List<User> liked = new LinkedList<>();

    private ActiveHome activity = new ActiveHome();
    private int recommendUserNumber = 0;
    public List<String> recommendUserNames;
    private Comment bestComment;
    private List<User> atUsers;
    private int type;
    private String video;
    private String param;
    private int video_length;
    public Post() {

    }

    /**
     * Reads each value in the same sequence writeToParcel writes it; one field out of place shifts
     * every later read. A list written as null comes back as null here rather than empty.
     */
    protected Post(Parcel in) {
        author = in.readParcelable(User.class.getClassLoader());
        id = in.readString();
        code = in.readString();
        ctime = in.readLong();
        thumb = in.readString();
        image = in.readString();
        large_image = in.readString();
        liked_number = in.readInt();
        comments_number = in.readInt();
        image_number = in.readInt();
        share_number = in.readInt();
        publish_type = in.readInt();
        draftId = in.readLong();
        shares = in.createBooleanArray();
        status = in.readInt();
        upstatus = in.readInt();
        images = in.createTypedArrayList(ImageItem.CREATOR);
        // Booleans travel as one byte each, where any nonzero byte reads back as true.
        is_liked = in.readByte() != 0;
        is_favourited = in.readByte() != 0;
        font = in.readString();
        source = in.readString();
        content = in.readString();
        segments = in.createTypedArrayList(Segment.CREATOR);
        liked = in.createTypedArrayList(User.CREATOR);
        recommendUserNumber = in.readInt();
        recommendUserNames = in.createStringArrayList();
        bestComment = in.readParcelable(Comment.class.getClassLoader());
        atUsers = in.createTypedArrayList(User.CREATOR);
        activity = in.readParcelable(ActiveHome.class.getClassLoader());
        type = in.readInt();
        video = in.readString();
        param = in.readString();
        video_length = in.readInt();
    }

    public int getVideo_length() {
        return video_length;
    }

    public String getVideo() {
        return video;
    }

    public String getParam() {
        return param;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the real image list when it has entries; otherwise it appends one ImageItem carrying
     * thumb, image and large_image and keeps it. For example, a post with only image set and an
     * empty list returns a one-item list whose image is that value, and a second call returns the
     * same list without adding again.
     */
    public List<ImageItem> getImages() {
        if (images == null || images.size() == 0) {
            ImageItem item = new ImageItem();
            item.setThumb(thumb);
            item.setImage(image);
            item.setLargeImage(large_image);
            if (images == null)
                images = new ArrayList<>();
            images.add(item);
        }
        return images;
    }

    public void setImages(List<ImageItem> images) {
        this.images = images;
    }

    /**
     * True only when more than one image is reported; image_number 3 gives true, 1 or 0 gives
     * false.
     */
    public boolean hasMultiImages() {
        return image_number > 1;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setIs_liked(boolean is_liked) {
        this.is_liked = is_liked;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Never returns null; a missing content reads as the empty string.
     */
    public String getContent() {
        return content == null ? "" : content;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setImage(String img) {
        image = img;
    }

    public List<String> getTopics() {
        return mTopics;
    }

    public void addTopic(String topic) {
        mTopics.add(topic);
    }

    public String getId() {
        return id;
    }

    public List<User> getLiked() {
        return liked;
    }

    public void setLiked(List<User> liked) {
        this.liked = liked;
    }

    public int getLiked_number() {
        return liked_number;
    }

    public void setLiked_number(int liked_number) {
        this.liked_number = liked_number;
    }

    public int getComments_number() {
        return comments_number;
    }

    public void setComments_number(int comments_number) {
        this.comments_number = comments_number;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isLiked() {
        return is_liked;
    }

    /**
     * Sets the flag and adds one each call, so calling it twice on the same post counts two likes.
     */
    public void likedby() {
        is_liked = true;
        liked_number++;
    }

    /**
     * Clamps at zero so an unlike on a post already at 0 likes leaves 0, not -1.
     */
    public void unlikedBy() {
        is_liked = false;
        liked_number--;
        if (liked_number < 0) {
            liked_number = 0;
        }
    }

    /**
     * Removes every entry in liked whose id matches the user and subtracts one per removal. For
     * example, liked_number 5 with the user listed once gives 4; if the user is not in the list
     * the count stays at 5 while is_liked still becomes false.
     */
    public void unlikedBy(User user) {
        is_liked = false;
        Iterator<User> iterator = liked.iterator();
        // Ids are compared as ints with ==, so matching is purely by id, not by User identity.
        final int uid = user.getId();
        while (iterator.hasNext()) {
            User u = iterator.next();
            if (u.getId() == uid) {
                iterator.remove();
                liked_number--;
            }
        }
        if (liked_number < 0) {
            liked_number = 0;
        }
    }

    public void favourited() {
        is_favourited = true;
    }

    public void unFavourited() {
        is_favourited = false;
    }

    public List<Segment> getSegments() {
        return segments;
    }

    /**
     * With several images the first list entry's full image is shared. Otherwise the post's single
     * image field is used, even when images holds items.
     */
    @Override
    public String getSharedThumb(SHARE_MEDIA platform) {
        if (hasMultiImages()) {
            return getImages().size() > 0 ? getImages().get(0).getImage() : null;
        } else {
            return getImage();
        }
    }

    @Override
    public String getShareTitle(SHARE_MEDIA platform) {
        // The author's id is compared with the session's user id to choose between a fixed title
        // for one's own post and a title that embeds the author's name.
        if (getAuthor().getId() == LocalSession.getInstance().getUserId()) {
            return "请您指教，我发表在【墨池】的拙作";
        } else {
            return "邀您共赏，“" + getAuthor().getName() + "”发表在【墨池】的佳作";
        }
    }

    @Override
    public String getShareContent(SHARE_MEDIA platform) {
        // The same fixed text for every platform and every post.
        return "墨池——让写字不再是孤单的修行。";
    }

    @Override
    public String getShareUrl(SHARE_MEDIA platform) {
        // Ignores the platform and uses the uid-only URL.
        return getShareUrl();
    }

    public User getAuthor() {
        return author;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public String getLargeImage() {
        return large_image;
    }

    public void setLargeImage(String large_image) {
        this.large_image = large_image;
    }


    /**
     * Initialized to an empty list and not written to the Parcel, so comments are lost across a
     * Parcel round trip.
     */
    private List<Comment> comments = new LinkedList<>();

    public String getShareUrl() {
        // Appends the post id and the current user's id; id "abc" with user 7 gives
        // ".../post/abc?uid=7". A null id becomes the text "null" in the URL.
        String shareUrl = "https://share.example/post/" + id;
        shareUrl += "?uid=" + LocalSession.getInstance().getCurrentUser().getId();
        return shareUrl;
    }

    public String getShareUrl(String platform) {
        String shareUrl = "https://share.example/post/" + id;
        // Adds the platform before uid; platform "wechat" with id "abc" and user 7 gives
        // ".../post/abc?platform=wechat&uid=7".
        shareUrl += "?platform=" + platform + "&uid=" + LocalSession.getInstance().getCurrentUser().getId();
        return shareUrl;
    }

    public String getImage() {
        return image;
    }

    public String getThumb() {
        // Falls back to the full image when thumb is null or empty, so callers get a picture
        // whenever image is set.
        return TextUtils.isEmpty(thumb) ? image : thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public boolean isFavourited() {
        return is_favourited;
    }

    public void setFavourited(boolean is_favourited) {
        this.is_favourited = is_favourited;
    }

    public int getRecommendUserNumber() {
        return recommendUserNumber;
    }

    public List<String> getRecommendUser() {
        return recommendUserNames;
    }

    public Comment getBestComment() {
        return bestComment;
    }

    public void setBestComment(Comment bestComment) {
        this.bestComment = bestComment;
    }

    public List<User> getAtUsers() {
        return atUsers;
    }

    public void setAtUsers(List<User> atUsers) {
        this.atUsers = atUsers;
    }

    public void setAuthor(User author) {
        this.author = author;
    }

    public ActiveHome getActivity() {
        return activity;
    }

    public void setActivity(ActiveHome activityHome) {
        this.activity = activityHome;
    }

    public int getShare_number() {
        return share_number;
    }

    public String getCode() {
        return code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Author and activity are written with flags 0 while bestComment receives the caller's
        // flags.
        dest.writeParcelable(author, 0);
        dest.writeString(id);
        dest.writeString(code);
        dest.writeLong(ctime);
        dest.writeString(thumb);
        dest.writeString(image);
        dest.writeString(large_image);
        dest.writeInt(liked_number);
        dest.writeInt(comments_number);
        dest.writeInt(image_number);
        dest.writeInt(share_number);
        dest.writeInt(publish_type);
        dest.writeLong(draftId);
        dest.writeBooleanArray(shares);
        dest.writeInt(status);
        dest.writeInt(upstatus);
        dest.writeTypedList(images);
        dest.writeByte(is_liked ? (byte) 1 : (byte) 0);
        dest.writeByte(is_favourited ? (byte) 1 : (byte) 0);
        dest.writeString(font);
        dest.writeString(source);
        dest.writeString(content);
        dest.writeTypedList(segments);
        dest.writeTypedList(liked);
        dest.writeInt(recommendUserNumber);
        dest.writeStringList(recommendUserNames);
        dest.writeParcelable(bestComment, flags);
        dest.writeTypedList(atUsers);
        dest.writeParcelable(activity, 0);
        dest.writeInt(type);
        dest.writeString(video);
        dest.writeString(param);
        dest.writeInt(video_length);
    }

    /**
     * Named subclass of ArrayList<Post> with no members of its own.
     */
    public static class Array extends ArrayList<Post> {
    }

    /**
     * One piece of a post's text, tagged by a type string that the predicates test against "at",
     * "text" and "topic", with ref_id carrying an associated id.
     */
    public static class Segment implements Parcelable {
        private String text;
        private String type;
        private String ref_id;

        public String getType() {
            return type;
        }

        /**
         * Requires a non-null type; equals is called on type, so a null type throws
         * NullPointerException in all three predicates.
         */
        public boolean isAt() {
            return type.equals("at");
        }

        public boolean isNormalText() {
            return type.equals("text");
        }

        public boolean isTopic() {
            return type.equals("topic");
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getRefId() {
            return ref_id;
        }

        public void setRefId(String ref_id) {
            this.ref_id = ref_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeString(type);
            dest.writeString(ref_id);
        }

        public Segment() {
        }

        /**
         * Reads text, type and ref_id in the same order writeToParcel writes them.
         */
        protected Segment(Parcel in) {
            text = in.readString();
            type = in.readString();
            ref_id = in.readString();
        }

        public static final Creator<Segment> CREATOR = new Creator<Segment>() {
            @Override
            public Segment createFromParcel(Parcel source) {
                return new Segment(source);
            }

            @Override
            public Segment[] newArray(int size) {
                return new Segment[size];
            }
        };
    }

    /**
     * Used by Parcel to rebuild posts, including single posts read with readParcelable and lists
     * read with createTypedArrayList.
     */
    public static final Creator<Post> CREATOR = new Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel in) {
            return new Post(in);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };

    private static final int ISLIKED = 0;
    private static final int UNISLIKED = 1;
    private static final int ISFAVOURITED = 2;
    private static final int UNFAVOURITED = 3;
}
