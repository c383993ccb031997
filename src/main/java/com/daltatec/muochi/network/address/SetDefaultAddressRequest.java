package com.daltatec.muochi.network.address;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import retrofit.mime.TypedString;

/**
 * Marks the address with this id as default. The id goes in the query, and the body is empty
 * (Retrofit refuses a null body).
 */
public class SetDefaultAddressRequest extends BaseRequest<BaseResponse, AddressService> {

    private String id;

    public SetDefaultAddressRequest(String id) {
        super(BaseResponse.class, AddressService.class);

        this.id = id;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().setDefault(id, new TypedString(""));
    }
}
