/*
 * Creates a delivery address by posting the DeliveryAddress given at construction through
 * AddressService.create.
 */
package com.daltatec.muochi.network.address;

import com.daltatec.muochi.core.DeliveryAddress;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class AddressCreateRequest extends BaseRequest<AddressCreateRequest.Response, AddressService> {

    private DeliveryAddress mAddress;

    public AddressCreateRequest(DeliveryAddress deliveryAddress) {
        super(Response.class, AddressService.class);

        mAddress = deliveryAddress;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().create(mAddress);
    }

    /**
     * The reply adds a public id string to the BaseResponse fields. Callers read it directly,
     * since there is no getter.
     */
    public static class Response extends BaseResponse {
        public String id;
    }
}
