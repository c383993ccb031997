/*
 * Checked exception that holds only a message, passed unchanged to the Exception constructor.
 */
package com.daltatec.muochi.network.feed.exception;

public class ForbiddenException extends Exception {
    public ForbiddenException(String string) {
        super(string);
    }
}
