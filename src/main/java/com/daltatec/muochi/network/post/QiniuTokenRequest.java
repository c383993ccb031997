package com.daltatec.muochi.network.post;

import android.text.TextUtils;

import com.daltatec.muochi.network.BaseRequest;

public class QiniuTokenRequest extends BaseRequest<QiniuTokenRequest.Response, PostService> {

    public static class Response {
        public String    token;
        public int       expire;
    }

    /**
     * This cache is shared by every instance in the process.
     */
    private static Response cached;

    private String bucket;

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public QiniuTokenRequest() {
        super(Response.class, PostService.class);
        setRetryPolicy(null);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        // A token is fetched only when none is cached or the cached one is empty. After that the
        // cached token is returned whatever bucket is set, and expire is not consulted.
        if(cached == null || TextUtils.isEmpty(cached.token)) {
            cached = getService().getToken(bucket);
        }
        return cached;
    }
}
