/*
 * Posts the DeliveryAddress held since construction through AddressService.update. Unlike
 * setDefault and delete, no separate id argument is sent, only the object itself.
 */
package com.daltatec.muochi.network.address;

import com.daltatec.muochi.core.DeliveryAddress;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class AddressUpdateRequest extends BaseRequest<BaseResponse, AddressService> {

    private DeliveryAddress mDeliveryAddress;

    public AddressUpdateRequest(DeliveryAddress deliveryAddress) {
        super(BaseResponse.class, AddressService.class);

        mDeliveryAddress = deliveryAddress;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().update(mDeliveryAddress);
    }
}
