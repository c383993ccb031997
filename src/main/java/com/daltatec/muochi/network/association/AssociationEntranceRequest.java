/*
 * Loads one page of associations through AssociationService.getListData. The reply's data object
 * holds two lists. my pairs each association with an is_reviewing flag, and all holds plain
 * associations. The page is fixed at construction and has no nextPage, so each page needs a new
 * instance.
 */
package com.daltatec.muochi.network.association;

import com.daltatec.muochi.core.association.AssociationBase;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class AssociationEntranceRequest extends BaseRequest<AssociationEntranceRequest.Response, AssociationService> {

    private int page;

    public AssociationEntranceRequest(int page) {
        super(Response.class, AssociationService.class);

        this.page = page;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().getListData(page);
    }

    /**
     * Pairs an association with is_reviewing, which is false whenever the reply omits it.
     */
    public static class AssociationMy {
        private AssociationBase association;
        private boolean is_reviewing;

        public AssociationBase getAssociation() {
            return association;
        }

        public void setAssociation(AssociationBase association) {
            this.association = association;
        }

        public boolean is_reviewing() {
            return is_reviewing;
        }

        public void setIs_reviewing(boolean is_reviewing) {
            this.is_reviewing = is_reviewing;
        }
    }

    /**
     * Either list stays null when the reply leaves it out, because neither field has an initial
     * value. Check for null before iterating.
     */
    public static class data {
        private List<AssociationMy> my;
        private List<AssociationBase> all;

        public List<AssociationMy> getMy() {
            return my;
        }

        public void setMy(List<AssociationMy> my) {
            this.my = my;
        }

        public List<AssociationBase> getAll() {
            return all;
        }

        public void setAll(List<AssociationBase> all) {
            this.all = all;
        }
    }

    public static class Response extends BaseResponse {
        private data data;


        public data getData() {
            return data;
        }

        public void setData(data data) {
            this.data = data;
        }
    }
}
