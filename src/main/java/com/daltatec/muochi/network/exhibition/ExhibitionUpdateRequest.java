/*
 * Posts the complete exhibition object, not only the changed fields, to the update endpoint and
 * returns the server's plain reply; the exhibition given to the constructor is serialized only
 * when the request runs.
 */
package com.daltatec.muochi.network.exhibition;

import com.daltatec.muochi.core.Exhibition;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

/**
 * Saves the changes to a published exhibition: the whole exhibition is sent.
 */
public class ExhibitionUpdateRequest extends BaseRequest<BaseResponse, ExhibitionService> {

    private Exhibition exhibition;

    public ExhibitionUpdateRequest(Exhibition exhibition) {
        super(BaseResponse.class, ExhibitionService.class);
        this.exhibition = exhibition;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().update(exhibition);
    }
}
