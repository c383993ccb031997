package com.daltatec.muochi.network.address;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class AddressDeleteRequest extends BaseRequest<BaseResponse, AddressService> {

    private String id;

    public AddressDeleteRequest(String id) {
        super(BaseResponse.class, AddressService.class);

        this.id = id;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        // The id goes in the query string, and the POST body is passed as null.
        return getService().delete(id, null);
    }
}
