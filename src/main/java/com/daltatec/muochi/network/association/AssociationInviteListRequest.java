/*
 * Fetches one page of the invite list from the myInvitedList endpoint, parsed into
 * AssociationInviteBean entries. When Config.isFake is set, it parses a bundled JSON asset instead
 * of calling the service.
 */
package com.daltatec.muochi.network.association;

import com.google.gson.Gson;
import com.daltatec.muochi.core.Config;
import com.daltatec.muochi.core.association.AssociationInviteBean;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.util.List;

public class AssociationInviteListRequest extends BaseRequest<AssociationInviteListRequest.Response, AssociationService> {

    private int page;

    public AssociationInviteListRequest(int page) {
        super(Response.class, AssociationService.class);
        this.page = page;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        // In fake mode the page number is ignored, so every page returns the same asset content.
        if (Config.isFake) {
            Gson gson = new Gson();
            return NBSGsonInstrumentation.fromJson(gson, readAssets("fakedata/associationinvite.json"), Response.class);
        } else {
            return getService().inviteJoin(page);
        }
    }

    public static class Response extends BaseResponse {
        /**
         * Element type must match the JSON objects in the data array, since Gson fills each one by
         * field name.
         */
        private List<AssociationInviteBean> data;

        public List<AssociationInviteBean> getData() {
            return data;
        }

        public void setData(List<AssociationInviteBean> data) {
            this.data = data;
        }
    }

}
