/*
 * Has one method: logCollect takes a report string, answers whether it took it, and may throw
 * JSONException.
 */
package unnamed;

import org.json.JSONException;

/**
 * Collects a log report; LogCleaner hands it the last day's log and keeps that file when it is not
 * taken.
 */
public interface Loader {

    boolean logCollect(String content) throws JSONException;
}
