package com.daltatec.muochi.event;

/**
 * An app-wide notice that every open screen hears (BaseActivity and BaseFragmentActivity register
 * for it).
 */
public class AppEvent extends BaseEvent {
}
