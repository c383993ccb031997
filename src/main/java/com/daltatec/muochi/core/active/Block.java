package com.daltatec.muochi.core.active;

/**
 * One titled section of an activity's description; content is HTML.
 */
public class Block {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
