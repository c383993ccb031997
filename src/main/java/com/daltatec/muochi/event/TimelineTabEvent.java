package com.daltatec.muochi.event;

/**
 * Asks the tabbed screen to show its timeline tab.
 */
public class TimelineTabEvent extends BaseEvent {
}
