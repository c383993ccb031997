/*
 * Declares the accessor contract for the id and topicName fields of a stored recent topic.
 */
package io.realm;

public interface RecentTopicsProxyInterface {
    public long getId();
    public void setId(long value);
    public String getTopicName();
    public void setTopicName(String value);
}
