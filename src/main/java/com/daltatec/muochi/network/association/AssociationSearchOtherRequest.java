/*
 * Queries searchOtherTitleMember for one association and title, filtered by a name string and a
 * page number. The reply is parsed into a list of User.
 */
package com.daltatec.muochi.network.association;

import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class AssociationSearchOtherRequest extends BaseRequest<AssociationSearchOtherRequest.Response, AssociationService> {

    private String title_id;
    private String association_id;
    private int page;
    private String name;

    public AssociationSearchOtherRequest(String association_id, String title_id, String name, int page) {
        super(Response.class, AssociationService.class);
        this.association_id = association_id;
        this.title_id = title_id;
        this.name = name;
        this.page = page;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        // Argument order differs from the constructor: the service takes association_id, title_id,
        // name, page. It sends title_id as association_title_id and name as user_name.
        return getService().getOtherTitleMember(association_id, title_id, name, page);
    }

    public static class Response extends BaseResponse {

        private List<User> data;

        public List<User> getData() {
            return data;
        }

        public void setData(List<User> data) {
            this.data = data;
        }

    }
}
