/*
 * Base of the discover feed entries. Each subclass sets type in its constructor and returns its
 * own payload from getDiscoverItem.
 */
package com.daltatec.muochi.network.discover;

public abstract class DiscoverItem {

    public static final int TYPE_POST = 0;
    public static final int TYPE_USER = 1;
    public static final int TYPE_TOPIC = 2;
    public static final int TYPE_BANNER_TOPIC = 3;


    /**
     * Stays 0, which equals TYPE_POST, if a subclass leaves it unset.
     */
    protected int type;

    public int getType() {
        return type;
    }

    /**
     * Matches the four type constants, which run from 0 to 3.
     */
    public static int getTypeNumber() {
        return 4;
    }

    abstract public Object getDiscoverItem();
}
