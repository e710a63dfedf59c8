// Stand-in for the OAID SDK's binder helper (not served here): the handler it gives a bound vendor
// id service to. Nothing binds one on this host.
package unnamed;

import android.os.IBinder;

public final class OpenDeviceIdHelper {

    private OpenDeviceIdHelper() {
    }

    public interface BinderHandler {
        Object asInterface(IBinder binder);

        Object readIds(Object service);
    }
}
