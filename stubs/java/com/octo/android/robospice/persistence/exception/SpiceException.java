// Stand-in for RoboSpice's SpiceException (not served here): the failure a request listener receives.
package com.octo.android.robospice.persistence.exception;

public class SpiceException extends Exception {

    public SpiceException(String message) {
        super(message);
    }

    public SpiceException(String message, Throwable cause) {
        super(message, cause);
    }

    public SpiceException(Throwable cause) {
        super(cause);
    }
}
