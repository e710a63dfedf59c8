/*
 * check asks the package manager for the package named by PDD_PACKAGE and maps the answer to 1 or
 * 0.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the Pinduoduo app is installed, sent with each bid request as pdd_install.
 */
public class InstallChecker {

    private static final String PDD_PACKAGE = "com.xunmeng.pinduoduo";

    /**
     * 1 when installed, 0 when not (or when the package manager cannot tell).
     */
    public static int check(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PDD_PACKAGE, 0);
            return 1;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        } catch (Exception e) {
            // Any other exception, such as a null context or a failing package manager, also gives
            // 0, so no exception reaches the caller.
            return 0;
        }
    }
}
