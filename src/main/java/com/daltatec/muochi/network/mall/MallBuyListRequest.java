/*
 * Pages through mall purchase records: each load sends the current page to mallBuyList and returns
 * that page's MallBuyRecord list. page is an int that defaults to 0, and resetPage and nextPage
 * only adjust it for the next load.
 */
package com.daltatec.muochi.network.mall;

import com.daltatec.muochi.core.mall.MallBuyRecord;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class MallBuyListRequest extends BaseRequest<MallBuyListRequest.Response, MallService> {

    private int page;

    public MallBuyListRequest() {
        super(Response.class, MallService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().mallBuyList(page);
    }

    public void resetPage() {
        page = 0;
    }

    public void nextPage() {
        page++;
    }

    public static class Response extends BaseResponse {

        private List<MallBuyRecord> data;

        public List<MallBuyRecord> getData() {
            return data;
        }
    }
}
