// Stand-in for the azhon AppUpdate library's DownloadManager (not served here): only the members this app calls.
package com.azhon.appupdate.manager;

import com.azhon.appupdate.config.UpdateConfiguration;

public final class DownloadManager {

    /** Set when an update download is set up; this app sets none up, so it stays null. */
    private static DownloadManager manager;

    private final UpdateConfiguration configuration = new UpdateConfiguration();

    /** The manager of the current update download, or null when there is none. */
    public static DownloadManager getInstance() {
        return manager;
    }

    public UpdateConfiguration getConfiguration() {
        return configuration;
    }
}
