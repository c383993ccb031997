package com.daltatec.muochi.core;

import java.io.Serializable;

/**
 * Where a notification leads: an action type and its parameter, with the codes of
 * SystemNote's ACTION_ constants.
 */
public class Route implements Serializable {

    public int type;
    public String param;
}
