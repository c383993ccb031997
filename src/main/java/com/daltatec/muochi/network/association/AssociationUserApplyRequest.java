/*
 * Fetches one page of the applications made to an association, parsed into AssociationListInfo
 * entries.
 */
package com.daltatec.muochi.network.association;

import com.daltatec.muochi.core.association.AssociationListInfo;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class AssociationUserApplyRequest extends BaseRequest<AssociationUserApplyRequest.Response, AssociationService> {

    private String association_id;
    private int page;

    public AssociationUserApplyRequest(String association_id, int page) {
        super(Response.class, AssociationService.class);
        this.association_id = association_id;
        this.page = page;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        // Resolves to the two-argument getListData overload, which targets the appliedList path.
        // The int-only overload targets the entrance list instead, so dropping association_id
        // would call a different endpoint with no compile error.
        return getService().getListData(association_id, page);
    }

    public static class Response extends BaseResponse {

        private List<AssociationListInfo> data;

        public List<AssociationListInfo> getData() {
            return data;
        }

        public void setData(List<AssociationListInfo> data) {
            this.data = data;
        }

    }

}
