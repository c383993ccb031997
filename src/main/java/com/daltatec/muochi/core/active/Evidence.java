package com.daltatec.muochi.core.active;

/**
 * A proof picture uploaded when registering an association.
 */
public class Evidence {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
