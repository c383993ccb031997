/*
 * Data for a post's info: vote count, creation time, author, images, vote and share details.
 * getSharable fills in a share thumbnail before returning the share data.
 */
package com.daltatec.muochi.core.active;

import com.daltatec.muochi.core.ImageItem;
import com.daltatec.muochi.core.SharableItem;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.active.Vote;
import com.daltatec.muochi.share.ShareInfoProvider;

import java.util.List;

public class ActivityPostInfoData {
    private int vote_number;
    private int ctime;
    private User user;
    private List<ImageItem> images;
    private Vote vote;
    private SharableItem share;

    public int getVote_number() {
        return vote_number;
    }

    public void setVote_number(int vote_number) {
        this.vote_number = vote_number;
    }

    public int getCtime() {
        return ctime;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<ImageItem> getImagesArr() {
        return images;
    }

    public void setImagesArr(List<ImageItem> images) {
        this.images = images;
    }

    public Vote getVote() {
        return vote;
    }

    public void setVote(Vote vote) {
        this.vote = vote;
    }

    /**
     * On every call, copies the first image into the share's thumbnail when the list is non-empty
     * and its first entry isn't null, then returns the same SharableItem instance.
     */
    public ShareInfoProvider getSharable() {
        if (images != null && images.size() > 0 && images.get(0) != null) {
            share.setShare_thumb(images.get(0).getImage());
        }
        return share;
    }
}
