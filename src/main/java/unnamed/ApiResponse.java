/*
 * Holds the common envelope of a JSON API reply: return code, message, request id, typed payload
 * and optional extra settings. parseJson fills the envelope from the "ret", "msg", "req_id" and
 * "extra" keys and leaves the payload to setData. Only a return code of 0 counts as success, so
 * the initial -1 reads as failure until a code is set.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONObject;

/**
 * Description: 请求响应对象
 *
 */
public class ApiResponse<T> {
    /**
     * 返回码
     */
    private int returnCode = -1;
    /**
     * 消息
     */
    private String message;
    /**
     * 具体内容
     */
    private T data;
    /**
     * 追踪码
     */
    private String requestId;
    /**
     * 额外数据
     */
    private ExtraInfo extra;





    public boolean isSuccess() {
        return getReturnCode() == 0;
    }

    public String getMessage() {
        return message;
    }

    public void setReturnCode(int returnCode) {
        // Every code set on a response that is not an AdResult, including codes set by parseJson,
        // is also passed to AdPreloadLimiter.preloadAd.
        if (!(ApiResponse.this instanceof AdResult)) {
            AdPreloadLimiter.preloadAd(returnCode);
        }
        this.returnCode = returnCode;
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setExtra(ExtraInfo extra) {
        this.extra = extra;
    }

    /**
     * Never returns null: when no extra was set, each call builds a fresh ExtraInfo with its
     * defaults, so changes made to that object are not kept.
     */
    public @NonNull ExtraInfo getExtra() {
        return extra == null ? new ExtraInfo() : extra;
    }

    /**
     * Both ad modes start at -1, and parseJson passes -1 as the fallback for their keys; the
     * search-suggest flag and request type start at 0.
     */
    public static class ExtraInfo {
        private int adMode = -1;
        private int newsAdMode = -1;
        private String abtest;
        private int enableSearchSuggest;
        private int contentUnionRequestType;


        public int getAdMode() {
            return adMode;
        }

        public int getContentUnionRequestType() {
            return contentUnionRequestType;
        }

        public void setNewsAdMode(int newsAdMode) {
            this.newsAdMode = newsAdMode;
        }

        public void setAdMode(int adMode) {
            this.adMode = adMode;
        }

        public int getEnableSearchSuggest() {
            return enableSearchSuggest;
        }

        public void setContentUnionRequestType(int contentUnionRequestType) {
            this.contentUnionRequestType = contentUnionRequestType;
        }

        public void setEnableSearchSuggest(int enableSearchSuggest) {
            this.enableSearchSuggest = enableSearchSuggest;
        }

        public void setOpenScene(String openScene) {
        }

        public void setPartnerType(String partnerType) {
        }

        public void setAbtest(String abtest) {
            this.abtest = abtest;
        }

        public int getNewsAdMode() {
            return newsAdMode;
        }

        public String getAbtest() {
            return abtest;
        }
    }

    /**
     * A null object leaves every field as it was, and the payload is never read here.
     */
    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        // Goes through setReturnCode, so parsed replies also reach the AdPreloadLimiter call.
        setReturnCode(JSON.getInt(json, "ret"));
        setMessage(JSON.getString(json, "msg"));
        setRequestId(JSON.getString(json, "req_id"));
        JSONObject extraJson = JSON.getJsonObject(json, "extra");
        // Without an "extra" object the earlier extra stays in place.
        if (extraJson != null) {
            ExtraInfo extra = new ExtraInfo();
            extra.setAdMode(JSON.getInt(extraJson, "ad_mode", -1));
            extra.setNewsAdMode(JSON.getInt(extraJson, "news_ad_mode", -1));
            extra.setAbtest(JSON.getString(extraJson, "abtest", null));
            extra.setPartnerType(JSON.getString(extraJson, "partner_type", null));
            extra.setOpenScene(JSON.getString(extraJson, "open_scene", null));
            extra.setEnableSearchSuggest(JSON.getInt(extraJson, "enable_search_suggest", 0));
            extra.setContentUnionRequestType(JSON.getInt(extraJson,"content_union_request_type",0));
            setExtra(extra);
        }
    }

}
