/*
 * Posts an answer to an association invitation. The association id and an int type are packed into
 * an IsAgreeInviteBean and sent as the JSON body.
 */
package com.daltatec.muochi.network.association;

import com.daltatec.muochi.core.association.IsAgreeInviteBean;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class AssociationIsAgreeInvitedRequest extends BaseRequest<AssociationIsAgreeInvitedRequest.Response, AssociationService> {

    /**
     * Created at field initialisation, so it already exists when the constructor fills it. The
     * meaning of each type value is left to the server.
     */
    IsAgreeInviteBean bean = new IsAgreeInviteBean();

    public AssociationIsAgreeInvitedRequest(String association_id,int type) {
        super(Response.class, AssociationService.class);
        bean.setAssociation_id(association_id);
        bean.setType(type);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().isAgreeInvited(bean);
    }

    public static class Response extends BaseResponse {
    }
}
