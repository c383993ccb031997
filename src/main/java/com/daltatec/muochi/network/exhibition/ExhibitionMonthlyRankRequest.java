/*
 * Fetches one page of the monthly exhibition ranking, passing the page number held by
 * ExhibitionRankBaseRequest as a query.
 */
package com.daltatec.muochi.network.exhibition;

import com.daltatec.muochi.core.Exhibition;

/**
 * This month's most viewed exhibitions.
 */
public class ExhibitionMonthlyRankRequest extends ExhibitionRankBaseRequest {

    @Override
    public Exhibition.Array loadDataFromNetwork() throws Exception {
        return getService().monthlyRank(getPage());
    }
}
