package com.daltatec.muochi.event;

/**
 * The current user's profile changed and is to be shown again.
 */
public class RefreshUserInfoEvent extends BaseEvent {
}
