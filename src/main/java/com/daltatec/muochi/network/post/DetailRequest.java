/*
 * Fetches the full Post for one id. isNotFound lets a failure handler tell a post the server
 * answered 404 for apart from every other error.
 */
package com.daltatec.muochi.network.post;

import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.network.BaseRequest;
import com.octo.android.robospice.persistence.exception.SpiceException;

import retrofit.RetrofitError;

public class DetailRequest extends
        BaseRequest<Post, PostService> {

    private int id = 0;

    public DetailRequest(int id) {
        super(Post.class, PostService.class);
        this.id = id;
    }

    @Override
    public Post loadDataFromNetwork() throws Exception {
        return getService().getDetail(id);
    }

    /** Whether a failure of this request means the server has no such post (it answered 404). */
    public static boolean isNotFound(SpiceException failure) {
        Throwable cause = failure.getCause();
        // getResponse is null when the failure had no HTTP answer, as with a network error, so it
        // is checked before the status is read. A cause that is not a RetrofitError gives false.
        return cause instanceof RetrofitError && ((RetrofitError) cause).getResponse() != null
                && ((RetrofitError) cause).getResponse().getStatus() == 404;
    }

}
