/*
 * Holds one process-wide boolean switch, false until SwitchLoader reports a value. The holder
 * class creates the instance on first getInstance call.
 */
package unnamed;

import androidx.annotation.Nullable;

public class SwitchManager {

    private boolean enabled = false;

    public static SwitchManager getInstance() {
        return SingletonHolder.instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void loadSwitch() {
        SwitchLoader.load(new ResultCallback5<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // Only a successful load changes the switch; onError leaves the previous value,
                // false if nothing has loaded yet.
                enabled = data;
            }

            @Override
            public void onError(int code, String msg, @Nullable Boolean defaultData) {

            }
        });
    }

    private static class SingletonHolder {
        private static final SwitchManager instance = new SwitchManager();
    }

}
