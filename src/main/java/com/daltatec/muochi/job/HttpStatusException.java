/*
 * Marks a failed HTTP response, treating any status outside 400 to 499 as worth retrying.
 */
package com.daltatec.muochi.job;

public class HttpStatusException extends RuntimeException {
    private final int statusCode;

    public HttpStatusException(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * For example, 404 gives false, while 503 or 302 gives true, because only the 4xx range is
     * excluded.
     */
    public boolean isRetryable() {
        return statusCode < 400 || statusCode > 499;
    }
}
