/*
 * Fetches one user's profile through UserService.getInfo and gives it in two shapes: the Response
 * fields as received, and a User that getUser builds from some of them. getData returns the same
 * Response object, so a caller reading data gets the profile itself.
 */
package com.daltatec.muochi.network.user;

import com.daltatec.muochi.core.Medal;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

/**
 * Loads a user's profile with their latest posts and medals. Id 0 asks for the signed-in user.
 */
public class UserInfoRequest extends BaseRequest<UserInfoRequest.Response, UserService> {

    private int userId;

    public UserInfoRequest(int userId) {
        super(Response.class, UserService.class);
        this.userId = userId;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        // The second argument is fixed at true for every request of this class.
        return getService().getInfo(userId, true);
    }

    public static class Response extends BaseResponse {
        public int id;
        public String name;
        public String face;
        public String city;
        public String description;
        public boolean is_famous;
        public boolean is_admin;
        public boolean followed;
        public int followed_number;
        public int follows_number;
        public List<Medal> medals;
        private List<Post> latest_posts;

        public List<Post> getLatest_posts() {
            return latest_posts;
        }

        /** The profile itself, read as a user by the chat callers. */
        public Response getData() {
            return this;
        }

        public User getUser() {
            // An id of 0 with no name is treated as an empty profile and yields null, not a blank
            // User; id 0 with a name still builds one.
            if (id == 0 && name == null) {
                return null;
            }
            // Only id, name, face and the famous and admin flags are copied; city, description,
            // follow counts, medals and posts stay on the Response.
            User user = new User();
            user.setId(id);
            user.setName(name);
            user.setFace(face);
            user.setIs_famous(is_famous);
            user.setIsAdmin(is_admin);
            return user;
        }
    }
}
