/*
 * Unfollows a user on the server, then removes that user from the local FollowedUser table. If the
 * unfollow call throws, no local change is made.
 */
package com.daltatec.muochi.network.user;

import com.j256.ormlite.dao.Dao;
import com.daltatec.muochi.App;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.orm.DatabaseHelper;
import com.daltatec.muochi.ui.atFriends.FollowedUser;
import com.daltatec.muochi.utils.CrashReporter;

import java.sql.SQLException;

public class UnfollowRequest extends BaseRequest<BaseResponse,UserService> {

    private int user_id;

    public UnfollowRequest(int user_id) {
        super(BaseResponse.class, UserService.class);
        this.user_id = user_id;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        BaseResponse response = getService().unfollow(user_id);
        DatabaseHelper helper = DatabaseHelper.getHelper(App.getInstance().getApplicationContext());
        // getDao sits outside the try, so a failure to get the DAO propagates out of
        // loadDataFromNetwork, while a failing delete is only logged.
        Dao<FollowedUser, Integer> dao = helper.getDao(FollowedUser.class);
        try {
            FollowedUser followedUser = new FollowedUser();
            followedUser.setUserID(user_id);
            dao.delete(followedUser);
        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
        return response;
    }

}
