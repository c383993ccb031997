/*
 * Uploads one local file as a multipart request to /upload/ and returns the resulting url.
 * Whatever is passed to setType is sent as the bucket query value.
 */
package com.daltatec.muochi.network.post;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;
import com.octo.android.robospice.request.listener.RequestProgressListener;

import java.io.File;

import retrofit.mime.TypedFile;

public class UploadRequest extends BaseRequest<UploadRequest.Response, PostService> {

    private File file;
    private String type;

    public static class Response extends BaseResponse {
        public String url;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        // The part is always labelled image/jpeg, whatever the file actually holds.
        return getService().upload(type, new TypedFile("image/jpeg", file));
    }

    public void setType(String type) {
        this.type = type;
    }

    public UploadRequest(File file) {
        super(Response.class, PostService.class);
        this.file = file;
        // Passing null as the retry policy means a failed upload is not retried.
        setRetryPolicy(null);
    }
    /**
     * The override only delegates to the base class.
     */
    @Override
    public void setRequestProgressListener(RequestProgressListener requestProgressListener) {
        super.setRequestProgressListener(requestProgressListener);
    }
}
