/*
 * Deletes news items from one association. The association id travels as a query parameter and the
 * news ids go in an AssociationRemove JSON body.
 */
package com.daltatec.muochi.network.association;

import com.daltatec.muochi.core.association.AssociationRemove;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class AssociationNewsRemoveRequest extends BaseRequest<AssociationNewsRemoveRequest.Response, AssociationService> {

    private String association_id;

    public AssociationNewsRemoveRequest(String association_id) {
        super(Response.class, AssociationService.class);
        this.association_id = association_id;
    }

    private AssociationRemove bean;

    /**
     * Must be called before the request runs; otherwise bean is still null when
     * loadDataFromNetwork passes it to removeItem. Each call replaces the body rather than adding
     * ids to it.
     */
    public void setBody(List<String> news_ids) {
        bean = new AssociationRemove();
        bean.setNews_ids(news_ids);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().removeItem(association_id, bean);
    }

    public static class Response extends BaseResponse {
    }

}
