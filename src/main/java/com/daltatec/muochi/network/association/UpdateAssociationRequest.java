/*
 * Pushes an edited Association to the service's update call and sends its id separately from the
 * object itself.
 */
package com.daltatec.muochi.network.association;

import com.daltatec.muochi.core.association.Association;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class UpdateAssociationRequest extends BaseRequest<BaseResponse, AssociationService> {
    private String association_id;
    private Association association;
    public UpdateAssociationRequest(Association association) {
        super(BaseResponse.class, AssociationService.class);
        this.association = association;
        // The id is copied once here, so the association must not be null. If the id is changed
        // after construction, update still receives the old one.
        this.association_id = association.getAssociation_id();
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().update(association_id, association);
    }
}
