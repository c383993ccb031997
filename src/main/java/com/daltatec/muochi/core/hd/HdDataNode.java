package com.daltatec.muochi.core.hd;

import java.util.List;

/**
 * A node of the HD library catalogue and the nodes under it.
 */
public class HdDataNode {

    private String id;
    private String name;
    private List<HdDataNode> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<HdDataNode> getChildren() {
        return children;
    }
}
