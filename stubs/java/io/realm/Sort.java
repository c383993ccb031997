// Stand-in for the Realm database library (not served here): the sort direction of a query.
package io.realm;

public enum Sort {
    ASCENDING(true),
    DESCENDING(false);

    private final boolean value;

    Sort(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
