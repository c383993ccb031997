/*
 * Checked exception that carries just a message string, handed straight to the Exception
 * constructor.
 */
package com.daltatec.muochi.network.feed.exception;

public class UnloginException extends Exception {
    public UnloginException(String string) {
        super(string);
    }
}
