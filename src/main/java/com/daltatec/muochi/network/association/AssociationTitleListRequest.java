/*
 * Fetches the titles defined for an association as TitleData entries. It calls the service, or
 * parses a bundled JSON asset when Config.isFake is set.
 */
package com.daltatec.muochi.network.association;

import com.google.gson.Gson;
import com.daltatec.muochi.core.Config;
import com.daltatec.muochi.core.association.TitleData;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.util.List;

public class AssociationTitleListRequest extends BaseRequest<AssociationTitleListRequest.Response, AssociationService> {

    private String association_id;

    public AssociationTitleListRequest(String association_id) {
        super(Response.class, AssociationService.class);
        this.association_id = association_id;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        // The fake branch ignores association_id and parses the asset into the same Response type.
        // The asset must therefore mirror a real reply, with the titles in a data array.
        if (Config.isFake) {
            Gson gson = new Gson();
            return NBSGsonInstrumentation.fromJson(gson, readAssets("fakedata/associationtitle.json"), AssociationTitleListRequest.Response.class);
        } else {
            return getService().getTitleList(association_id);
        }
    }

    public static class Response extends BaseResponse {

        private List<TitleData> data;

        public List<TitleData> getData() {
            return data;
        }

        public void setData(List<TitleData> data) {
            this.data = data;
        }

    }

}
