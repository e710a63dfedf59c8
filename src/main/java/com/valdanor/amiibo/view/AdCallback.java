package com.valdanor.amiibo.view;

/**
 * Common parent of the ad listeners (splash listener, feed load callback); the click handler takes
 * it for the ad whose landing page it opens.
 */
public interface AdCallback {
}
