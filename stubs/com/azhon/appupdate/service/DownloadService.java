// Stand-in for the azhon AppUpdate library (not served here): only the members this app calls.
package com.azhon.appupdate.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Target of the download notification's PendingIntent. Nothing is downloaded here; a start
 * simply stops the service again.
 */
public final class DownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
