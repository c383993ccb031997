/*
 * Invites a list of users to one association. It packs the association id and user ids into a
 * single AssociationInviteUserBean at construction and posts it as the JSON body.
 */
package com.daltatec.muochi.network.association;

import com.daltatec.muochi.core.association.AssociationInviteUserBean;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class AssociationInviteUserRequest extends BaseRequest<AssociationInviteUserRequest.Response, AssociationService> {

    private AssociationInviteUserBean bean;

    public AssociationInviteUserRequest(String association_id, List<String> user_ids) {
        super(Response.class, AssociationService.class);
        bean = new AssociationInviteUserBean();
        bean.setAssociation_id(association_id);
        bean.setUser_ids(user_ids);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().inviteUser(bean);
    }

    /**
     * Empty subclass: only the BaseResponse fields are read from the reply.
     */
    public static class Response extends BaseResponse {
    }
}
