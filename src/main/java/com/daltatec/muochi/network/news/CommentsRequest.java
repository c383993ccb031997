/*
 * Lists the comments of one news item, sending the news id and a lastid cursor as query
 * parameters.
 */
package com.daltatec.muochi.network.news;

import com.daltatec.muochi.core.Comment;
import com.daltatec.muochi.network.BaseRequest;

public class CommentsRequest extends BaseRequest<Comment.Array, NewsService> {
    private int lastid = 0;
    private String newsid;

    public CommentsRequest(String id) {
        super(Comment.Array.class, NewsService.class);
        newsid = id;
    }

    @Override
    public Comment.Array loadDataFromNetwork() throws Exception {
        return getService().listComment(newsid, lastid);
    }

    /**
     * Replaces the cursor sent as lastid, which starts at 0.
     */
    public void setLastId(int id) {
        lastid = id;
    }
}
