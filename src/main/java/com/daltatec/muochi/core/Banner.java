package com.daltatec.muochi.core;

/**
 * A banner picture; type and param say where tapping it leads (SystemNote action codes).
 */
public class Banner {
    public String id;
    public String image;
    public int type;
    public String param;
}
