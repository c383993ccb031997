/*
 * Loads one page of the mixed discover feed, whose entries are DiscoverItem subclasses.
 */
package com.daltatec.muochi.network.discover;

import com.daltatec.muochi.network.BaseRequest;

import java.util.ArrayList;

public class IndexRequest extends BaseRequest<IndexRequest.Response, DiscoverService> {

    /**
     * The no-argument constructor leaves it at 0.
     */
    private int page = 0;

    public IndexRequest() {
        super(Response.class, DiscoverService.class);
    }

    public IndexRequest(int page) {
        super(Response.class, DiscoverService.class);
        this.page = page;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().index(page);
    }

    /**
     * A named subclass gives the base class a concrete Class for a generic list, which
     * ArrayList<DiscoverItem>.class cannot express.
     */
    public static class Response extends ArrayList<DiscoverItem> {
    }

}
