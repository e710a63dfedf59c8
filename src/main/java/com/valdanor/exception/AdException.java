/*
 * Carries only a message; no cause or error code is kept.
 */
package com.valdanor.exception;

/**
 * An ad request failed: server error, no ad in the answer, timeout.
 */
public class AdException extends Exception {

    public AdException(String message) {
        super(message);
    }
}
