/*
 * Follows a user on the server, then mirrors that follow in the local FollowedUser table, so the
 * local list of followed users matches without another fetch. The order matters: if the follow
 * call throws, loadDataFromNetwork exits before the database is touched. A database failure, by
 * contrast, is only logged, and the server response is still returned.
 */
package com.daltatec.muochi.network.user;

import com.j256.ormlite.dao.Dao;
import com.daltatec.muochi.App;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.orm.DatabaseHelper;
import com.daltatec.muochi.ui.atFriends.FollowedUser;
import com.daltatec.muochi.ui.atFriends.PinYinUtil;
import com.daltatec.muochi.utils.CrashReporter;

import java.sql.SQLException;

public class FollowRequest extends BaseRequest<BaseResponse, UserService> {

    private int user_id;

    private User user;

    public FollowRequest(User user) {
        super(BaseResponse.class,UserService.class);
        // Reading the id here makes a null user fail at construction, before the request is ever
        // run.
        this.user_id = user.getId();
        this.user = user;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        BaseResponse response = getService().follow(user_id);
        DatabaseHelper helper = DatabaseHelper.getHelper(App.getInstance().getApplicationContext());
        try {
            Dao<FollowedUser, Integer> dao = helper.getDao(FollowedUser.class);
            // The row is built from the User object held since construction, whatever the server
            // response contains.
            FollowedUser followedUser = new FollowedUser();
            followedUser.setUserAvatar(user.getFace());
            followedUser.setFamous(user.is_famous());
            followedUser.setIsAdmin(user.isAdmin());
            followedUser.setUserID(user.getId());
            followedUser.setUserName(user.getName());
            // The name is also stored in the form given by PinYinUtil.getPinYin, in a field of its
            // own beside the plain name.
            followedUser.setUserNamePy(PinYinUtil.getPinYin(user.getName()));
            // createOrUpdate updates an existing row with the same id instead of failing, so
            // following again does not raise an error.
            dao.createOrUpdate(followedUser);
        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
        return response;
    }

}
