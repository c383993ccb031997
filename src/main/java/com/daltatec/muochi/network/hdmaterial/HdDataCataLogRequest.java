/*
 * Pages through one catalog's HdDataNode data: each load sends the stored catalogId and page to
 * getHdDataCataLog, and the request object keeps both between loads. reset, nextPage, setPage and
 * setCatalogId only change that state and never load, so they have to run before the next
 * loadDataFromNetwork.
 */
package com.daltatec.muochi.network.hdmaterial;

import com.daltatec.muochi.core.hd.HdDataNode;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class HdDataCataLogRequest extends BaseRequest<HdDataCataLogRequest.Response,HDMaterialService> {
    private String catalogId;
    /**
     * Zero-based; it starts at 0, reset puts it back to 0, and nextPage moves it by one, so two
     * nextPage calls ask for page 2.
     */
    private int page = 0;
    public HdDataCataLogRequest(String catalogId) {
        super(HdDataCataLogRequest.Response.class, HDMaterialService.class);
        this.catalogId = catalogId;
    }

    @Override
    public HdDataCataLogRequest.Response loadDataFromNetwork() throws Exception {
        return getService().getHdDataCataLog(this.catalogId,page);
    }
    public void reset(){
        page = 0;
    }
    public void nextPage(){
        ++page;
    }
    public void setPage(int page){
        this.page = page;
    }
    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public static class Response extends BaseResponse {
        private HdDataNode data;

        public HdDataNode getData() {
            return this.data;
        }

        public void setData(HdDataNode data) {
            this.data = data;
        }
    }
}
