// Stand-in for the azhon AppUpdate library (not served here): only the members this app calls.
package com.azhon.appupdate.config;

import android.app.NotificationChannel;

public class UpdateConfiguration {

    /** Notification id shared by every download notification. */
    private int notifyId = 1011;
    /** No channel of its own: the default "appUpdate" channel is used. */
    private NotificationChannel notificationChannel;

    public int getNotifyId() {
        return notifyId;
    }

    public NotificationChannel getNotificationChannel() {
        return notificationChannel;
    }
}
