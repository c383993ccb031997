/*
 * Fetches, by the entry id given to the constructor, the HdDataInfo items listed under one HD
 * library entry and returns them wrapped in the nested Response.
 */
package com.daltatec.muochi.network.hdmaterial;

import com.daltatec.muochi.core.hd.HdDataInfo;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

/**
 * Loads the items listed under one HD library entry.
 */
public class HdLibraryViewListRequest extends BaseRequest<HdLibraryViewListRequest.Response, HDMaterialService> {

    private String id;

    public HdLibraryViewListRequest(String id) {
        super(Response.class, HDMaterialService.class);
        this.id = id;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().viewList(id);
    }

    public static class Response extends BaseResponse {
        /**
         * The item list sits under the reply's data field.
         */
        private List<HdDataInfo> data;

        public List<HdDataInfo> getData() {
            return data;
        }
    }
}
