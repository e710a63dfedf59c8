package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.SignUtils;
import com.bytedance.sdk.dp.utils.TimeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DiggApi {
    private static void postDiggAction(String str, String str2, long j, final ResultCallback5<DiggResultBean> resultCallback5) {
        RequestBuilder2 request = RequestFactory.newBuilder();
        request.setUrl(ApiUrls.itemActionUrl());
        FormRequestBuilder formRequest = (FormRequestBuilder) request;
        formRequest.addHeader("Content-Type", "application/x-www-form-urlencoded");
        formRequest.addHeader("Salt", SignUtils.generateSalt());
        formRequest.setParams(buildParams(str, str2, j));
        formRequest.enqueue(new ResponseCallback<String>() {
            @Override
            public void onError(RequestBuilder2 requestBuilder, int i, String str3, Throwable th) {
                ResultCallback5 resultCallback = resultCallback5;
                if (resultCallback != null) {
                    resultCallback.onError(i, str3, null);
                }
            }

            @Override
            public void onResponse(RequestBuilder2 requestBuilder, ApiResponse2<String> apiResponse) {
                try {
                    ApiResponse parseDiggResult = DiggApi.parseDiggResult(JSON.build(apiResponse.body));
                    if (parseDiggResult.isSuccess()) {
                        ResultCallback5 resultCallback = resultCallback5;
                        if (resultCallback != null) {
                            resultCallback.onSuccess(parseDiggResult);
                            return;
                        }
                        return;
                    }
                    int returnCode = parseDiggResult.getReturnCode();
                    String message = parseDiggResult.getMessage();
                    if (TextUtils.isEmpty(message)) {
                        message = ErrorMessages.getMessage(returnCode);
                    }
                    ResultCallback5 resultCallback2 = resultCallback5;
                    if (resultCallback2 != null) {
                        resultCallback2.onError(returnCode, message, parseDiggResult);
                    }
                } catch (Throwable th) {
                    ResultCallback5 resultCallback3 = resultCallback5;
                    if (resultCallback3 != null) {
                        resultCallback3.onError(-2, ErrorMessages.getMessage(-2), null);
                    }
                }
            }
        });
    }

    private static DiggResultBean parseDiggResult(JSONObject jSONObject) {
        DiggResultBean diggResultBean = new DiggResultBean();
        diggResultBean.setReturnCode(JSON.getInt(jSONObject, "ret"));
        diggResultBean.setMessage(JSON.getString(jSONObject, "msg"));
        diggResultBean.setRequestId(JSON.getString(jSONObject, "req_id"));
        diggResultBean.setActionExist(JSON.getString(jSONObject, "action_exist"));
        diggResultBean.setDiggCount(JSON.getInt(jSONObject, "digg_count"));
        diggResultBean.setBuryCount(JSON.getInt(jSONObject, "bury_count"));
        return diggResultBean;
    }

    private static Map<String, String> buildParams(String str, String str2, long j) {
        String generateNonce = SignUtils.generateNonce();
        String valueOf = String.valueOf(TimeUtils.getInstance().getCurrentTimeMillis() / 1000);
        String generateSignature = SignUtils.generateSignature(generateNonce, DevInfo.sSecureKey, valueOf);
        HashMap hashMap = new HashMap();
        hashMap.put("sdk_version", "3.7.0.1");
        hashMap.put("nonce", generateNonce);
        hashMap.put("timestamp", valueOf);
        hashMap.put("signature", generateSignature);
        hashMap.put("partner", PartnerHelper.getPartner(str));
        hashMap.put("access_token", AccountManager2.getInstance().getAccessToken());
        hashMap.put("group_id", String.valueOf(j));
        hashMap.put("action", str2);
        return hashMap;
    }

    public static void digg(String str, long j, ResultCallback5<DiggResultBean> resultCallback5) {
        postDiggAction(str, "digg", j, resultCallback5);
    }

    public static void undigg(String str, long j, ResultCallback5<DiggResultBean> resultCallback5) {
        postDiggAction(str, "undigg", j, resultCallback5);
    }
}
