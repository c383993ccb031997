/*
 * Fetches one page of the latest exhibitions, using the page number kept by
 * ExhibitionRankBaseRequest.
 */
package com.daltatec.muochi.network.exhibition;

import com.daltatec.muochi.core.Exhibition;

/**
 * The latest exhibitions.
 */
public class ExhibitionLatestRequest extends ExhibitionRankBaseRequest {

    @Override
    public Exhibition.Array loadDataFromNetwork() throws Exception {
        return getService().latest(getPage());
    }
}
