/*
 * Compacts only files over 50 MiB (52,428,800 bytes) that are under half used; a 100 MiB file with
 * 40 MiB used gives 0.4, so true.
 */
package io.realm;

public class DefaultCompactOnLaunchCallback implements CompactOnLaunchCallback {
    // Insure 50% in use for compaction
    private static final long REALM_COMPACT_MIN_USE = 50 << 20;  // 50Mb
    private static final double REALM_COMPACT_MIN_RATIO = 0.5d;  // 50%

    @Override
    public boolean shouldCompact(long totalBytes, long usedBytes) {
        return totalBytes > REALM_COMPACT_MIN_USE && (usedBytes / (double) totalBytes) < REALM_COMPACT_MIN_RATIO;
    }
}
