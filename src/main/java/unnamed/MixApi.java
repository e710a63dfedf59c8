/*
 * Fetches paged video lists and an author's mix lists from the same user video list endpoint using
 * form-encoded requests. Each public fetcher builds a request carrying the signed parameters from
 * buildCommonParams, adds its paging and id parameters, and enqueues it. The response body is
 * parsed into a list-response object and passed to the optional callback as onSuccess or onError.
 * When a callback is given, transport failures, server-side failures and parse exceptions all
 * reach onError, and only server-side failures attach the parsed object. The two fetchers differ
 * in platform_source, in how the author id is sent, and in which parser runs.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MixApi {
    /**
     * offset is sent as cursor and countPerRequest as count; authorId and aggregationId are
     * optional filters.
     */
    public static void fetchMixItems(long aggregationId, int offset, int countPerRequest, long authorId, final ResultCallback5<VideoListResponse> callback) {
        String url = ApiUrls.userVideoListUrl();
        RequestBuilder2 builder = RequestFactory.newBuilder();
        builder.setUrl(url);
        // The cast assumes RequestFactory.newBuilder() returns a FormRequestBuilder; any other
        // builder type throws ClassCastException here, before anything is sent.
        RequestBuilder2 requestBuilder = (FormRequestBuilder) builder;
        requestBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        requestBuilder.addHeader("Salt", com.bytedance.sdk.dp.utils.SignUtils.generateSalt());
        requestBuilder.setParams(buildCommonParams());
        requestBuilder.addParam("platform_source", String.valueOf(2));

        ((FormRequestBuilder) requestBuilder).addParam("cursor", String.valueOf(offset));
        ((FormRequestBuilder) requestBuilder).addParam("count", String.valueOf(countPerRequest));

        FormRequestBuilder formBuilder = (FormRequestBuilder) requestBuilder;

        // Ids are sent only when positive, so 0 or a negative value leaves the parameter out; for
        // example, authorId 0 with aggregationId 42 sends mix_id=42 and no user_id.
        if (authorId > 0) {
            formBuilder.addParam("user_id", String.valueOf(authorId));
        }

        if (aggregationId > 0) {
            formBuilder.addParam("mix_id", String.valueOf(aggregationId));
        }

        // The request runs asynchronously and the method returns nothing, so the caller learns the
        // outcome only through callback; with a null callback the request is sent and no result is
        // reported.
        formBuilder.enqueue(new ResponseCallback<String>() {
            @Override
            public void onResponse(RequestBuilder2 builder, ApiResponse2<String> response) {
                // Parsing, the success check and the callback call share one try block, so an
                // exception thrown inside callback.onSuccess is also caught and turned into an
                // onError call.
                try {
                    JSONObject jsonRoot = JSON.build(response.body);
                    VideoListResponse parsed = parseVideoResponse(jsonRoot);
                    if (parsed.isSuccess()) {
                        if (callback != null)
                            callback.onSuccess(parsed);
                    } else {
                        int errorCode = parsed.getReturnCode();
                        String errorMsg = parsed.getMessage();
                        // A failure that carries no message of its own falls back to the text
                        // ErrorMessages gives for that code.
                        if (TextUtils.isEmpty(errorMsg))
                            errorMsg = ErrorMessages.getMessage(errorCode);
                        if (callback != null)
                            callback.onError(errorCode, errorMsg, parsed);
                    }
                } catch (Throwable e) {
                    // Parse exceptions report code -2 with a null result, unlike server failures,
                    // which pass the parsed object.
                    if (callback != null)
                        callback.onError(-2, ErrorMessages.getMessage(-2), null);
                }
            }

            @Override
            public void onError(RequestBuilder2 builder, int errorCode, String errorMsg, Throwable cause) {
                if (callback != null)
                    callback.onError(errorCode, errorMsg, null);
            }
        });
    }

    /**
     * Unlike fetchMixItems, this sends platform_source 1, always adds user_id from authorId as
     * given, and parses the data entries as mixes rather than videos.
     */
    public static void fetchAuthorMixes(String authorId, int offset, int countPerRequest, final ResultCallback5<PagedItemList> callback) {
        String url = ApiUrls.userVideoListUrl();
        RequestBuilder2 builder = RequestFactory.newBuilder();
        builder.setUrl(url);
        RequestBuilder2 requestBuilder = (FormRequestBuilder) builder;
        requestBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        requestBuilder.addHeader("Salt", com.bytedance.sdk.dp.utils.SignUtils.generateSalt());
        requestBuilder.setParams(buildCommonParams());
        requestBuilder.addParam("platform_source", String.valueOf(1));

        ((FormRequestBuilder) requestBuilder).addParam("cursor", String.valueOf(offset));
        ((FormRequestBuilder) requestBuilder).addParam("count", String.valueOf(countPerRequest));
        ((FormRequestBuilder) requestBuilder).addParam("user_id", authorId);

        ((FormRequestBuilder) requestBuilder).enqueue(new ResponseCallback<String>() {
            @Override
            public void onResponse(RequestBuilder2 builder, ApiResponse2<String> response) {
                try {
                    // Only the JSON build and parse are timed; the elapsed milliseconds are
                    // recorded under AuthorMixRsp, and nothing is recorded if parsing throws.
                    long start = SystemClock.elapsedRealtime();
                    JSONObject jsonRoot = JSON.build(response.body);
                    PagedItemList parsed = parseAuthorMixResponse(jsonRoot);
                    PerfLogger.record("AuthorMixRsp", SystemClock.elapsedRealtime() - start);
                    if (parsed.isSuccess()) {
                        if (callback != null)
                            callback.onSuccess(parsed);
                    } else {
                        int errorCode = parsed.getReturnCode();
                        String errorMsg = parsed.getMessage();
                        if (TextUtils.isEmpty(errorMsg))
                            errorMsg = ErrorMessages.getMessage(errorCode);
                        if (callback != null)
                            callback.onError(errorCode, errorMsg, parsed);
                    }
                } catch (Throwable e) {
                    if (callback != null)
                        callback.onError(-2, ErrorMessages.getMessage(-2), null);
                }
            }

            @Override
            public void onError(RequestBuilder2 builder, int errorCode, String errorMsg, Throwable cause) {
                if (callback != null)
                    callback.onError(errorCode, errorMsg, null);
            }
        });
    }

    /**
     * A null array gives an empty list, and elements that are not JSON objects are skipped, so the
     * result can be shorter than the array; three entries where one is a string yield two items.
     */
    private static List<ContentItem> parseVideoItems(JSONArray array) {
        List<ContentItem> items = new ArrayList<>();
        if (array == null)
            return items;
        for (int i = 0; i < array.length(); ++i) {
            JSONObject obj = array.optJSONObject(i);
            if (obj != null)
                items.add(CommonParams.parseItem(obj));
        }
        return items;
    }

    /**
     * The response reads its common fields first, then receives total, cursor, has_more and the
     * parsed data items.
     */
    private static VideoListResponse parseVideoResponse(JSONObject json) {
        VideoListResponse response = new VideoListResponse();
        response.parseJson(json);
        response.setTotal(JSON.getInt(json, "total"));
        response.setCursor(JSON.getInt(json, "cursor"));
        response.setHasMore(JSON.getBoolean(json, "has_more"));
        response.setData(parseVideoItems(JSON.getJsonArray(json, "data")));
        return response;
    }

    /**
     * Built the same way as parseVideoResponse, but the data entries become MixItem objects.
     */
    private static PagedItemList parseAuthorMixResponse(JSONObject json) {
        PagedItemList result = new PagedItemList();
        result.parseJson(json);
        result.setPageIndex(JSON.getInt(json, "total"));
        result.setPageSize(JSON.getInt(json, "cursor"));
        result.setEnabled(JSON.getBoolean(json, "has_more"));
        result.setData(parseMixList(JSON.getJsonArray(json, "data")));
        return result;
    }

    /**
     * A missing mix_id or total becomes -1, and non-object entries are skipped.
     */
    private static List<MixItem> parseMixList(JSONArray array) {
        List<MixItem> items = new ArrayList<>();
        if (array == null)
            return items;
        for (int i = 0; i < array.length(); ++i) {
            JSONObject obj = array.optJSONObject(i);
            if (obj != null) {
                MixItem item = new MixItem();
                item.setMixId(JSON.getLong(obj, "mix_id", -1L));
                item.setMixName(JSON.getString(obj, "mix_name"));
                item.setTotal(JSON.getInt(obj, "total", -1));
                items.add(item);
            }
        }
        return items;
    }

    /**
     * A fresh map is built on every call. The nonce and timestamp are generated once and the
     * signature is computed from exactly those two values with DevInfo.sSecureKey, so all three
     * must be sent together from the same call.
     */
    private static Map<String, String> buildCommonParams() {
        Map<String, String> params = new HashMap<>();
        com.bytedance.sdk.dp.utils.u97a.ໄ();
        String nonce = com.bytedance.sdk.dp.utils.SignUtils.generateNonce();
        // Milliseconds are divided by 1000 with integer truncation, so 12345678 ms becomes
        // "12345".
        String timestamp = String.valueOf(com.bytedance.sdk.dp.utils.TimeUtils.getInstance().getCurrentTimeMillis() / 1000L);
        String signature = com.bytedance.sdk.dp.utils.SignUtils.generateSignature(nonce, DevInfo.sSecureKey, timestamp);
        // The token is read on every call, so a token changed in AccountManager2 is used by the
        // next request.
        String token = AccountManager2.getInstance().getAccessToken();
        params.put("sdk_version", "3.7.0.1");
        params.put("signature", signature);
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        params.put("partner", PartnerHelper.getPartner(null));
        params.put("access_token", token);
        // Screen resolution string is built but not sent
        String.format(Locale.getDefault(), "%d*%d",
                Integer.valueOf(com.bytedance.sdk.dp.utils.DensityUtils.getScreenWidth(InnerManager.getContext())),
                Integer.valueOf(com.bytedance.sdk.dp.utils.DensityUtils.getScreenHeight(InnerManager.getContext())));
        return params;
    }
}
