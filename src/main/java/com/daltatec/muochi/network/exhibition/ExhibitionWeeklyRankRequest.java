/*
 * Fetches one page of the weekly exhibition ranking, passing the page number held by
 * ExhibitionRankBaseRequest as a query.
 */
package com.daltatec.muochi.network.exhibition;

import com.daltatec.muochi.core.Exhibition;

/**
 * This week's most viewed exhibitions.
 */
public class ExhibitionWeeklyRankRequest extends ExhibitionRankBaseRequest {

    @Override
    public Exhibition.Array loadDataFromNetwork() throws Exception {
        return getService().weeklyRank(getPage());
    }
}
