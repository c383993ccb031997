/*
 * loadDataFromNetwork passes the association id and the ApplyInfo body, both given at
 * construction, to AssociationService.sendApplyBody. The returned Response adds no fields, so the
 * reply carries only what BaseResponse maps.
 */
package com.daltatec.muochi.network.association;

import com.daltatec.muochi.core.association.ApplyInfo;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class AssociationApplyRequest extends BaseRequest<AssociationApplyRequest.Response, AssociationService> {

    private ApplyInfo infoBody;
    private String association_id;

    public AssociationApplyRequest(String id, ApplyInfo infoBody) {
        super(AssociationApplyRequest.Response.class, AssociationService.class);
        this.association_id = id;
        this.infoBody = infoBody;
    }

    @Override
    public AssociationApplyRequest.Response loadDataFromNetwork() throws Exception {
        return getService().sendApplyBody(association_id, infoBody);
    }

    public static class Response extends BaseResponse {

    }
}
