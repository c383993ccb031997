package com.daltatec.muochi.network.exhibition;

import com.daltatec.muochi.core.Exhibition;

/**
 * One page of an author's exhibitions; author 0 is the signed-in user.
 */
public class ExhibitionGetByAuthorRequest extends ExhibitionRankBaseRequest {

    private int authorId;

    public ExhibitionGetByAuthorRequest(int authorId) {
        this.authorId = authorId;
    }

    @Override
    public Exhibition.Array loadDataFromNetwork() throws Exception {
        return getService().listByAuthor(authorId, getPage());
    }
}
