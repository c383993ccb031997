package com.daltatec.muochi.event;

/**
 * An action on the exhibition being edited (its type), and the local row id of the exhibition.
 */
public class ExhibitionActionEvent extends BaseEvent {
    private int action;
    private long dbId;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getType() {
        return action;
    }

    public long getDbid() {
        return dbId;
    }

    public void setDbId(long dbId) {
        this.dbId = dbId;
    }
}
