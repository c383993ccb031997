/*
 * Sends a new ordering of an association's titles. The title ids go in a TitleRankBean JSON body
 * and the association id as a query parameter.
 */
package com.daltatec.muochi.network.association;

import com.daltatec.muochi.core.association.TitleRankBean;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class AssociationTitleRankRequest extends BaseRequest<AssociationTitleRankRequest.Response, AssociationService> {

    TitleRankBean bean = new TitleRankBean();
    String associationId;

    public AssociationTitleRankRequest(String association_id, List<String > title) {
        super(Response.class, AssociationService.class);
        // Title ids are sent in the order the list gives them; that order is the only ranking
        // information in the body.
        bean.setTitle_ids(title);
        associationId = association_id;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().sendTitleRank(associationId, bean);
    }

    public static class Response extends BaseResponse {
    }



}
