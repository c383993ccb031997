/*
 * Carries only the new title text, which is set through setTitle and never read back here.
 */
package com.daltatec.muochi.core.association;

/**
 * Renames a title.
 */
public class AssociationTitleBean {

    private String title;

    public void setTitle(String title) {
        this.title = title;
    }
}
