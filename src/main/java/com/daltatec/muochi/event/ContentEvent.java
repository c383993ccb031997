/*
 * Carries a kind number and three public strings (title, summary, link). The constructor copies
 * its arguments as given, so null values are kept.
 */
package com.daltatec.muochi.event;

/**
 * @brief 消息广播
 */
public class ContentEvent extends BaseEvent {

    public int kind;
    public String title;
    public String summary;
    public String link;

    public ContentEvent(int kind, String title, String summary, String link) {
        this.kind = kind;
        this.title = title;
        this.summary = summary;
        this.link = link;
    }
}
