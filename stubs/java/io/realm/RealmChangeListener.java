// Stand-in for the Realm database library (not served here): a listener told after each committed write.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T element);
}
