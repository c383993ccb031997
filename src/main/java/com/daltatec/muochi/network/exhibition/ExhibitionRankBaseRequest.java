/*
 * Shared base for paged exhibition lists: it fixes the result type to Exhibition.Array and the
 * service, and holds the page number that subclasses pass to their service call.
 */
package com.daltatec.muochi.network.exhibition;

import com.daltatec.muochi.core.Exhibition;
import com.daltatec.muochi.network.BaseRequest;

/**
 * One page, from page 0, of a list of exhibitions.
 */
public abstract class ExhibitionRankBaseRequest extends BaseRequest<Exhibition.Array, ExhibitionService> {

    private int page = 0;

    public ExhibitionRankBaseRequest() {
        super(Exhibition.Array.class, ExhibitionService.class);
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
