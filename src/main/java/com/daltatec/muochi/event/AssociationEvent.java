package com.daltatec.muochi.event;

/**
 * Asks the square's main screen to show the tab at tabIndex.
 */
public class AssociationEvent extends BaseEvent {
    public int tabIndex;

    public AssociationEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
