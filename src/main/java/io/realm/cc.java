/*
 * Two sort directions, each holding a flag that a() returns: true for ASCENDING, false for
 * DESCENDING.
 */
package io.realm;

public enum cc {
    ASCENDING(true),
    DESCENDING(false);

    private final boolean c;

    cc(boolean ascending) {
        this.c = ascending;
    }

    public boolean a() {
        return c;
    }
}
