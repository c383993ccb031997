/*
 * Sends a report for the id given to the constructor along with an extra string map; setType
 * stores the type as text and setReason the reason, and keys never set are left out of the map.
 */
package com.daltatec.muochi.network.post;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a post (or a dictionary entry by its id) with a type and an optional reason.
 */
public class ReportRequest extends BaseRequest<ReportRequest.Response, PostService> {

    private int postid;
    /**
     * Holds only the keys that were set; a repeated setter call replaces the earlier value.
     */
    private Map<String, String> extra = new HashMap<>();

    public ReportRequest(int postid) {
        super(Response.class, PostService.class);
        this.postid = postid;
    }

    public void setType(int type) {
        extra.put("type", String.valueOf(type));
    }

    public void setReason(String reason) {
        extra.put("reason", reason);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().report(postid, extra);
    }

    public static class Response extends BaseResponse {
    }
}
