/*
 * Holds a list of news ids.
 */
package com.daltatec.muochi.core.association;

import java.util.List;

public class AssociationRemove {
    private List<String> news_ids;

    public List<String> getNews_ids() {
        return news_ids;
    }

    public void setNews_ids(List<String> news_ids) {
        this.news_ids = news_ids;
    }
}
