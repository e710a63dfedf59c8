/*
 * Null params fail. Any role other than NONE also needs AdPolicyUtils.isFeedAdEnabled(), otherwise
 * it logs and fails.
 */
package unnamed;

import com.bytedance.sdk.dp.DPRole;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.utils.LG;

public class ParamsChecker {

    public static boolean checkParams(DPWidgetDrawParams params) {
        if (params == null) return false;
        if (params.mRole != DPRole.NONE) {
            if (!AdPolicyUtils.isFeedAdEnabled()) {
                LG.d("ParamsChecker", "watching video together needs to set mix ad");
                return false;
            }
        }
        return true;
    }
}
