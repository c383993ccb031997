package com.daltatec.muochi.network.association;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

/**
 * Deletes one announcement by id.
 */
public class AnnouncementDeleteRequest extends BaseRequest<BaseResponse, AssociationService> {

    private String announcementId;

    public AnnouncementDeleteRequest(String announcementId, Publisher user) {
        super(BaseResponse.class, AssociationService.class);
        this.announcementId = announcementId;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        // Only the announcement id is passed; the second argument is null.
        return getService().announcementDelete(announcementId, null);
    }

    /**
     * Holds a single user_id, null unless set.
     */
    public static class Publisher {
        private String user_id;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
