/*
 * The constructor fills an AddMemberTitleBean with the title id and the list of user ids.
 * loadDataFromNetwork then sends that bean through AssociationService.sendAddTitleMember and
 * returns the reply.
 */
package com.daltatec.muochi.network.association;

import com.daltatec.muochi.core.association.AddMemberTitleBean;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class AssociationAddTitleMemberRequest extends BaseRequest<AssociationAddTitleMemberRequest.Response, AssociationService> {

    /**
     * The bean is package-private and created when the field is initialised, so the constructor
     * only fills it in and never replaces it.
     */
    AddMemberTitleBean bean = new AddMemberTitleBean();

    public AssociationAddTitleMemberRequest(String titleId, List<String> memberId) {
        super(AssociationAddTitleMemberRequest.Response.class, AssociationService.class);

        bean.setTitle_id(titleId);
        bean.setUser_ids(memberId);
    }

    @Override
    public AssociationAddTitleMemberRequest.Response loadDataFromNetwork() throws Exception {
        return getService().sendAddTitleMember(bean);
    }

    /**
     * This subclass is empty: the reply carries only the BaseResponse fields.
     */
    public static class Response extends BaseResponse {

    }
}
