/*
 * Sends a DeleteMember payload to the association service's deleteMembers call and hands back the
 * plain BaseResponse it returns.
 */
package com.daltatec.muochi.network.association;

import com.daltatec.muochi.core.association.DeleteMember;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class DeleteMemberRequest extends BaseRequest<BaseResponse, AssociationService> {
    private DeleteMember deleteMember;

    public DeleteMemberRequest(DeleteMember member) {
        super(BaseResponse.class, AssociationService.class);
        this.deleteMember = member;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        // The payload is passed on exactly as given at construction, and nothing here checks it
        // for null.
        return getService().deleteMembers(deleteMember);
    }
}
