/*
 * Fetches one association's details by id. The constructor registers Response as the result type,
 * and loadDataFromNetwork asks the service's getAssociationInfo for it.
 */
package com.daltatec.muochi.network.association;

import com.daltatec.muochi.core.association.Association;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class FetchAssociationInfoRequest extends BaseRequest<FetchAssociationInfoRequest.Response, AssociationService>{
    /**
     * Result type registered with the base request. It adds the Association record, held in data,
     * to the common response fields.
     */
    public static class Response extends BaseResponse {
        public Association data;

        public Association getData() {
            return data;
        }

        public void setData(Association data) {
            this.data = data;
        }
    }

    private String association_id;

    public FetchAssociationInfoRequest(String association_id) {
        super(Response.class, AssociationService.class);
        this.association_id = association_id;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().getAssociationInfo(association_id);
    }
}
