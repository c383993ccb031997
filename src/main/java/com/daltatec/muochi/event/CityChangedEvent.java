package com.daltatec.muochi.event;

/**
 * The user picked another city for the local lists.
 */
public class CityChangedEvent extends BaseEvent {
    public String city;

    public CityChangedEvent(String city) {
        this.city = city;
    }
}
