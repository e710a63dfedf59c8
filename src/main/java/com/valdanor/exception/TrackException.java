/*
 * A checked exception with only a message; callers must catch or declare it.
 */
package com.valdanor.exception;

/**
 * A tracking request was not answered with HTTP 200.
 */
public class TrackException extends Exception {

    public TrackException(String message) {
        super(message);
    }
}
