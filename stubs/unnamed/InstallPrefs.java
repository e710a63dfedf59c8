// Stand-in for the SDK's preference holder that InstallMarkRunnable writes its install mark to.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class InstallPrefs {

    public static final InstallPrefs INSTANCE = new InstallPrefs();

    private InstallPrefs() {
    }

    public SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("install_prefs", Context.MODE_PRIVATE);
    }
}
