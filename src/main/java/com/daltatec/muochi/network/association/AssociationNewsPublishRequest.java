/*
 * Publishes a news item. The caller builds the whole AssociationPublish body, and this request
 * posts it unchanged as JSON.
 */
package com.daltatec.muochi.network.association;

import com.daltatec.muochi.core.association.AssociationPublish;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class AssociationNewsPublishRequest extends BaseRequest<AssociationNewsPublishRequest.Response, AssociationService> {

    private AssociationPublish bean;

    public AssociationNewsPublishRequest(AssociationPublish bean) {
        super(Response.class, AssociationService.class);
        this.bean = bean;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().publshNews(bean);
    }

    /**
     * Empty subclass: the reply is read only for its BaseResponse fields.
     */
    public static class Response extends BaseResponse {
    }

}
