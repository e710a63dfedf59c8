// Stand-in for an SDK's app settings store (not served here): the name and switch AppSettingsHelper
// reads, kept in the app's preferences.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppSettings {

    private final SharedPreferences preferences;

    private AppSettings(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public static AppSettings getInstance(Context context) {
        return new AppSettings(context);
    }

    public String getName() {
        return preferences.getString("name", null);
    }

    public boolean isEnabled() {
        return preferences.getBoolean("enabled", false);
    }
}
