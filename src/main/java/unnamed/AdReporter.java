/*
 * Builds the report as an ordered form, logs it, and posts it to api/adReport. The callback only
 * logs a failure, so nothing is retried and a success is not acted on.
 */
package unnamed;

import com.garrilix.common.network.NetworkClient;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports one ad event with its eCPM to the backend: the network's code id, the network's name
 * (穿山甲, 广点通, 快手, 百度), the ad type (激励视频, 插屏, 全屏...), the state ("1" shown, "2" clicked,
 * "3" watched to the end), the pre-eCPM, the module the ad was shown for and the request id.
 */
public class AdReporter {

    private static final String TAG = "AdReporter";
    public static final String PATH = "api/adReport";

    private final NetworkClient client = new NetworkClient();

    public void report(String codeId, String source, String adType, String state, String preEcpm,
                       String moduleType, String requestId) {
        Map<String, String> params = new LinkedHashMap<>();
        // The user id is read from UserManager at report time, not passed in.
        params.put("uid", UserManager.getInstance().getUserId());
        // Nulls become an empty string, or 0 for the eCPM; source, ad type and state are put as
        // given.
        params.put("code_id", codeId == null ? "" : codeId);
        params.put("source", source);
        params.put("ad_type", adType);
        params.put("state", state);
        params.put("ecpm", preEcpm == null ? "0" : preEcpm);
        params.put("module_type", moduleType == null ? "" : moduleType);
        params.put("request_id", requestId == null ? "" : requestId);
        LogUtil.d(TAG, "report " + params);
        client.postForm(PATH, params, new NetworkClient.ResponseCallback<Object>() {
            @Override
            public void onFailed(boolean serverError, int errCode, String errMsg) {
                LogUtil.w(TAG, "report failed " + errCode + " " + errMsg);
            }
        });
    }
}
