/*
 * Sends a whole Association object, not just its id, to the service's memberQuit call and returns
 * the plain BaseResponse.
 */
package com.daltatec.muochi.network.association;

import com.daltatec.muochi.core.association.Association;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class MemberQuitRequest extends BaseRequest<BaseResponse, AssociationService> {
    /**
     * Held by reference, so any changes made to the object before the request runs are what gets
     * sent.
     */
    private Association association;

    public MemberQuitRequest(Association association) {
        super(BaseResponse.class, AssociationService.class);
        this.association = association;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().memberQuit(association);
    }
}
