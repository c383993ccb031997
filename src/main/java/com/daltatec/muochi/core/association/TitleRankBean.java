/*
 * Holds a list of title ids.
 */
package com.daltatec.muochi.core.association;

import java.util.List;

public class TitleRankBean {
    private List<String> title_ids;

    public List<String> getTitle_ids() {
        return title_ids;
    }

    public void setTitle_ids(List<String> title_ids) {
        this.title_ids = title_ids;
    }
}
