/*
 * The constructor packs the id and an int type into an AssociationAgreeInfo. loadDataFromNetwork
 * then posts it through AssociationService.agreeJoin and returns the reply.
 */
package com.daltatec.muochi.network.association;

import com.daltatec.muochi.core.association.AssociationAgreeInfo;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class AssociationAgreeJoinRequest extends BaseRequest<AssociationAgreeJoinRequest.Response, AssociationService> {

    private AssociationAgreeInfo info;

    public AssociationAgreeJoinRequest(String id, int type) {
        super(Response.class, AssociationService.class);

        AssociationAgreeInfo info = new AssociationAgreeInfo();
        info.setId(id);
        info.setType(type);
        this.info = info;
    }
    @Override
    public AssociationAgreeJoinRequest.Response loadDataFromNetwork() throws Exception {
        return getService().agreeJoin(info);
    }

    /**
     * Response declares no fields beyond BaseResponse. Unlike its sibling requests, it is an inner
     * class rather than a static nested one.
     */
    public class Response extends BaseResponse {

    }
}
