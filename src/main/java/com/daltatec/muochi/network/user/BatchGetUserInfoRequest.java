/*
 * Looks up several users at once by passing the stored id list to batchGetInfo and returning the
 * users as a User.Array.
 */
package com.daltatec.muochi.network.user;

import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.BaseRequest;

import java.util.List;

public class BatchGetUserInfoRequest extends BaseRequest<User.Array,UserService> {

    /**
     * Kept as the caller's list and not copied, so changes made to it before execution are sent.
     */
    private List<Integer> ids;

    public BatchGetUserInfoRequest(List<Integer> ids) {
        super(User.Array.class, UserService.class);
        this.ids = ids;
    }

    @Override
    public User.Array loadDataFromNetwork() throws Exception {
        return getService().batchGetInfo(ids);
    }
}
