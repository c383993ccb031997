/*
 * Sends the delete call for one exhibition, named by an id passed as text, and returns the
 * server's plain reply; the id is fixed in the constructor.
 */
package com.daltatec.muochi.network.exhibition;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

/**
 * Deletes one of the user's exhibitions.
 */
public class ExhibitionDeleteRequest extends BaseRequest<BaseResponse, ExhibitionService> {

    private String id;

    public ExhibitionDeleteRequest(String id) {
        super(BaseResponse.class, ExhibitionService.class);
        this.id = id;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().delete(id);
    }
}
