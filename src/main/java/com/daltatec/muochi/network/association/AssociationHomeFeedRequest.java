/*
 * Fetches a page of an association's post feed, paging either way from a known post id. The
 * direction code picks which service method runs and which query slot gets the id. The parsed
 * Response carries the posts as a list.
 */
package com.daltatec.muochi.network.association;

import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class AssociationHomeFeedRequest extends BaseRequest<AssociationHomeFeedRequest.Response, AssociationService> {

    /**
     * Direction codes for the constructor. DOWN puts the id in max_id and UP puts it in since_id,
     * with the literal "0" in the other slot.
     */
    public static final int DOWN = 1;
    public static final int UP = 2;

    private String association_id;
    private String id;
    private int direction;

    public AssociationHomeFeedRequest(String associationId, int direction, String id) {
        super(Response.class, AssociationService.class);
        this.association_id = associationId;
        this.direction = direction;
        this.id = id;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        Response response = null;
        // A direction other than DOWN or UP matches no case, so null is returned and no network
        // call is made.
        switch (direction) {
            case DOWN:
                response = getService().previousNotifications(association_id, id, "0");
                break;
            case UP:
                response = getService().newNotifications(association_id, "0", id);
                break;
        }
        return response;
    }

    public static class Response extends BaseResponse {
        private List<Post> data;

        public List<Post> getData() {
            return data;
        }

        public void setData(List<Post> data) {
            this.data = data;
        }
    }
}
