/*
 * The constructor stores its first argument and wraps the list of user ids in an
 * AssociationDeleteTitleBean. loadDataFromNetwork then sends both to
 * AssociationService.sendDeleteTitleMember.
 */
package com.daltatec.muochi.network.association;

import com.daltatec.muochi.core.association.AssociationDeleteTitleBean;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class AssociationDeleteTitleMemberRequest extends BaseRequest<AssociationDeleteTitleMemberRequest.Response, AssociationService> {

    private String association_id;
    private AssociationDeleteTitleBean bean;


    public AssociationDeleteTitleMemberRequest(String titleId, List<String> userId) {
        super(AssociationDeleteTitleMemberRequest.Response.class, AssociationService.class);
        // Whatever is passed as titleId is stored in association_id, and it goes out as the first
        // argument to the service.
        this.association_id = titleId;
        bean = new AssociationDeleteTitleBean();
        bean.setUser_ids(userId);
    }

    @Override
    public AssociationDeleteTitleMemberRequest.Response loadDataFromNetwork() throws Exception {
        return getService().sendDeleteTitleMember(association_id, bean);
    }

    public static class Response extends BaseResponse {

    }
}
