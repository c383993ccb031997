/*
 * Fetches one page of an association's news together with an is_enable_operate flag. With
 * Config.isFake set, it parses a bundled asset instead of calling getNewsListData. Otherwise the
 * association id and page go out as query parameters. Response wraps Data, which pairs the flag
 * with the news list.
 */
package com.daltatec.muochi.network.association;

import com.google.gson.Gson;
import com.daltatec.muochi.core.Config;
import com.daltatec.muochi.core.association.AssociationNews;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.util.List;

public class AssociationNewsListRequest extends BaseRequest<AssociationNewsListRequest.Response, AssociationService> {

    private String association_id;
    private int page;

    public AssociationNewsListRequest(String association_id, int page) {
        super(Response.class, AssociationService.class);
        this.association_id = association_id;
        this.page = page;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {

        // Fake mode ignores both the association id and the page, returning the same asset for
        // every call.
        if (Config.isFake) {
            Gson gson = new Gson();
            return NBSGsonInstrumentation.fromJson(gson, readAssets("fakedata/assoicationnews.json"), AssociationNewsListRequest.Response.class);
        } else {
            return getService().getNewsListData(association_id, page);
        }
    }

    public static class Data {
        private boolean is_enable_operate;
        private List<AssociationNews> news;

        /**
         * The flag is a primitive boolean, so it reads false when the JSON omits the key.
         */
        public boolean is_enable_operate() {
            return is_enable_operate;
        }

        public void setIs_enable_operate(boolean is_enable_operate) {
            this.is_enable_operate = is_enable_operate;
        }

        public List<AssociationNews> getNews() {
            return news;
        }

        public void setNews(List<AssociationNews> news) {
            this.news = news;
        }
    }

    public static class Response extends BaseResponse {
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
    }
}
