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
    private static String   cachedBucket;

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
        // A token is fetched when none is cached, the cached one is empty, it was issued for another
        // bucket, or its expire time (epoch seconds, as /upload/token returns it) has passed.
        if(cached == null || TextUtils.isEmpty(cached.token) || !TextUtils.equals(cachedBucket, bucket)
                || System.currentTimeMillis() / 1000 >= cached.expire) {
            cached = getService().getToken(bucket);
            cachedBucket = bucket;
        }
        return cached;
    }
}
