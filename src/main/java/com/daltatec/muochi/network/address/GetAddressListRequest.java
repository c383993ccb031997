/*
 * Fetches the address list with a GET through AddressService.list that takes no parameters. It
 * returns the DeliveryAddress.Array the service yields.
 */
package com.daltatec.muochi.network.address;

import com.daltatec.muochi.core.DeliveryAddress;
import com.daltatec.muochi.network.BaseRequest;

public class GetAddressListRequest extends BaseRequest<DeliveryAddress.Array, AddressService> {

    public GetAddressListRequest() {
        super(DeliveryAddress.Array.class, AddressService.class);
    }

    @Override
    public DeliveryAddress.Array loadDataFromNetwork() throws Exception {
        return getService().list();
    }
}
