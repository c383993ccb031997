/*
 * Deletes an announcement. The id given at construction and a UTF-8 JSON body, produced from the
 * Publisher by a new Gson, both go to AssociationService.announcementDelete.
 */
package com.daltatec.muochi.network.association;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;
import com.google.gson.Gson;

import retrofit.mime.TypedByteArray;

public class AnnouncementDeleteRequest extends BaseRequest<BaseResponse, AssociationService> {

    private String announcementId;
    private Publisher user;

    public AnnouncementDeleteRequest(String announcementId, Publisher user) {
        super(BaseResponse.class, AssociationService.class);
        this.announcementId = announcementId;
        this.user = user;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        // The announcement id goes in the query, and the body is the publisher as JSON.
        return getService().announcementDelete(announcementId,
                new TypedByteArray("application/json; charset=UTF-8", new Gson().toJson(user).getBytes("UTF-8")));
    }

    /**
     * Publisher holds only user_id, which Gson writes as {"user_id": ...}. A null user_id is left
     * out, because a default Gson omits nulls. If the whole Publisher is null, the body is the
     * text null.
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
