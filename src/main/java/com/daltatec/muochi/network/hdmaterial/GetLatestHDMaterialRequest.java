/*
 * Loads a batch of HDMaterial entries through the service's latest call, keyed by a lastid cursor
 * that is sent as a query parameter.
 */
package com.daltatec.muochi.network.hdmaterial;

import com.daltatec.muochi.core.HDMaterial;
import com.daltatec.muochi.network.BaseRequest;

public class GetLatestHDMaterialRequest extends BaseRequest<HDMaterial.Array, HDMaterialService> {
    /**
     * Defaults to "0" until setLastid replaces it; whatever value is in place when the load runs
     * is the one sent.
     */
    private String lastid = "0";

    public GetLatestHDMaterialRequest() {
        super(HDMaterial.Array.class, HDMaterialService.class);
    }

    public void setLastid(String lastid) {
        this.lastid = lastid;
    }

    @Override
    public HDMaterial.Array loadDataFromNetwork() throws Exception {
        return getService().latest(lastid);
    }

}
