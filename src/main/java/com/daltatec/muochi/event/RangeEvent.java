/*
 * Carries either a labelled range (start and end) or a single index, depending on which
 * constructor is used.
 */
package com.daltatec.muochi.event;

/**
 * @brief 消息广播
 */
public class RangeEvent extends BaseEvent {
    private int start;
    private int end;

    private String label;

    private int index;

    /**
     * Leaves index at 0. Start and end are stored without checking their order, so start may be
     * greater than end.
     */
    public RangeEvent(String label, int start, int end) {
        this.start = start;
        this.end = end;
        this.label = label;

    }

    /**
     * Leaves label null and start and end at 0. Index has no setter, so this constructor is the
     * only place it is set.
     */
    public RangeEvent(int index) {
        this.index = index;

    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getIndex() {
        return index;
    }
}
