/*
 * Links an uploaded large image and its small version to a post through /post/setLargeImage/,
 * sending post_id, url and small_url as a map body.
 */
package com.daltatec.muochi.network.post;

import android.text.TextUtils;

import com.daltatec.muochi.network.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public class UploadLargeImageRequest extends BaseRequest<UploadLargeImageRequest.Response, PostService> {

    public static class Response {

    }

    private int    post_id;
    private String url;
    private String small_url;

    public UploadLargeImageRequest(int post_id, String url, String small_url) {
        super(Response.class, PostService.class);
        this.post_id = post_id;
        this.url = url;
        this.small_url = small_url;
        // Passing null as the retry policy turns retries off.
        setRetryPolicy(null);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        Response result = null;
        // A null or empty url skips the network call, and the method returns null instead of a
        // Response.
        if (!TextUtils.isEmpty(url)) {

            Map<String, String> params = new HashMap<String, String>();
            params.put("post_id", String.valueOf(post_id));
            params.put("url", url);
            // small_url is put into the map even when it is null or empty; only url is checked.
            params.put("small_url", small_url);

            result = getService().setLargeImage(params);
        }
        return result;
    }
}
