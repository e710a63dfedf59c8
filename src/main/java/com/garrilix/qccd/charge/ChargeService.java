/*
 * Keeps a broadcast receiver registered for power connect and disconnect, screen on and off, and
 * user-present broadcasts for as long as the service lives, and on a power connection opens
 * ChargeAnimActivity half a second later. startService starts it, onCreate registers the receiver
 * once and onDestroy unregisters it, with the receiver field as the only shared state. Each
 * broadcast rereads two stored preference values to decide whether to launch.
 */
package com.garrilix.qccd.charge;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import unnamed.NamedRunnable;
import unnamed.SpHelper;
import unnamed.ThreadUtils;

public class ChargeService extends Service {

    private ChargeReceiver receiver;

    /**
     * Any exception from starting the service is caught and printed, so callers get neither an
     * error nor a result.
     */
    public static void startService(Context context) {
        try {
            Intent intent = new Intent(context, ChargeService.class);
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            context.startService(intent);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system recreate the service after killing it, and the new
        // instance's onCreate registers a fresh receiver.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startListening();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopListening();
    }

    private void stopListening() {
        try {
            // The null checks here and in startListening make repeated calls do nothing; clearing
            // the field after unregistering lets a later start register again.
            if (receiver == null) return;
            unregisterReceiver(receiver);
            receiver = null;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startListening() {
        try {
            if (receiver != null) return;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
            intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_USER_PRESENT);
            receiver = new ChargeReceiver();
            registerReceiver(receiver, intentFilter);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class ChargeReceiver extends BroadcastReceiver {

        /**
         * Blocks a second launch while consecutive power-connected broadcasts arrive; any
         * broadcast that fails the launch test clears it.
         */
        private boolean animStarted;

        public ChargeReceiver() {
        }

        @Override
        public void onReceive(final Context context, Intent intent) {
            if (context == null || intent == null) return;
            String action = intent.getAction();
            Log.e("LockerScreen", "action = " + action);
            // With no stored animation file the default empty string fails the test, so nothing
            // launches; the activity flag defaults to 1.
            int toMainActivity = SpHelper.getInt("KEY_TO_MAIN_ACTIVITY", 1);
            String chargeAnimFile = SpHelper.getString("KEY_BATTERY_CHARGE_ANIM_FILE", "");
            // Example: power connected, file set and flag 1 launches and sets animStarted; a
            // following screen-off broadcast resets it, so the next power connection launches
            // again.
            if (!animStarted && !TextUtils.isEmpty(chargeAnimFile) &&
                    Intent.ACTION_POWER_CONNECTED.equals(action) &&
                    toMainActivity == 1) {
                animStarted = true;
                ThreadUtils.postDelayed(new NamedRunnable() {
                    @Override
                    public void run() {
                        // FLAG_ACTIVITY_NEW_TASK is required because the context here is the
                        // service's, not an activity.
                        Intent intent = new Intent(context, ChargeAnimActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }, 500);
            }
            else {
                animStarted = false;
            }
        }
    }
}
