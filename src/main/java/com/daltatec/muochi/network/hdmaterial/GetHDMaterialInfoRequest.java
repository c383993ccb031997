/*
 * Fetches one HDMaterial by id: the id fixed at construction is passed to the service's info call,
 * which puts it into the {id} segment of the material path.
 */
package com.daltatec.muochi.network.hdmaterial;

import com.daltatec.muochi.core.HDMaterial;
import com.daltatec.muochi.network.BaseRequest;

public class GetHDMaterialInfoRequest extends BaseRequest<HDMaterial, HDMaterialService> {
    private String id;

    public GetHDMaterialInfoRequest(String id) {
        super(HDMaterial.class, HDMaterialService.class);
        this.id = id;
    }

    @Override
    public HDMaterial loadDataFromNetwork() throws Exception {
        return getService().info(id);
    }

}
