package com.daltatec.muochi.core.association;

/**
 * A title (rank) of an association and how many members hold it.
 */
public class TitleData {

    private String id;
    private String title;
    private String number;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getNumber() {
        return number;
    }
}
