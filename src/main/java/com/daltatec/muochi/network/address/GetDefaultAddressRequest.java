/*
 * Fetches the default address through AddressService.getDefault. The result is typed directly as
 * DeliveryAddress, whereas the create, update, delete and set-default requests return a
 * BaseResponse type.
 */
package com.daltatec.muochi.network.address;

import com.daltatec.muochi.core.DeliveryAddress;
import com.daltatec.muochi.network.BaseRequest;

public class GetDefaultAddressRequest extends BaseRequest<DeliveryAddress, AddressService> {

    public GetDefaultAddressRequest() {
        super(DeliveryAddress.class, AddressService.class);
    }

    @Override
    public DeliveryAddress loadDataFromNetwork() throws Exception {
        return getService().getDefault();
    }
}
