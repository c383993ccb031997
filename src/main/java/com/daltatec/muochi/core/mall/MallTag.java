package com.daltatec.muochi.core.mall;

import java.util.List;

/**
 * A goods category of the mall front page and its goods.
 */
public class MallTag {

    private String id;
    private String name;
    private List<Commodity> items;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Commodity> getItems() {
        return items;
    }
}
