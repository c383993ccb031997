/*
 * Fetches one page of the admin user list. The page is fixed when the request is built, and
 * loadDataFromNetwork passes it to the service's adminList call.
 */
package com.daltatec.muochi.network.user;

import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.BaseRequest;

public class AdminListRequest extends BaseRequest<User.Array,UserService> {

    private int page;

    public AdminListRequest(int page) {
        super(User.Array.class,UserService.class);
        this.page = page;
    }

    @Override
    public User.Array loadDataFromNetwork() throws Exception {
        return getService().adminList(page);
    }
}
