// Stand-in for the Easemob chat SDK (com.easemob.chat), whose chat server can't be had here: a
// chat message with its sender, receiver, body text and extra attributes.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps a message's random id, creation time, sender, receiver, text and attributes in memory; the
 * two factories take the other party from EMChatManager's current user, and getIntAttribute
 * accepts an Integer or a numeric String attribute.
 */
public class EMMessage {
    private final String msgId = UUID.randomUUID().toString();
    private final Map<String, Object> attributes = new HashMap<>();
    private final long msgTime = System.currentTimeMillis();
    private String from;
    private String to;
    private String text;

    private EMMessage() {
    }

    /** A text message from the logged-in user to the given user, for EMChatManager.sendMessage. */
    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage message = new EMMessage();
        message.from = EMChatManager.getInstance().getCurrentUser();
        message.to = to;
        message.text = content;
        return message;
    }

    /** A text message that the given user sent to the logged-in user. */
    public static EMMessage createReceiveMessage(String content, String from) {
        EMMessage message = new EMMessage();
        message.from = from;
        message.to = EMChatManager.getInstance().getCurrentUser();
        message.text = content;
        return message;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getText() {
        return text;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, int value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key) throws EaseMobException {
        Object value = attributes.get(key);
        if (value == null) {
            throw new EaseMobException("attribute " + key + " not found");
        }
        return String.valueOf(value);
    }

    public int getIntAttribute(String key) throws EaseMobException {
        Object value = attributes.get(key);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                throw new EaseMobException("attribute " + key + " is not an int");
            }
        }
        throw new EaseMobException("attribute " + key + " not found");
    }

    public int getIntAttribute(String key, int defaultValue) {
        try {
            return getIntAttribute(key);
        } catch (EaseMobException e) {
            return defaultValue;
        }
    }
}
