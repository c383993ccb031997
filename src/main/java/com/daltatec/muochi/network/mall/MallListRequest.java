/*
 * Lists mall commodities under one tag, one page at a time: each load passes tagId and page to
 * mallList and returns that page's Commodity list. tagId stays null until setTagId is called, and
 * page starts at 0 and changes only through resetPage and nextPage.
 */
package com.daltatec.muochi.network.mall;

import com.daltatec.muochi.core.mall.Commodity;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class MallListRequest extends BaseRequest<MallListRequest.Response, MallService> {
    private String tagId;
    private int page;

    public MallListRequest() {
        super(Response.class, MallService.class);
    }


    @Override
    public MallListRequest.Response loadDataFromNetwork() throws Exception {
        return getService().mallList(tagId, page);
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void resetPage() {
        page = 0;
    }

    public void nextPage() {
        page++;
    }

    public static class Response extends BaseResponse {

        private List<Commodity> data;

        public List<Commodity> getData() {
            return data;
        }
    }
}
