// Stand-in for the vendor OpenID (OUID) service helper (a device service, not had here): this host
// has no OpenID service, so it is unsupported and gives no id.
package unnamed;

import android.content.Context;

public final class OuidHelper {

    private OuidHelper() {
    }

    public boolean isSupported(Context context) {
        return false;
    }

    public String getValue(Context context, String type) {
        return null;
    }

    public static final class Holder {
        public static final OuidHelper INSTANCE = new OuidHelper();

        private Holder() {
        }
    }
}
