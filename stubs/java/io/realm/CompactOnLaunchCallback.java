// Stand-in for the Realm database library (not served here): decides whether a file is compacted when opened.
package io.realm;

public interface CompactOnLaunchCallback {
    boolean shouldCompact(long totalBytes, long usedBytes);
}
