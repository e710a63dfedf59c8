// Stand-in for the Alipay SDK's AuthTask (alipaySdk, not served here): only the members this app uses.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Alipay account auth. The real task hands the auth string to the Alipay app and blocks until the
 * user agrees; here the user agrees at once: the answer carries resultStatus 9000 and an auth code
 * and user id derived from the auth string's target_id.
 */
public class AuthTask {

    /**
     * The activity is ignored here; the real task opens the Alipay app or a web page from it.
     */
    public AuthTask(Activity activity) {
    }

    /** Runs the auth for {@code authInfo}; call it off the main thread, as with the real SDK. */
    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> answer = new HashMap<>();
        if (authInfo == null || !authInfo.contains("apiname=com.alipay.account.auth")) {
            answer.put("resultStatus", "4000");
            answer.put("result", "");
            answer.put("memo", "参数错误");
            return answer;
        }
        String target = Uri.parse("alipay://auth?" + authInfo).getQueryParameter("target_id");
        String seed = target == null ? authInfo : target;
        String userId = "2088" + String.format("%012d", Math.abs((long) seed.hashCode()) % 1000000000000L);
        String authCode = Integer.toHexString(authInfo.hashCode()) + Long.toHexString(System.nanoTime());
        answer.put("resultStatus", "9000");
        answer.put("result", "success=true&result_code=200&app_id=2021000000000000&auth_code=" + authCode
                + "&scope=kuaijie&alipay_open_id=" + userId + "&user_id=" + userId + "&target_id=" + seed);
        answer.put("memo", "");
        return answer;
    }
}
