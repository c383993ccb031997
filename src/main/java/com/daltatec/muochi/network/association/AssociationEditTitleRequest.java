/*
 * The constructor sets the new name on an AssociationTitleBean and keeps the title id.
 * loadDataFromNetwork then sends both through AssociationService.sendEditTitle.
 */
package com.daltatec.muochi.network.association;

import com.daltatec.muochi.core.association.AssociationTitleBean;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class AssociationEditTitleRequest extends BaseRequest<AssociationEditTitleRequest.Response, AssociationService> {

    /**
     * Only the name is set on this bean. The id travels as a separate argument, not inside the
     * body.
     */
    private AssociationTitleBean bean = new AssociationTitleBean();
    private final String associationTitleId;

    public AssociationEditTitleRequest(String associationTitleId, String titleName) {
        super(AssociationEditTitleRequest.Response.class, AssociationService.class);

        bean.setTitle(titleName);
        this.associationTitleId = associationTitleId;
    }
    @Override
    public AssociationEditTitleRequest.Response loadDataFromNetwork() throws Exception {
        return getService().sendEditTitle(associationTitleId, bean);
    }

    public static class Response extends BaseResponse {
    }
}
