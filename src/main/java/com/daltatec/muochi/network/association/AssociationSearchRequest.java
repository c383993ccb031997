/*
 * Searches associations by a text string and returns the matches as a list of AssociationBase.
 */
package com.daltatec.muochi.network.association;

import com.daltatec.muochi.core.association.AssociationBase;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class AssociationSearchRequest extends BaseRequest<AssociationSearchRequest.Response, AssociationService> {

    private String searchString;

    public AssociationSearchRequest(String search_data) {
        super(Response.class, AssociationService.class);
        this.searchString = search_data;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        // The text goes out unchanged as the name query parameter. Retrofit URL-encodes query
        // values, so spaces or non-ASCII characters need no escaping here.
        return getService().getSearchData(searchString);
    }

    public static class Response extends BaseResponse {
        private List<AssociationBase> data;

        public List<AssociationBase> getData() {
            return data;
        }

        public void setData(List<AssociationBase> data) {
            this.data = data;
        }
    }

}
