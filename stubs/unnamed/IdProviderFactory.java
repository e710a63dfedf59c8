// Stand-in for the OAID SDK's per-vendor provider factory (not served here): this host has no
// vendor id service, so there is no provider.
package unnamed;

import android.content.Context;

public final class IdProviderFactory {

    private IdProviderFactory() {
    }

    public static ContextNameProvider create(Context context) {
        return null;
    }
}
