/*
 * Fetches basic info for one user by id. requestBasicInfo returns a BaseResponse subclass whose
 * data field holds a UserBasicInfo, reached through getData.
 */
package com.daltatec.muochi.network.user;

import com.daltatec.muochi.core.UserBasicInfo;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class UserBasicInfoRequest extends BaseRequest<UserBasicInfoRequest.Response,UserService> {

    private int userId;

    public UserBasicInfoRequest(int userId) {
        super(Response.class, UserService.class);
        this.userId = userId;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().requestBasicInfo(userId);
    }

    public static class Response extends BaseResponse{

        /**
         * Null when the reply carries no data, so check it along with the inherited response
         * fields.
         */
        private UserBasicInfo data;

        public UserBasicInfo getData() {
            return data;
        }

        public void setData(UserBasicInfo data) {
            this.data = data;
        }
    }
}
