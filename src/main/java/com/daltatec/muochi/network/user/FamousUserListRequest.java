/*
 * Pages through famous users by sending the current page to getFamous. The page starts at 0 or at
 * the constructor's value, and it only changes through nextPage and reset.
 */
package com.daltatec.muochi.network.user;

import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.BaseRequest;

public class FamousUserListRequest extends BaseRequest<User.Array,UserService> {

    private int page = 0;


    public FamousUserListRequest() {
        super(User.Array.class,UserService.class);

    }

    public FamousUserListRequest(int page) {
        super(User.Array.class,UserService.class);
        this.page = page;
    }

    @Override
    public User.Array loadDataFromNetwork() throws Exception {
        return getService().getFamous(page);
    }

    /**
     * Call between executions to fetch the following page. For example, a request built with 2
     * asks for page 3 after one call.
     */
    public void nextPage(){
        this.page++;
    }

    public void reset(){
        this.page = 0;
    }
}
