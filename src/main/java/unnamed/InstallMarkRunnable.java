/*
 * When run, sets the install-started flag to true in the install preferences for the held context;
 * apply makes the disk write asynchronous.
 */
package unnamed;

import android.content.Context;

public final class InstallMarkRunnable implements Runnable
{
    public final Context context;
    
    public InstallMarkRunnable(final Context context) {
        this.context = context;
    }
    
    @Override
    public void run() {
        InstallPrefs.INSTANCE.getPreferences(this.context).edit().putBoolean("_install_started_v2", true).apply();
    }
}
