/*
 * Looks up an association application by its apply id through getFailedAssociationInfo and returns
 * a Response whose data holds the AssociationApply record.
 */
package com.daltatec.muochi.network.association;

import com.daltatec.muochi.core.association.AssociationApply;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class FetchRegisterFailedAssociationInfoRequest extends BaseRequest<FetchRegisterFailedAssociationInfoRequest.Response, AssociationService>{
    private String apply_id;

    /**
     * The caller's application_id is stored as apply_id and sent unchanged when the request runs.
     */
    public FetchRegisterFailedAssociationInfoRequest(String application_id) {
        super(Response.class ,AssociationService.class);
        this.apply_id = application_id;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().getFailedAssociationInfo(apply_id);
    }

   /**
    * Carries the AssociationApply record alongside the common response fields; data is reachable
    * only through its getter and setter.
    */
   public class Response extends BaseResponse{
        private AssociationApply data;

       public AssociationApply getData() {
           return data;
       }

       public void setData(AssociationApply data) {
           this.data = data;
       }
   }
}
