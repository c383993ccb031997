/*
 * Base class for feed entries: an id, a time, and a verb with its numeric id. The base getType and
 * setType just read and write verb_id, so in the base class type and verb id are one value.
 * Subclasses override one or both, and then the two can differ. The TYPE_ constants number the
 * feed kinds, and 6 is not used.
 */
package com.daltatec.muochi.core.feed;

public abstract class AbstractFeed {

    public static final int TYPE_FOLLOW = 1;
    public static final int TYPE_COMMENT = 2;
    public static final int TYPE_LIKE = 3;
    public static final int TYPE_ADD = 4;
    public static final int TYPE_UPDATE = 5;
    public static final int TYPE_TOPIC_UPDATE = 7;
    public static final int TYPE_SYSTEM_NOTE = 8;
    public static final int TYPE_AT = 9;
    public static final int TYPE_VOTE = 10;

    private String id;

    /**
     * getType and setType do not use this field; they read and write verb_id.
     */
    private int type = 0;

    private int verb_id = 0;

    private String verb;

    private int time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns a fixed 8 and is not derived from the constants above.
     */
    public static int getTypeNumber() {
        return 8;
    }

    public int getType() {
        return getVerbId();
    }

    public void setType(int type) {
        setVerbId(type);
    }

    /**
     * Each subclass shown returns null here.
     */
    public abstract Object getObject();

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getVerbId() {
        return verb_id;
    }

    public void setVerbId(int verb_id) {
        this.verb_id = verb_id;
    }

    public void setVerb(String verb) {
        this.verb = verb;
    }

    public String getVerb() {
        return verb;
    }
}
