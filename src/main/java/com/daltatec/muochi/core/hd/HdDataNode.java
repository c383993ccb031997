package com.daltatec.muochi.core.hd;

import java.util.List;

/**
 * A node of the HD library catalogue, the nodes under it and the library items filed in it.
 */
public class HdDataNode {

    private String id;
    private String name;
    private List<HdDataNode> children;
    private List<HdDataInfo> items;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<HdDataNode> getChildren() {
        return children;
    }

    public List<HdDataInfo> getItems() {
        return items;
    }
}
