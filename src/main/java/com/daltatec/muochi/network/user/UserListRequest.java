/*
 * Pages through one user's follow lists. The type chooses the service call, each successful load
 * advances the page, and hasMore records whether the last page held users. reset starts again from
 * the first page.
 */
package com.daltatec.muochi.network.user;

import android.text.TextUtils;

import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.BaseRequest;

public class UserListRequest extends BaseRequest<User.Array, UserService> {

    public static final String TYPE_FOLLOWED = "followed";
    public static final String TYPE_FOLLOWER = "follower";

    private String type;
    private int user_id = 0;
    private boolean hasMore = true;
    private int page = 0;

    public UserListRequest(String type, int userId) {
        super(User.Array.class, UserService.class);
        this.type = type;
        this.user_id = userId;
    }

    public void reset() {
        this.page = 0;
        this.hasMore = true;
    }

    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public User.Array loadDataFromNetwork() throws Exception {
        User.Array array;
        // TYPE_FOLLOWED goes to fans and TYPE_FOLLOWER goes to followed. Any other type returns
        // null and leaves page and hasMore untouched.
        if (TextUtils.equals(type, TYPE_FOLLOWED)) {
            array = getService().fans(user_id, page);
        } else if(TextUtils.equals(type, TYPE_FOLLOWER)){
            array = getService().followed(user_id, page);
        }else {
            return null;
        }
        // The page is advanced only after the call returns, so a thrown error repeats the same
        // page next time. For example, page 0 loads and then page becomes 1.
        page++;
        // A null or empty page sets hasMore to false and ends the list.
        if (array != null && array.size() != 0) {
            hasMore = true;
        } else {
            hasMore = false;
        }
        return array;
    }
}
