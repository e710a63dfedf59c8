/*
 * Callers tell a user skip apart from every other close with these two values.
 */
package com.valdanor.amiibo;

/**
 * Why a splash ad was dismissed: the user pressed skip, or anything else (countdown over, return
 * from the landing page).
 */
public enum CloseType {
    USER_CLOSE,
    OTHER
}
