/*
 * Lists the users who hold one title in one association. Both ids go out as query parameters, with
 * the title id under association_title_id.
 */
package com.daltatec.muochi.network.association;

import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class AssociationTitleMemberRequest extends BaseRequest<AssociationTitleMemberRequest.Response, AssociationService> {

    private String title_id;
    private String association_id;

    public AssociationTitleMemberRequest(String association_id, String title_id) {
        super(Response.class, AssociationService.class);
        this.association_id = association_id;
        this.title_id = title_id;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        // No page parameter is sent, so the reply holds whatever the server returns for that title
        // in a single call.
        return getService().getTitleMember(association_id, title_id);
    }

    public static class Response extends BaseResponse {
        private List<User> data;

        public List<User> getData() {
            return data;
        }

        public void setData(List<User> data) {
            this.data = data;
        }
    }

}
