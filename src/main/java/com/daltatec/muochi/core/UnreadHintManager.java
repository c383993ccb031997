package com.daltatec.muochi.core;

import java.util.EnumMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Unread counts per kind of message, and the id of the newest item the user has seen per kind.
 * Counts and last-read ids are process-wide, so a manager made with new sees the same values as
 * getInstance(). Every set posts an Event on the default EventBus so badges follow it.
 */
public class UnreadHintManager {

    private static final UnreadHintManager instance = new UnreadHintManager();
    private static final Map<Event.Type, Integer> counts = new EnumMap<>(Event.Type.class);
    private static final Map<Event.Type, String> lastRead = new EnumMap<>(Event.Type.class);

    public static UnreadHintManager getInstance() {
        return instance;
    }

    public int get(Event.Type type) {
        synchronized (counts) {
            Integer number = counts.get(type);
            return number == null ? 0 : number;
        }
    }

    public void set(Event.Type type, int number) {
        synchronized (counts) {
            counts.put(type, number);
        }
        EventBus.getDefault().post(new Event(type, number));
    }

    public String getLastRead(Event.Type type) {
        synchronized (lastRead) {
            return lastRead.get(type);
        }
    }

    public void setLastRead(Event.Type type, String id) {
        synchronized (lastRead) {
            lastRead.put(type, id);
        }
    }

    public static class Event {

        public enum Type {
            UNKNOWN, HOME, NEW_USER_POSTS, NEWS, LIKE, NOTIFICATION, AT, AUCTION, SCHOOL, PRIVATE_CHAT, FEEDBACK
        }

        private final Type type;
        private final int number;

        public Event(Type type, int number) {
            this.type = type;
            this.number = number;
        }

        public Type getType() {
            return type;
        }

        public int getNumber() {
            return number;
        }
    }
}
