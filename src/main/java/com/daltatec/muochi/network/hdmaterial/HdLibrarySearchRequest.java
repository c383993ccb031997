/*
 * Searches the HD library by name one page at a time: the name stays fixed, and the stored page is
 * sent with it to search. reset and nextPage only change the stored page, so the next load sees
 * the new value.
 */
package com.daltatec.muochi.network.hdmaterial;

import com.daltatec.muochi.core.hd.HdDataInfo;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class HdLibrarySearchRequest extends BaseRequest<HdLibrarySearchRequest.Response,HDMaterialService> {

    /**
     * Zero-based page index, so the first load after construction or reset asks for page 0.
     */
    private int page = 0;
    private String name;

    public HdLibrarySearchRequest(String name) {
        super(HdLibrarySearchRequest.Response.class, HDMaterialService.class);
        this.name = name;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().search(name,page);
    }
    public void reset(){
        page = 0;
    }
    public void nextPage(){
        ++page;
    }
    public static class Response extends BaseResponse {
        private List<HdDataInfo> data;

        public List<HdDataInfo> getData() {
            return this.data;
        }

        public void setData(List data) {
            this.data = data;
        }
    }
}
