/*
 * Declares one hook that initializes an SDK with a context, app id and DPSdkConfig.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.dp.DPSdkConfig;

public interface SdkInitializer {
    void initialize(Context context, String appId, DPSdkConfig config);
}
