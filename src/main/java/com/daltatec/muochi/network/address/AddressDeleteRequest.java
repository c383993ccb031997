package com.daltatec.muochi.network.address;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import retrofit.mime.TypedString;

public class AddressDeleteRequest extends BaseRequest<BaseResponse, AddressService> {

    private String id;

    public AddressDeleteRequest(String id) {
        super(BaseResponse.class, AddressService.class);

        this.id = id;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        // The id goes in the query string, and the POST body is empty (Retrofit refuses a null one).
        return getService().delete(id, new TypedString(""));
    }
}
