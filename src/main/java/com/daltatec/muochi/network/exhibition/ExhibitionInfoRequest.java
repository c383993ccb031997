/*
 * Fetches a single exhibition by its numeric id through ExhibitionService.info, which puts the id
 * into the request path, and returns it parsed as an Exhibition.
 */
package com.daltatec.muochi.network.exhibition;

import com.daltatec.muochi.core.Exhibition;
import com.daltatec.muochi.network.BaseRequest;

/**
 * Loads one exhibition with its items.
 */
public class ExhibitionInfoRequest extends BaseRequest<Exhibition, ExhibitionService> {

    private int id;

    public ExhibitionInfoRequest(int id) {
        super(Exhibition.class, ExhibitionService.class);
        this.id = id;
    }

    @Override
    public Exhibition loadDataFromNetwork() throws Exception {
        return getService().info(id);
    }
}
