/*
 * Fetches the current user's profile with a signed form request and reports the result through a
 * callback. requestUserProfile sets headers, fills the parameters from buildRequestParams and
 * enqueues the call. The response body is parsed to JSON and mapped by parseUserProfile. The
 * profile's success flag then picks onSuccess or onError. With a null callback the request is
 * still sent, but every result is dropped.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.TimeUtils;
import com.bytedance.sdk.dp.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserProfileApi {

    /**
     * Returns an empty profile rather than null when data is null, so callers can always query it.
     */
    private static UserProfile parseUserProfile(JSONObject data) {
        UserProfile userProfile = new UserProfile();
        if (data != null) {
            userProfile.parseJson(data);
            // Reads the key "avator" as written; missing strings become empty and missing counts
            // become zero.
            userProfile.setAvatar(data.optString("avator"));
            userProfile.setBgPic(data.optString("bg_pic"));
            userProfile.setName(data.optString("name"));
            userProfile.setTotalDiggCount(data.optInt("total_digg_count"));
            userProfile.setTotalFollowingCount(data.optInt("total_following_count"));
        }
        return userProfile;
    }

    private static Map<String, String> buildRequestParams() {
        Map<String, String> params = new HashMap<>();
        String nonce = SignUtils.generateNonce();
        // Seconds from the shared clock, e.g. 1700000000123 ms gives "1700000000".
        String timestamp = String.valueOf(TimeUtils.getInstance().getCurrentTimeMillis() / 1000L);
        // The signature covers the same nonce and timestamp that are sent below, so all three must
        // come from these locals.
        params.put("signature", SignUtils.generateSignature(nonce, DevInfo.sSecureKey, timestamp));
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        params.put("partner", PartnerHelper.getPartner(null));
        params.put("access_token", AccountManager2.getInstance().getAccessToken());
        params.put("sdk_version", "3.7.0.1");
        return params;
    }

    public static void requestUserProfile(final ResultCallback5<UserProfile> callback) {
        FormRequestBuilder saltBuilder = (FormRequestBuilder) RequestFactory.newBuilder()
                .addHeader("Content-Type", "application/x-www-form-urlencoded");
        FormRequestBuilder formRequestBuilder = (FormRequestBuilder) saltBuilder
                .addHeader("Salt", SignUtils.generateSalt());

        formRequestBuilder
                .setUrl(ApiUrls.nickNameUrl())
                .setParams(buildRequestParams())
                .enqueue(new ResponseCallback<String>() {
                    @Override
                    public void onError(RequestBuilder2 request, int code, String msg, Throwable e) {
                        if (callback != null) {
                            // Transport errors pass their code and message through with no
                            // profile.
                            callback.onError(code, msg, null);
                        }
                    }

                    @Override
                    public void onResponse(RequestBuilder2 request, ApiResponse2<String> response) {
                        if (callback != null) {
                            try {
                                long startTime = SystemClock.elapsedRealtime();
                                JSONObject data = JSON.build(response.body);
                                UserProfile userProfile = parseUserProfile(data);
                                // Measures only JSON building and mapping, not the network round
                                // trip.
                                long duration = SystemClock.elapsedRealtime() - startTime;
                                PerfLogger.record("UserProfileRsp", duration);
                                if (userProfile.isSuccess()) {
                                    callback.onSuccess(userProfile);
                                } else {
                                    // The failed profile is passed along with its code so callers
                                    // can inspect it.
                                    int code = userProfile.getReturnCode();
                                    String msg = userProfile.getMessage();
                                    if (TextUtils.isEmpty(msg)) {
                                        // A null or empty server message falls back to the shared
                                        // text for that code.
                                        msg = ErrorMessages.getMessage(code);
                                    }
                                    callback.onError(code, msg, userProfile);
                                }
                            } catch (Throwable e) {
                                // Catches any throwable from parsing, from timing, or from
                                // callback.onSuccess itself, and reports it as code -2 with no
                                // profile.
                                callback.onError(-2, ErrorMessages.getMessage(-2), null);
                            }
                        }
                    }
                });
    }
}
