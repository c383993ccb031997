/*
 * Posts a whole exhibition as the request body and returns a reply typed as the nested Response,
 * so callers can read the id the server assigned.
 */
package com.daltatec.muochi.network.exhibition;

import com.daltatec.muochi.core.Exhibition;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

/**
 * Publishes an exhibition with its items; the reply carries the new exhibition's id.
 */
public class ExhibitionPublishRequest extends BaseRequest<ExhibitionPublishRequest.Response, ExhibitionService> {

    private Exhibition exhibition;

    public ExhibitionPublishRequest(Exhibition exhibition) {
        super(Response.class, ExhibitionService.class);
        this.exhibition = exhibition;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().publish(exhibition);
    }

    public static class Response extends BaseResponse {
        /**
         * Has no setter, so only the parsed reply fills it.
         */
        private int id;

        public int getId() {
            return id;
        }
    }
}
