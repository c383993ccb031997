package com.daltatec.muochi.event;

/**
 * The followed users' feed changed and is to be reloaded.
 */
public class FeedRefreshEvent extends BaseEvent {
}
