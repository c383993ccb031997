/*
 * Sets or clears a favourite on one HD library item: the flag given at construction picks
 * addFavourite when true and cancelFavourite when false, and both send the id as hd_id.
 */
package com.daltatec.muochi.network.hdmaterial;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class HdLibraryFavouriteRequest extends BaseRequest<BaseResponse,HDMaterialService>{
    private String id;
    private boolean isFavourite;

    public HdLibraryFavouriteRequest(String id, boolean isFavourite) {
        super(BaseResponse.class, HDMaterialService.class);
        this.id = id;
        this.isFavourite = isFavourite;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return this.isFavourite?getService().addFavourite(this.id): getService().cancelFavourite(this.id);
    }
}
