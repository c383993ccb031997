/*
 * Request that submits an association application. apply_id and the AssociationApply go together
 * to AssociationService.applyCreate. Response adds nothing to BaseResponse, so callers judge the
 * outcome only by code and message.
 */
package com.daltatec.muochi.network.association;

import com.daltatec.muochi.core.association.AssociationApply;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

/**
 * Applies to create an association; apply_id names an earlier, refused application to resend.
 */
public class CreateAssociationRequest extends BaseRequest<CreateAssociationRequest.Response, AssociationService> {

    /**
     * Passed on as given, null included. This class does not choose between a new application and
     * a resent one.
     */
    private String apply_id;
    private AssociationApply apply;

    public CreateAssociationRequest(String apply_id, AssociationApply apply) {
        super(Response.class, AssociationService.class);
        this.apply_id = apply_id;
        this.apply = apply;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().applyCreate(apply_id, apply);
    }

    public static class Response extends BaseResponse {
    }
}
